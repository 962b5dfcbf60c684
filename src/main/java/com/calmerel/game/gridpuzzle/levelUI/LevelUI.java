/*
 * Runs the level-selection screen. A LevelBar header has left and right arrows that step the
 * profile's current level, and a horizontal Ribbon holds one LevelBox per stage in that level's
 * streak. Changing the level clears the ribbon, rebuilds the boxes from the profile's level data,
 * refreshes the bar text and reapplies which arrows are enabled. When the ribbon centres a box,
 * the stage index is written back to the level data and the box is marked selected. That selection
 * is what lets a tap start the stage or show its lock message.
 */
package com.calmerel.game.gridpuzzle.levelUI;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.gameGenerator.CareerEventsHandler;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.LevelData;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.slider.SliderTickr;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

import alroTo.ribbon.Ribbon;

public class LevelUI extends PGFSceneElement
{

	ButtonGlowRed leftArrow;

	ButtonGlowRed rightArrow;

	public Ribbon ribbon;

	public SliderTickr	sliderTickr;

	Text title;

	float listHeight = 440;

	boolean firstTime = true;

	/**
	 * Holds the one box whose isLevelBoxSelected is true. It is replaced on each
	 * eventItemBroughtToCenter.
	 */
	LevelBox selectedLevelBox = null;

	/**
	 * False until the first touch or the first centred item. At that point bringCloseStepPercent
	 * and ddv switch from 0.005 and 0.001 to 0.07 and 0.01.
	 */
	boolean ribbonAppear = false;

	int count = 0;

	int z;

	private FadeInOut fade;

	public LevelBar levelBar;

	public LevelUI(int z)
	{
		this.z = z;

		fade = new FadeInOut();

		int l = ProfileManager.getInstance().getCurrentProfile().getCurrentLevel();
		
		String g = ProfileManager.getInstance().getCurrentProfile().getLevelData().getLevelGrade();
		
		System.out.println("Currentlevel: "+l);
		
		System.err.println("CurrentProIsFun: "+ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun());
		
		// Both branches build the same bar. The arrows are added from the bar's init, so they use
		// the bar's own x, y and width.
		if(!g.equals( "" ))
			levelBar = new LevelBar( Helper.getScreenWidth() / 2 - 383 , Helper.getScreenHeight() - 85 + 300, 717, 67, 1, l , g )
			{
				@Override
				public void init()
				{
					super.init();
					addArrows( this.x , this.y , getW() );
				}
			};
		else
			levelBar = new LevelBar( Helper.getScreenWidth() / 2 - 383 , Helper.getScreenHeight() - 85 + 300, 717, 67, 1, l ,  g)
			{
				@Override
				public void init()
				{
					super.init();
					addArrows( this.x , this.y , getW() );
				}
		
			};
		addElement( levelBar );
			

		createList();
	}

	private void addArrows(float x, float y, float w)
	{
		// Worked example with the bar's width of 717: the left arrow goes at x + 177, and the
		// right arrow at x + w - 267 plus moveArrow, which is x + 450 when moveArrow is 0.
		float bw = 87;
		float bh = 53;
		
		
		leftArrow = new ButtonGlowRed( (x + bw) + 90, y + 7.5f , bw, bh, z + 2, ConstantAsset.arrow ) {
			@Override
			public void onHit()
			{
				super.onHit();
				int l = ProfileManager.getInstance().getCurrentProfile().getCurrentLevel();
				// Level indices start at 0, so the left arrow only steps down from level 1 or
				// higher and is deactivated at level 0.
				if( l > 0 )
				{
					ProfileManager.getInstance().getCurrentProfile()
							.setCurrentLevel(
												ProfileManager.getInstance().getCurrentProfile().getCurrentLevel() - 1 );
					loadNewLevelInfo();
				}

			}
		};

		leftArrow.setFlipX( true );
		levelBar.addElement( leftArrow );

		int l = ProfileManager.getInstance().getCurrentProfile().getCurrentLevel();
		if( l < 1 )
			leftArrow.deactivate();

		rightArrow = new ButtonGlowRed( x + w - bw - 180 + levelBar.moveArrow, y + 7.5f , bw, bh, z + 2,
				ConstantAsset.arrow ) {
			@Override
			public void onHit()
			{
				super.onHit();
				int l = ProfileManager.getInstance().getCurrentProfile().getCurrentLevel();
				// The upper bound is the last index of allLevelData. For example, with 5 levels
				// the right arrow works up to level 4 and is deactivated there.
				if( l < ProfileManager.getInstance().getCurrentProfile().allLevelData.size() - 1 )
				{
					ProfileManager.getInstance().getCurrentProfile()
							.setCurrentLevel(
												ProfileManager.getInstance().getCurrentProfile().getCurrentLevel() + 1 );
					loadNewLevelInfo();
				}
			}

		};
		levelBar.addElement( rightArrow );

		if( l >= ProfileManager.getInstance().getCurrentProfile().allLevelData.size() - 1 )
			rightArrow.deactivate();

	}

