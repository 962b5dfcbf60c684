/*
 * Shows one stage card in the ribbon. It displays the heading "level.stage", the stage type, the
 * score (outside fun mode) and the time. An unlocked stage gets a grade badge, or "NEW" if it has
 * no grade, and a locked stage gets a lock overlay. Unlocked stages not graded A+ also get a
 * looping glow. Lock state is always read from the shared LevelData. A tap acts only once LevelUI
 * has marked the card selected: the card then starts the stage through CareerEventsHandler, or
 * explains the lock in a popup while ribbon touch is suspended.
 */
package com.calmerel.game.gridpuzzle.levelUI;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.GridPuzzleController;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUp;
import com.calmerel.game.gridpuzzle.gameGenerator.CareerEventsHandler;
import com.calmerel.game.gridpuzzle.gameGenerator.GameGenerator;
import com.calmerel.game.gridpuzzle.grade.StageGrade;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.LevelData;
import com.calmerel.game.gridpuzzle.scorer.ScorerGP;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

public class LevelBox extends ButtonGlowRed
{

	float maxFontSize = 35;

	float screenCenterX, screenCentreY;

	Character2D star1, star2, star3;

	Text tStage;

	/**
	 * The constructor always replaces this initial value before the card can be tapped.
	 */
	String levelLockData = "Bhugi chugi data";

	/**
	 * LevelUI sets this when the ribbon centres the card and clears it when another card takes its
	 * place. onHit does nothing while it is false.
	 */
	public boolean isLevelBoxSelected = false;

	LevelUI owner;

	String grade;

	LevelData levelData;

	int stageNum;

	Text tStarNum, tType, tScore, tTime;

	String timerValue;

	int z;

	float maxWidth, maxheight;

	StageGrade stageGrade;

	public LevelBox(	LevelUI owner, float maxWidth, float maxHeight, int z, int starNum, int score, String type,
						final LevelData levelData, final int stageNum, String grade , String time)
	{
		// The card starts at 100,100 and its children are placed from there. Each text then
		// recentres itself horizontally on the card in its own init.
		super( 100, 100, maxWidth, maxHeight, z, ConstantAsset.LEVEL_BOX );
		this.owner = owner;
		this.grade = grade;
		this.levelData = levelData;
		this.stageNum = stageNum;
		this.timerValue = time;
		dragMax = 3;
		float totalStages = levelData.currentStreak.size();
		// The last stage of the streak gets the boss message. For example, with 4 stages, stageNum
		// 3 names the grade string derived from the boss minimum points for the current level.
		// Every other stage gets the plain message.
		if( this.stageNum == totalStages - 1 )
		{
			int currentLevel = ProfileManager.getInstance().getCurrentProfile().getCurrentLevel();
			float bossStagePoints = GameGenerator.getInstance().getBossStageMinGrade( currentLevel );
			System.err.println( "bossStagePoints: " + bossStagePoints );

			System.err.println( "ScorerGP.getInstance(): " + ScorerGP.getInstance() );

			String bossStageGrade = ScorerGP.calculateGradeString( bossStagePoints );

			levelLockData = "You need to complete the previous stages at minimum grade of '" + bossStageGrade + "'";
		}
		else
		{
			levelLockData = "You need to complete the previous stage";
		}
		this.z = z;
		this.maxWidth = maxWidth;
		this.maxheight = maxHeight;
		// The heading shows the stage number one-based; for example, level 2 with stageNum 0 reads
		// "2.1".
		tStarNum = new Text( getX() + maxWidth / 2 - 64 , getTop() - 25, 65, 35,
				"levelHeading", "data/font/ethnocentricrg.ttf", levelData.level + "." + (stageNum+1),
				z + 1 ) {
			@Override
			public void init()
			{
				super.init();
				setX( LevelBox.this.getX() + LevelBox.this.getW() / 2 - getW() / 2 );
			}
		};
		addElement( tStarNum );
		tStarNum.setColor( Color.WHITE );

		tType = new Text( ( float )( maxWidth * 0.1 ) + getX(), 5 + ( getY() + ( float )0.48 * maxHeight ), 40, 40,
				"leveltypess", "data/font/ethnocentricrg.ttf", type, z + 1 ) {
			@Override
			public void init()
			{
				super.init();
				setX( LevelBox.this.getX() + LevelBox.this.getW() / 2 - getW() / 2 );
			}
		};
		addElement( tType );
		tType.setColor( Color.WHITE );

		String praptoScore = score + "";
		
		// A score of 0 shows an empty value, so the line reads "Score-".
		if(score == 0)
			praptoScore = "";

		if( !ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun() )
		{
			tScore = new Text( ( float )( maxWidth * 0.1 ) + getX(), ( float )0.32 * maxHeight + getY(), 45, 45,
					"levelscorezz", "data/font/ethnocentricrg.ttf", "Score-" + praptoScore, z + 1 ) {
				@Override
				public void init()
				{
					super.init();
					setX( LevelBox.this.getX() + LevelBox.this.getW() / 2 - getW() / 2 );
				}
			};
			addElement( tScore );
			tScore.setColor( Color.WHITE );
		}
		
		// Any time containing a minus sign is shown as "0:0". timerValue must not be null here.
		if(timerValue.contains( "-" ))
			timerValue="0:0";
		
		tTime = new Text( ( float )( maxWidth * 0.1 ) + getX(), ( float )0.18 * maxHeight + getY(), 45, 45,
				"levelscorezz", "data/font/ethnocentricrg.ttf", "Time-" + timerValue, z + 1 ) {
			@Override
			public void init()
			{
				super.init();
				setX( LevelBox.this.getX() + LevelBox.this.getW() / 2 - getW() / 2 );
			}
		};
		addElement( tTime );
		tTime.setColor( Color.WHITE );

		// Fun mode has no score line, so the time line is raised by 45.
		if( ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun() )
		{
			tTime.setY( tTime.getY() + 45 );
		}

		if( isUnlocked() )
		{
			// grade must not be null, both here and in the glow check below. An empty grade gives
			// a wider 120-wide "NEW" badge, and its text is recentred on the badge every step.
			if( !this.grade.equals( "" ) )
			{
				stageGrade = new StageGrade( getX() + getW() / 2 - 49.5f, tStarNum.getY() - 165, 99, 85, z + 2, grade );
				addElement( stageGrade );
			}
			else
			{
				StageGrade sg = new StageGrade( getX() + getW() / 2 - 60, tStarNum.getY() - 165, 120, 85, z + 2,
						"NEW" ) {
					@Override
					public void addGrade()
					{
						gradeTxt = new Text( getX(), getY(), 35, 35, "gradeTextzzzzzzszzzzss",
								ConstantAsset.GRADE_FONT_PATH, this.grade.toUpperCase(), this.z + 1 );
						gradeTxt.setColor( Color.WHITE );
						addElement( gradeTxt );
					}

					@Override
					public void step()
					{
						if( gradeTxt.isInitialized() )
						{
							gradeTxt.setX( getX() + getW() / 2 - gradeTxt.getW() / 2 + 5 );
							gradeTxt.setY( getY() + getH() / 2 + 12 );
						}
					}
				};
				addElement( sg );
			}
		}

		System.out.println( stageNum + " isStageUnLocked: " + levelData.isStageUnLocked( stageNum ) );

		checkUnlocked( stageNum );

		System.err.println( "###########################" + getX() + "," + grade );
		// The glow starts fully transparent and tweens toward 1 over 0.5 after a 0.5 delay,
		// repeating as a yoyo without end (-1). Locked stages and stages graded A+ get no glow.
		if( !grade.equals( "A+" ) && isUnlocked() )
		{
			glow = new Character2D( getX() - 16, getY() - 16, 556, 445, getZ() + 1, ConstantAsset.LEVEL_BOX_GLOW );
			addElement( glow );
			glow.setOpacityWithChilds( 0.0f );

			Tween anim = Tween.to( glow, 5, 0.5f ).target( 1 ).delay( 0.5f ).repeatYoyo( -1, 0 );
			anim.start( Helper.getTweenManager() );

		}
	}

