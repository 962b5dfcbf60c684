package com.calmerel.game.gridpuzzle.profile;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.gameGenerator.GameGenerator;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.structure.LevelData;
import com.calmerel.game.gridpuzzle.scorer.ScorerGP;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

/**
 * Represents a modal popup containing a header text, a body text and a "Play" button.
 */
public class PopUpExtended extends Button
{
	String headerText = "";
	String bodyText = "";

	/**
	 * Constructs a PopUpExtended object.
	 *
	 * @param z     The z-index of the object (used for layering objects).
	 * @param header    The header text to display in the popup.
	 * @param message   The body text to display in the popup.
	 */
	public PopUpExtended( int z, String header, String message )
	{
		// The box is placed 100 px right of the screen centre, not centred, and its bottom is 90
		// px below the vertical centre.
		super( 100 + Helper.getScreenWidth() / 2f, Helper.getScreenHeight() / 2f - 90, 500, 300, z + 3, ConstantAsset.POEM_BOX );

		headerText = header;
		bodyText = message;

		addBG();
		addText();
		addButtons();
	}

	private void addBG()
	{
		Button bg = new Button( 0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), getZ() - 3, "data/gridpuzzle/black_bg.png" );
		addElement( bg );

	}

	/**
	 * Displays the calculated header and body texts, replaced by the headerText and bodyText
	 * given on construction when those are not empty.
	 * This method is called by the constructor.
	 */
	private void addText()
	{
		// The computed texts are used only where the constructor was given an empty header or
		// body.
		String[] data = getMinimumAverageGradeHeader();

		// override if provided
		if ( !headerText.equals( "" ) )
		{
			data[0] = headerText;
		}

		// On level 0 the header is always blank, even when one was given on construction.
		if ( ProfileManager.getInstance().getCurrentProfile().getCurrentLevel() == 0 )
		{
			data[0] = "";
		}

		TextWrapped texts = new TextWrapped( getX() + 20, getY() + getH() - 30, 35, 35, getZ() + 2, "datazszz", "data/font/AGENCYB.TTF",
				                                     data[0].toUpperCase(), true, getW() - 40, false
		);
		texts.setColor( Color.WHITE );
		texts.setAlignment( HAlignment.CENTER );
		addElement( texts );

		// override if provided
		if ( !bodyText.equals( "" ) )
		{
			data[1] = bodyText;
		}

		// On level 0 the body is always "Complete the puzzle", whatever was given or computed.
		if ( ProfileManager.getInstance().getCurrentProfile().getCurrentLevel() == 0 )
		{
			data[1] = "Complete the puzzle";
		}

		texts = new TextWrapped( getX() + 20, getY() + getH() - 100, 35, 35, getZ() + 2, "datazzsz", "data/font/AGENCYB.TTF",
				                         data[1].toUpperCase(), true, getW() - 40, false
		);
		texts.setColor( Color.WHITE );
		texts.setAlignment( HAlignment.CENTER );
		addElement( texts );
	}

	/**
	 * Return the calculated minimum grade needed for the current level and the time to finish as well as accuracy specific to the grade
	 * if the current level is the last unlocked one
	 *
	 * @return The header and body texts; otherwise an empty header and the body "Get Ready".
	 */
	private String[] getMinimumAverageGradeHeader()
	{
		String[] popupText = new String[2];

		int currentLevelNumber = ProfileManager.getInstance().getCurrentProfile().getCurrentLevel();
		// The count of level entries on the profile serves as the unlocked count, so the last
		// unlocked level has index size minus one.
		int currentUnlockedLevel = ProfileManager.getInstance().getCurrentProfile().allLevelData.size();
		LevelData currentLevelData = ProfileManager.getInstance().getCurrentProfile().getLevelData( currentLevelNumber );

		int requiredPoint = GameGenerator.getInstance().getBossStageMinGrade( currentLevelNumber );

		System.err.println( "All level data size : " + ProfileManager.getInstance().getCurrentProfile().allLevelData.size() );
		System.err.println( "Current level : " + currentLevelNumber );

		String headerText;
		String bodyText;
		// Grade advice is shown only on the last unlocked level; every other level gets "Get
		// Ready".
		if ( currentLevelNumber + 1 == currentUnlockedLevel )
		{
			System.err.println( "Total stage " + currentLevelData.currentStreak.size() );
			System.err.println( "Current stage " + currentLevelData.currentStreakIndex );
			System.err.println( "Unlocked :  " + currentLevelData.isUnLocked.size() );
			System.err.println( "Current average grade :  " + currentLevelData.getLevelGrade() );
			System.err.println( "Stage grade :  " + currentLevelData.getStageGrade( currentLevelData.currentStreakIndex ) );
			System.err.println( "Stage grade point:  " + currentLevelData.gradeScores.get( "" + currentLevelData.currentStreakIndex ) );
			System.err.println( "Level grade point:  " + currentLevelData.levelGradePoint );
			System.err.println( "Required point:  " + GameGenerator.getInstance().getBossStageMinGrade( currentLevelNumber ) );

			int currentStageLevelPoint = 0;
			// A stage with no recorded grade counts as 0 points.
			if ( currentLevelData.gradeScores.containsKey( "" + currentLevelData.currentStreakIndex ) )
			{
				currentStageLevelPoint = currentLevelData.gradeScores.get( "" + currentLevelData.currentStreakIndex );
			}

			if ( currentLevelData.levelGradePoint < requiredPoint )
			{
				System.err.println( "Current level grade point is less than boss stage point" );
				// calculate point needed to reach boss stage requirement

				int pointNeeded = ( requiredPoint - currentLevelData.levelGradePoint );

				// With n stages unlocked, the shortfall is spread over the earlier n - 1 stages
				// plus the required score for this one, capped at 100. Example: required 80, level
				// point 70, n = 3 gives min(10 * 2 + 80, 100) = 100.
				if ( currentLevelData.isUnLocked.size() > 1 )
				{
					// more than one stage. we can calculated total score needed
					pointNeeded = Math.min( ( pointNeeded * ( currentLevelData.isUnLocked.size() - 1 ) + requiredPoint ), 100 );

				}

				System.err.println( "point needed " + pointNeeded );

				// first check scoring at current level
				if ( pointNeeded > currentStageLevelPoint )
				{
					String calculatedGradeString = ScorerGP.getInstance().calculateGradeString( pointNeeded );

					// get header
					headerText = "Scoring - " + calculatedGradeString + " Grade";
					// now requirement
					bodyText = getBodyTextFromGrade( calculatedGradeString );
				}
				else
				{
					headerText = "";
					bodyText = "Get Ready";
				}
			}
			else
			{
				System.err.println( "Current level grade point is greater than or equal to boss stage point. Showing average requirements" );
				String calculatedGradeString = ScorerGP.getInstance().calculateGradeString( requiredPoint );

				// get header
				headerText = "Scoring - " + calculatedGradeString + " Grade";
				// now requirement
				bodyText = getBodyTextFromGrade( calculatedGradeString );
			}
		}
		else
		{
			headerText = "";
			bodyText = "Get Ready";
		}

		popupText[0] = headerText;
		popupText[1] = bodyText;
		return popupText;
	}

	private String getBodyTextFromGrade( String gradeNeeded )
	{
		int gradeIndex = ScorerGP.getInstance().getGradeIndex( gradeNeeded );
		// Each grade index adds 4 seconds to the three-star time. Example: a three-star time of 30
		// and index 2 give 38 s.
		int time = (int) ScorerGP.getInstance().getLevelStar3Time() + gradeIndex * 4;

		// The accuracy figure is fixed at 92% for every grade.
		return "Time to finish: " + time + "s\nAccuracy required: 92%";
	}

	/**
	 * Adds the Play button to the layout
	 */
	private void addButtons()
	{
		// Only the Play button is added; the NO button is not placed on this popup.
		addApplyButton();
	}

	/**
	 * Adds a cancel button to the popup window.
	 */
	private void addCancelButton()
	{
		ButtonGlowRed cancel = new ButtonGlowRed( 60 + x, 20 + y, 150, 50, z + 1, ConstantAsset.GRID_COMMON_BUTTON )
		{
			@Override
			public void init()
			{
				super.init();

				txt = new TextWrapped( getX(), getY() + 35, 25, 25, getZ() + 1, "glowRedzGameText", ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false );
				txt.setColor( Color.WHITE );
				addElement( txt );
				txt.setAlignment( HAlignment.CENTER );

				txt.setText( "NO" );
			}

			@Override
			public void onHit()
			{
				super.onHit();
				thisDie();
			}
		};

		addElement( cancel );
	}

	/**
	 * Creates a new button and adds it to the pop-up window. If the button is pressed, the okPressed and thisDie methods will be called.
	 */
	private void addApplyButton()
	{
		// The 150 px Play button is centred: its left edge is 75 px left of the box's centre.
		ButtonGlowRed apply = new ButtonGlowRed( x + getW() / 2f - 75, 20 + y, 150, 50, z + 1, ConstantAsset.GRID_COMMON_BUTTON )
		{
			@Override
			public void init()
			{
				super.init();

				txt = new TextWrapped( getX(), getY() + 35, 25, 25, getZ() + 1, "glowRedzGameText", ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false );
				txt.setColor( Color.WHITE );
				addElement( txt );
				txt.setAlignment( HAlignment.CENTER );

				txt.setText( "Play" );
			}

			@Override
			public void onHit()
			{
				super.onHit();
				PopUpExtended.this.okPressed();
				thisDie();
			}
		};

		addElement( apply );
	}

	/**
	 * Empty by default; can be overridden in a subclass to specify the behavior when the Play button is pressed
	 */
	public void okPressed()
	{

	}

	/**
	 * Removes the current element from the scene.
	 */
	private void thisDie()
	{
		die();
	}



}
