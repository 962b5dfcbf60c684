/*
 * Holds one player's progress: current and highest unlocked level, a LevelData per level, a
 * top-five score list per game mode, per-mode play statistics, and tutorial and poem flags. Maps
 * are keyed by the level number or the mode's toString. recordScore, recordGrade and
 * updateProfileInfoData all fetch the current level's LevelData, so levelUP or the constructor
 * must have created it first. updateProfileInfoData folds each finished game into both the mode
 * statistics and the level's LevelGains.
 */
package com.calmerel.game.gridpuzzle.profile.structure;

import com.calmerel.game.gridpuzzle.PuzzleGame.GameMode;
import com.calmerel.game.gridpuzzle.profile.structure.powerup.PowerupData;
import com.calmerel.game.gridpuzzle.scorer.ScoreViewAfterGame;

import java.util.ArrayList;
import java.util.HashMap;

public class Profile implements IScore{

	private int currentLevel;
	/**
	 * Holds five Value entries per mode: highest first for Normal, Hard and TimeTrail, and lowest
	 * first for QuickTrial, where 0 marks an empty slot.
	 */
	public HashMap<String, ArrayList<Value>> scores = new HashMap<String, ArrayList<Value>>();
	public int score = 0;
	// currently unlocked level. 
	public int currentUnlockedLevel = 0;
	private boolean isFunMode = false;
	
	/**
	 * Indexed by tutorial number 0 to 5; any other index throws ArrayIndexOutOfBoundsException.
	 */
	boolean [] tutorialsPlayed = new boolean[6];
	
	public ArrayList<Integer> poemsShown = new ArrayList<Integer>();
	public HashMap<String, ProfileInfoData> profileInfoData = new HashMap<String, ProfileInfoData>();
	
	
	public HashMap<String, LevelData> allLevelData = new HashMap<String, LevelData>();
	public PowerupData powerupData;
	/**
	 * Leaves powerupData null and the level and mode maps empty, so levelUP and
	 * updateProfileInfoData need those filled in before use.
	 */
	public Profile() {
		
	}
	
	/**
	 * The int argument is not read; this builds a fresh profile at level 0 with its LevelData and
	 * a statistics entry for each of the four modes.
	 */
	public Profile(int i) {
		this.setCurrentLevel(0);
		powerupData = new PowerupData();
		allLevelData.put("0", new LevelData(0));
		createProfileInfoData();
	}
	
	
	public boolean isTutorialPlayed(int i) {
		return tutorialsPlayed[i];
	}
	
	public void setTutorialPlayed(int i) {
		tutorialsPlayed[i] = true;
	}
	
	public void setProfileModeType(boolean isFunMode) {
		this.isFunMode = isFunMode;
	}
	
	public boolean getProfileModeIsFun() {
		return isFunMode;
	}
	private void createProfileInfoData() {
		profileInfoData.put(GameMode.Normal.toString(), new ProfileInfoData());
		profileInfoData.put(GameMode.Hard.toString(), new ProfileInfoData());
		profileInfoData.put(GameMode.TimeTrail.toString(), new ProfileInfoData());
		profileInfoData.put(GameMode.QuickTrial.toString(), new ProfileInfoData());
	}
	/**
	 * The unlocked level only rises, but the current level is set to levelNum even when that is
	 * lower, and an existing LevelData is kept rather than replaced.
	 */
	public void levelUP(int levelNum) {
		if(currentUnlockedLevel < levelNum) {
			currentUnlockedLevel = levelNum;
		}
		setCurrentLevel(levelNum);
		powerupData.levelUP(levelNum);
		
		if(allLevelData.get(levelNum+"") == null) {
			LevelData l = new LevelData(levelNum);
			allLevelData.put(levelNum+"", l);
		}
		System.out.println("Level up(): "+getCurrentLevel()+"\ndata:  "+getLevelData());
	}
	
	public void recordScore(float score, int star, String time) {
		// The int total takes the float sum truncated (10 plus 2.7 gives 12), while the level
		// records (int)score.
		this.score += score;
		getLevelData().recordScore((int)score, star, time);
	}
	
	public void recordGrade(float gradeScore, String gradeString) {
		getLevelData().recordGrade(gradeScore, gradeString);
	}