	Character2D glow;

	protected void checkUnlocked( int stageNum )
	{
		System.out.println();
		// The lock image covers the whole card two layers above it, so it sits over the texts.
		if( !isUnlocked() )
		{
			Character2D lockImage = new Character2D( getX(), getY(), getW(), getH(), getZ() + 2,
					ConstantAsset.LEVEL_BOX_LOCK );
			addElement( lockImage );
		}

	}

	public boolean isUnlocked()
	{
		return levelData.isStageUnLocked( stageNum );

	}

	@Override
	public void onHit()
	{
		// LevelUI's subclass runs this and then asks the ribbon to focus the card. A tap on an
		// unselected card therefore passes through here with no effect.
		super.onHit();
		if( isLevelBoxSelected )
		{
			if( isUnlocked() )
			{
				System.err.println( "TOMAS THE STAGE IS UNLOCKED" );
				CareerEventsHandler.getInstance().onNewStage();
			}
			else
			{
				System.err.println( "TOMAS THE STAGE IS LOCKED" );
				// Ribbon touch is turned off while the popup is open and turned back on in
				// okPressed.
				owner.ribbon.enableTouch( false );
				DrPopUp popUp = new DrPopUp( false, getMaxZ() + 25, levelLockData, 35, this ) {
					@Override
					public void okPressed()
					{
						super.okPressed();
						LevelBox.this.owner.ribbon.enableTouch( true );
					}
				};
				GridPuzzleController.getInstance().addElement( popUp );
			}
		}
	}

	@Override
	public boolean touchDown( int screenX, int screenY, int pointer, int button )
	{
		return super.touchDown( screenX, screenY, pointer, button );

	}

	@Override
	public boolean touchDragged( int screenX, int screenY, int pointer )
	{
		super.touchDragged( screenX, screenY, pointer );

		// Always reports the drag as not handled, whatever the base class returned.
		return false;
	}
}
