package com.calmerel.game.gridpuzzle.profile;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.calmerel.game.gridpuzzle.PuzzleGame.GameMode;
import com.calmerel.game.gridpuzzle.profile.structure.BestScores;
import com.calmerel.game.gridpuzzle.profile.structure.Profile;
import com.calmerel.game.gridpuzzle.profile.structure.Profiles;

/**
 * This is main class to manage information regarding both profiles and singular best scores for all game mode.
 */
public class ProfileManager
{
	/**
	 * The path is relative to external storage, and both records files are kept under it.
	 */
	public static String profileFolderPath = "gridpuzzle/";

	public BestScores bestScores;
	public Profiles profiles;
	String currentProfileName;

	/**
	 * Retrieves the name of the current profile that is being used.
	 *
	 * @return The name of the current profile that is being used.
	 */
	public String getCurrentProfileName()
	{
		return currentProfileName;
	}

	/**
	 * Loads a profile given its name
	 */
	public void loadProfile( String profileName )
	{
		// An unknown name creates a new profile instead of failing.
		if ( profiles.getProfile( profileName ) == null )
		{
			profiles.createProfile( profileName );
		}
		// The records are saved on every call, even when the profile already existed.
		saveRecords(); //this is used to save new created profile mostly

		currentProfileName = profileName;
	}

	/**
	 * Loads a profile given its name, creating it if needed, without saving the records.
	 */
	public void loadTempProfile( String name )
	{
		if ( profiles.getProfile( name ) == null )
		{
			profiles.createProfile( name );
		}
		currentProfileName = name;
	}

	/**
	 * This method is used to get current profiles' profile including its name
	 * */
	public Profile getCurrentProfile()
	{
		// Returns null when no profile is loaded or the current name has no profile.
		return profiles.getProfile( getCurrentProfileName() );
	}

	/**
	 * This method is used to get profiles' profile including its name
	 * */
	public Profile getProfile( String name )
	{
		return profiles.getProfile( name );
	}

	/**
	 * Private constructor to prevent creation of another instance of ProfileManager and keep it as singleton.
	 */
	private ProfileManager()
	{
		// The records are read once, when the singleton is first created.
		loadRecords();
	}

	/**
	 * This method is used to load records from file
	 */
	public void loadRecords()
	{
		try
		{
			// A missing or unreadable file falls back to empty records; parse errors are printed
			// and the unreadable file is kept aside.
			bestScores = (BestScores)FileProcessor.loadObject( BestScores.class, profileFolderPath + "best.json", FileType.External );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			keepUnreadableFile( "best.json" );
		}
		if ( bestScores == null )
		{
			bestScores = new BestScores();
		}

		try
		{
			profiles = (Profiles)FileProcessor.loadObject( Profiles.class, profileFolderPath + "profiles.json", FileType.External );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			keepUnreadableFile( "profiles.json" );
		}
		if ( profiles == null )
		{
			profiles = new Profiles();
		}
	}

	/**
	 * Moves a records file that could not be read to the same name with ".bad" added, so the next
	 * save does not overwrite what it held.
	 */
	private void keepUnreadableFile( String fileName )
	{
		FileHandle file = Gdx.files.external( profileFolderPath + fileName );
		if ( file.exists() )
		{
			file.moveTo( Gdx.files.external( profileFolderPath + fileName + ".bad" ) );
		}
	}

	/**
	 * This method is used to save records to file.
	 */
	public void saveRecords()
	{
		System.out.println( "Saving records" );
		// Errors are printed and dropped, so callers never learn that a save failed.
		try
		{
			FileProcessor.saveObject( bestScores, profileFolderPath + "best.json", FileType.External );
			FileProcessor.saveObject( profiles, profileFolderPath + "profiles.json", FileType.External );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/** Instance to work on */
	private static ProfileManager instance;

	/**
	 * Returns the single instance of this class, creating it and loading the records from file on first use.
	 * */
	public static ProfileManager getInstance()
	{
		// This check has no lock, so two threads could each create an instance.
		if ( instance == null )
		{
			instance = new ProfileManager();
		}
		return instance;
	}

	@Deprecated
	public void recordScore( GameMode gameMode, float score )
	{
		// The score goes both to the profile and to the shared best scores, and is saved straight
		// away.
		profiles.getProfile( getCurrentProfileName() ).recordScore( getCurrentProfileName(), gameMode, score );
		bestScores.recordScore( getCurrentProfileName(), gameMode, score );
		saveRecords();
	}

	/**
	 * Records a score with its star count and time on the current profile
	 *
	 * @param score The score to record
	 * @param star The star count of the score
	 * @param time The time of the score
	 */
	public void recordScore( float score, int star, String time )
	{
		// Unlike the older overload, this neither updates best scores nor saves.
		getCurrentProfile().recordScore( score, star, time );
	}

	/**
	 * Records the given grade and grade score on the current profile.
	 *
	 * @param gradeScore The grade score.
	 * @param grade The grade to record.
	 */
	public void recordGrade( float gradeScore, String grade )
	{
		getCurrentProfile().recordGrade( gradeScore, grade );
	}

	/**
	 * Unloads the current profile and sets the current profile name to null.
	 */
	public void unloadProfile()
	{
		// After this, getCurrentProfile returns no profile until another is loaded.
		currentProfileName = null;
	}

	/**
	 * Updates the current profile's information data with the given values and a win count of 1.
	 *
	 * @param gameMode    The game mode the player just finished playing.
	 * @param placement   The placement of the player.
	 * @param numMistakes The number of mistakes the player made in the game.
	 * @param timePlayed  The time played.
	 * @param accuracy    The accuracy of the player.
	 */
	public void updateProfileInfoData( GameMode gameMode, int placement, int numMistakes, float timePlayed, float accuracy )
	{
		// The win count is always 1 here; timed modes pass their own count through
		// updateProfileInfoDataTimed.
		getCurrentProfile().updateProfileInfoData( gameMode, placement, numMistakes, timePlayed, 1, accuracy );
	}

	/**
	 * Update the profile information data with the given parameters. This method is to be used by timed gamemodes only.
	 *
	 * @param gameMode    The game mode
	 * @param placement   The placement of the player
	 * @param numMistakes The number of mistakes
	 * @param gameTime    The game time
	 * @param winCount    The win count
	 * @param accuracy    The accuracy of the player
	 */
	public void updateProfileInfoDataTimed( GameMode gameMode, int placement, int numMistakes, float gameTime, int winCount, float accuracy )
	{
		getCurrentProfile().updateProfileInfoDataTimed( gameMode, placement, numMistakes, gameTime, winCount, accuracy );
	}

}