	@Override
	public void recordScore(String profileName, GameMode mode, float score) {
		// The first score for a mode becomes entry 0, followed by four zero entries.
		if(!scores.containsKey(mode.toString())) {
			ArrayList<Value> v = new ArrayList<Value>();
			v.add(new Value(score));
			for(int i = 0; i <4; i++)
				v.add(new Value());
			scores.put(mode.toString(), v);
		}
		else
		{
			if(mode == GameMode.Normal) {
				ArrayList<Value> s = scores.get(GameMode.Normal.toString());
				for(int i = 0; i < s.size(); i++)
				{
					// The first entry it beats takes the score; lower entries shift down one,
					// dropping the last.
					if(score > s.get(i).val)
					{
						// With [50,30,0,0,0], a score of 40 stops at i=1 and gives [50,40,30,0,0];
						// a score no higher than any entry changes nothing.
						for(int j = s.size()-1; j >= i+1; j--) {
							s.get(j).val = s.get(j-1).val;
						}
						s.get(i).val = score;
						break;
					}
				}
			}
			else if(mode == GameMode.Hard) {
				ArrayList<Value> s = scores.get(GameMode.Hard.toString());
				for(int i = 0; i < s.size(); i++)
				{
					if(score > s.get(i).val)
					{
						for(int j = s.size()-1; j >= i+1; j--) {
							s.get(j).val = s.get(j-1).val;
						}
						s.get(i).val = score;
						break;
					}
				}
			}
			else if(mode == GameMode.TimeTrail) {
				ArrayList<Value> s = scores.get(GameMode.TimeTrail.toString());
				for(int i = 0; i < s.size(); i++)
				{
					if(score > s.get(i).val)
					{
						for(int j = s.size()-1; j >= i+1; j--) {
							s.get(j).val = s.get(j-1).val;
						}
						s.get(i).val = score;
						break;
					}
				}
			}
			else if(mode == GameMode.QuickTrial) {
				ArrayList<Value> s = scores.get(GameMode.QuickTrial.toString());
				{
					for(int i = 0; i < s.size(); i++)
					{
						// A zero entry counts as empty, so a time fills the first empty slot when
						// it beats no stored time: with [12,0,0,0,0], 10 gives [10,12,0,0,0], and
						// then 15 gives [10,12,15,0,0]. The shift starts at fixed index 4, so it
						// assumes five entries.
						if(s.get(i).val == 0 || score < s.get(i).val)
						{
							for(int j = 4; j >= i+1; j--) {
								s.get(j).val = s.get(j-1).val;
							}
							s.get(i).val = score;
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * Returns twenty floats, five per mode in the order Normal, Hard, TimeTrail, QuickTrial, so
	 * mode k starts at index 5*k; a mode with no list yet contributes five zeros.
	 */
	public ArrayList<Float> getScores() {
		ArrayList<Float> temp_list = new ArrayList<Float>();
		//Normal
		ArrayList<Value> values = scores.get(GameMode.Normal.toString());
		if(values == null) {
			values = new ArrayList<Value>();
			for(int i = 0; i < 5; i++)
			{
				values.add(new Value());
			}
		}
		for(int i = 0; i < values.size(); i++) {
			temp_list.add(values.get(i).val);
		}
		//Hard
		values = scores.get(GameMode.Hard.toString());
		if(values == null) {
			values = new ArrayList<Value>();
			for(int i = 0; i < 5; i++)
			{
				values.add(new Value());
			}
		}
		for(int i = 0; i < values.size(); i++){
			temp_list.add(values.get(i).val);
		}
		//Time Trail
		values = scores.get(GameMode.TimeTrail.toString());
		if(values == null)
		{
			values = new ArrayList<Value>();
			for(int i = 0; i < 5; i++)
			{
				values.add(new Value());
			}
		}
		for(int i = 0; i < values.size(); i++)
			temp_list.add(values.get(i).val);
		//Quick Trial
		values = scores.get(GameMode.QuickTrial.toString());
		if(values == null)
		{
			values = new ArrayList<Value>();
			for(int i = 0; i < 5; i++)
			{
				values.add(new Value());
			}
		}
		for(int i = 0; i < values.size(); i++)
			temp_list.add(values.get(i).val);
		return temp_list;
	}
	
	public LevelData getLevelData() {
		return getLevelData(currentLevel);
	}
	public LevelData getLevelData(int level) {
		System.out.println("getLevelData(): Level: "+level+"\ndata:  "+allLevelData.get(level+""));
		// Returns null when no LevelData exists for that level.
		return allLevelData.containsKey(level+"")? allLevelData.get(level+"") : null;
	}
	
	
	public int getCurrentLevel() {
		return currentLevel;
	}

	public int setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
		return currentLevel;
	}
	
	public void updateProfileInfoData(GameMode gameMode, int correctPlacement, int misplacment, float timePlayed, int gamesPlayed, float accuracy) {
		// Also copies accuracy and misplacements into static fields of ScoreViewAfterGame.
		ScoreViewAfterGame.scoreAccuracy = accuracy;
		ScoreViewAfterGame.scoreError = misplacment;
		// This is float division, so a gamesPlayed of 0 gives Infinity or NaN rather than an
		// exception.
		float timePerGame = timePlayed/gamesPlayed;
		// Throws NullPointerException if no LevelData exists yet for the current level.
		LevelGains gains = allLevelData.get(getCurrentLevel()+"").levelGains;
		System.err.println(accuracy+"$$$$$$$$$$$$$$ current level "+getCurrentLevel()+", latest level "+allLevelData.size());
		
		int prevGamePLayed = profileInfoData.get(gameMode.toString()).getGamesPlayed();
		
		if(prevGamePLayed == 0)
			profileInfoData.get(gameMode.toString()).setAccuracy(accuracy);
		else {
			float prevAccuracy = profileInfoData.get(gameMode.toString()).getAccuracy();
			// Running mean weighted by games: two games at 0.8 followed by one at 0.5 give
			// (1.6+0.5)/3 = 0.7.
			profileInfoData.get(gameMode.toString()).setAccuracy(((prevGamePLayed*prevAccuracy) + accuracy)/((float)prevGamePLayed+1));
		}
		
		if(prevGamePLayed == 0) {
			System.err.println("No data. Setting time per game "+ timePlayed);
			profileInfoData.get(gameMode.toString()).setTimePerGame(timePerGame);
		}
		else {
			float prevGTimePlayed = profileInfoData.get(gameMode.toString()).getTimePlayed();
			float timePlayedTObe = prevGTimePlayed + timePlayed;
			// Mean over all games: 60 seconds over 2 earlier games plus 30 for 1 new game gives
			// 90/3 = 30. It reads the time total before that total is increased below.
			timePlayedTObe = timePlayedTObe/((float)(prevGamePLayed + gamesPlayed));
			profileInfoData.get(gameMode.toString()).setTimePerGame(timePlayedTObe);
		}
		
		// The mode's game count grows by one per call, whatever the gamesPlayed argument.
		profileInfoData.get(gameMode.toString()).setGamesPlayed(profileInfoData.get(gameMode.toString()).getGamesPlayed() + 1);
		profileInfoData.get(gameMode.toString()).setCorrectPlacement(profileInfoData.get(gameMode.toString()).getCorrectPlacement() + correctPlacement);
		profileInfoData.get(gameMode.toString()).setMissPlacement(profileInfoData.get(gameMode.toString()).getMissPlacement() + misplacment);
		profileInfoData.get(gameMode.toString()).setTimePlayed(profileInfoData.get(gameMode.toString()).getTimePlayed() + timePlayed);
		
		// TimeTrail games count toward neither best time; a bestTime below 0 in the mode
		// statistics means none yet.
		if(gameMode != GameMode.TimeTrail) {
			float bestTime = profileInfoData.get(gameMode.toString()).getBestTime();
				if(bestTime < 0) {
					profileInfoData.get(gameMode.toString()).setBestTime(timePlayed);
				}
				else {
					if(timePlayed < bestTime) {
						profileInfoData.get(gameMode.toString()).setBestTime(timePlayed);
					}
				}
			// The level keeps its own best, over all modes; 0 means none yet.
			if(gains.getBestTime() <= 0 || timePlayed < gains.getBestTime())
				gains.setBestTime(timePlayed);
		}
	
		// The level statistics repeat the running-mean pattern with their own game count, kept
		// apart from the mode count.
		int prevLavelPlayCount = gains.getGamePlayed();
		if(prevLavelPlayCount == 0)
			gains.setAccuracy(accuracy);
		else {
			gains.setAccuracy(((gains.getAccuracy()*prevLavelPlayCount) + accuracy)/((float)prevLavelPlayCount+1));	
		}
		gains.setGamePlayed(gains.getGamePlayed() + 1);
		
		gains.setErrors(gains.getErrors() + misplacment);
		if(prevLavelPlayCount == 0)
			gains.setTimePerGame(timePerGame);
		else {
			float newPlayTPerGame = (gains.getTimePerGame()*prevLavelPlayCount) + timePerGame;
			newPlayTPerGame = newPlayTPerGame/((float)prevLavelPlayCount + 1);
			gains.setTimePerGame(newPlayTPerGame);
		}
		gains.setTimePlayed(gains.getTimePlayed() + timePlayed);
		System.err.println("######################### gain is being set");
	}

	/**
	 * Updates the profile info data; delegates to updateProfileInfoData.
	 */
	public void updateProfileInfoDataTimed(GameMode gameMode, int correctPlacement, int misplacment, float timePlayed, int gamesPlayed, float accuracy) {
		float timePerGame = timePlayed/gamesPlayed;
		this.updateProfileInfoData(gameMode, correctPlacement, misplacment, timePlayed, gamesPlayed, accuracy);
	}
}