	protected void loadNewLevelInfo()
	{
		// The arrow has already changed the level index by this point. The old boxes are removed
		// first, then the boxes and bar text are rebuilt from the new level's data.
		ribbon.removeAll();

		createLevelElements();

		int nl = ProfileManager.getInstance().getCurrentProfile().getCurrentLevel();
		String g = ProfileManager.getInstance().getCurrentProfile().getLevelData().getLevelGrade();
		levelBar.updateInfo( nl, g );

		 int l = ProfileManager.getInstance().getCurrentProfile().getCurrentLevel();
		 if(l<1)
		 leftArrow.deactivate();
		 
		 else
		 leftArrow.activate();
		
		 System.err.println("ProfileManager.getInstance().getCurrentProfile().allLevelData.size(): "+ProfileManager.getInstance().getCurrentProfile().allLevelData.size());
		 System.err.println("l: "+l);
		 if(l>=ProfileManager.getInstance().getCurrentProfile().allLevelData.size() -1)
		 rightArrow.deactivate();
		 
		 else
		 rightArrow.activate();

	}

	
	private void createList()
	{
		ribbon = new Ribbon( Ribbon.RibbonMode.HORIZONTAL, 0, 0, Helper.getScreenHeight() / 2 - listHeight / 2,
				Helper.getScreenWidth(), listHeight, z ) {
			@Override
			public void init()
			{
				super.init();
				// The ribbon starts fully transparent and fades in over 1.2 once initialized.
				ribbon.setOpacityWithChilds( 0.0f );
				fade.fadeIn( ribbon, null, 1.2f, true, 0 );
			}

			@Override
			public boolean touchDown( float screenX, float screenY, int pointer, int button )
			{
				if( !ribbonAppear )
				{
					ribbon.bringCloseStepPercent = 0.07f;
					ribbon.ddv = 0.01f;
					ribbonAppear = true;

				}

				return super.touchDown( screenX, screenY, pointer, button );
			}

			@Override
			public void eventItemBroughtToCenter( Character2D item )
			{
				super.eventItemBroughtToCenter( item );
				if( !ribbonAppear )
				{
					ribbon.bringCloseStepPercent = 0.07f;
					ribbon.ddv = 0.01f;
					ribbonAppear = true;

				}

				System.err.println( "Profile state " + ProfileManager.getInstance().getCurrentProfile() );

				LevelData d = ProfileManager.getInstance().getCurrentProfile().getLevelData();
				// The focused index is stored as the level's current stage, so a later rebuild in
				// createLevelElements refocuses the same stage.
				d.currentStreakIndex = getFocusedItemIndex();

				// Passes true when the newly centred stage is locked.
				onStageSelected(!d.isStageUnLocked( d.currentStreakIndex ));

				if( selectedLevelBox != null )
					selectedLevelBox.isLevelBoxSelected = false;
				// This cast holds because pushLevelUIElement pushes only LevelBox instances.
				selectedLevelBox = ( LevelBox )item;
				selectedLevelBox.isLevelBoxSelected = true;
			}
		};
		addElement( ribbon );
		// These initial values are replaced once ribbonAppear becomes true.
		ribbon.bringCloseStepPercent = 0.005f;
		ribbon.ddv = 0.001f;
		ribbon.maxWidth = 524;
		ribbon.maxHeight = 413;
		ribbon.minWidth = ribbon.maxWidth * 0.55f;
		ribbon.minHeight = ribbon.maxHeight * 0.55f;

		createLevelElements();
		
		// The boss-unlocked flag is cleared before the SliderTickr is added, so it shows once per
		// unlock.
		if(CareerEventsHandler.getInstance().getBossStageUnlocked())
		{
			CareerEventsHandler.getInstance().setBossStageUnlocked(  false );
			ShowDoctor( true );
		}

	}

	private void ShowDoctor(boolean b)
	{
		sliderTickr = new SliderTickr( 5, b );
		addElement( sliderTickr );
	}


	/**
	 * This is a hook with an empty body here; anonymous subclasses can override it.
	 */
	public void onStageSelected(boolean isLocked)
	{
		
	}
	protected void createLevelElements()
	{
		LevelData d = ProfileManager.getInstance().getCurrentProfile().getLevelData();
		System.out.println( "createLevelElements(): "+ProfileManager.getInstance().getCurrentProfile().getCurrentLevel() + "\ndata:  " + d );
		
		// One box is built per entry of currentStreak, each holding a stage type code. Codes map
		// as 0 Normal, 1 Hard, 2 Timed and 3 Quick; any other code is shown as its number, so 5
		// becomes "5".
		for( int i = 0 ; i < d.currentStreak.size() ; i++ )
		{
				int type = d.currentStreak.get( i );
			
				String s ;
				if( type == 0 )
					s = "Normal";
				else if( type == 1 )
					s = "Hard";
				else if( type == 2 )
					s = "Timed";
				else if (type == 3)
					s = "Quick"; 
				else
					s = type+"";
				pushLevelUIElement( d.getStageStar( i ), d.getStageScore( i ), s , d, i, d.getStageGrade( i ), d.getStageTime( i ) );
		}
		System.err.println( "LEVEL GRADE: " + d.getLevelGrade() );
		// Records are saved every time the list is built, including on each level change.
		ProfileManager.getInstance().saveRecords();
		ribbon.reposition( Helper.getScreenWidth(), 0 );
		// The stored stage index is clamped to the last stage; for example, index 6 with 4 stages
		// focuses index 3.
		ribbon.focusItem( Math.min( d.currentStreak.size() - 1,
															d.currentStreakIndex ) );
	}

	protected void pushLevelUIElement( int starNum, int score, String type, LevelData levelData, int stage, String grade, String timer )
	{
		System.out.println( "Type: " + type );

		// Cards are 524 by 413, matching the ribbon's maxWidth and maxHeight. A tap runs
		// LevelBox.onHit first, then focuses this card.
		LevelBox le = new LevelBox( this, 524, 413, z + 1, starNum, score, type, levelData, stage , grade ,timer ) {
			@Override
			public void onHit()
			{
				super.onHit();
				ribbon.focusItem( this );
			}
		};
		ribbon.push( le );
	}

	
}
