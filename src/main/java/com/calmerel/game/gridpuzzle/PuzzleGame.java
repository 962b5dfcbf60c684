/*
 * Runs one grid puzzle round as a scene. It builds a square board of Grid cells with header texts
 * showing the row and column counts from a CombinationGenerator, slides the buttons, profile bar
 * and power-ups into place, and then polls each step for a solved board and for the win or lose
 * display. Construction happens in stages: the constructor adds the background, the pause button
 * and a mode-specific timer with a start popup, and that popup's OK calls actualConstruction and
 * then activateGame, which sets okToGo so step() begins its checks. Most play elements live in
 * pausableElements, so pausing that container freezes the round while elements added directly keep
 * working. Results flow through gameWon, gameOverTimed or gameOverQuick into a poem or score view,
 * and the scorer reads timing, mode and difficulty back through the IScoreQuery methods.
 */
package com.calmerel.game.gridpuzzle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUp;
import com.calmerel.game.gridpuzzle.gameGenerator.CareerEventsHandler;
import com.calmerel.game.gridpuzzle.gameGenerator.GameGenerator;
import com.calmerel.game.gridpuzzle.hint.Hint;
import com.calmerel.game.gridpuzzle.ingamePauseMenu.InGamePauseMenu;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.menu.difficulty.SelectModeScene;
import com.calmerel.game.gridpuzzle.poem.PoemView;
import com.calmerel.game.gridpuzzle.powerupUI.PowerupUI;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.LevelData;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileBar;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.scorer.IScoreQuery;
import com.calmerel.game.gridpuzzle.scorer.ScoreConstants;
import com.calmerel.game.gridpuzzle.scorer.ScoreViewAfterGame;
import com.calmerel.game.gridpuzzle.scorer.ScorerGP;
import com.calmerel.game.gridpuzzle.sound.SoundManger;
import com.calmerel.game.gridpuzzle.tutorial.TextNarrative;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.libgdx.audio.field.FSAudioHandler;
import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.course.Signal;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

import java.util.ArrayList;

import libs.joints.JointTwoActions;

public class PuzzleGame extends PGFSceneElement implements IScoreQuery
{
	public static final boolean isTestMode = false;
	public	static enum GPTutorial {Basics,Powerup};
	/**
	 * Constructors map mode ints 0 to 3 onto these values in declaration order, and getHardness
	 * and the two difficulty getters map them back the same way.
	 */
	public enum GameMode {Normal,Hard,TimeTrail,QuickTrial};
	/**
	 * Header above one grid column. The character itself is an image-less holder at startX, and
	 * its Text child re-centres on startX + gridwidth/2 at init and on every step, so it follows
	 * later changes to gridwidth. Its y is 30 above the top row, computed as the first cell's y
	 * plus its width, which equals one cell height because initgrids builds the cells square.
	 */
	public class RowTextC2D extends Character2D
	{
		float startX;
		public Text rowText;
		public RowTextC2D(float x, float y, int w, int h, int z, String imagePath) 
		{
			super(x, y, w, h, z, imagePath);
			startX=getX();
			// The Text reads grids in init and step, so a RowTextC2D may only be initialised after
			// initgrids has filled grids; inittexts keeps that order.
			rowText=new Text(x,gridTop+40,30,40,"huda","data/font/BLASTER.TTF"," ",2){
				@Override
				public void init()
				{
					super.init();
					setX(startX+gridwidth/2-getW()/2);
					setY(grids[0][0].getY()+grids[0][0].getW()+30);
				}
				@Override
				public void step()
				{
					super.step();
					setX(startX+gridwidth/2-getW()/2);
					setY(grids[0][0].getY()+grids[0][0].getW()+30);
				}
			};
		}
		@Override
		public void init()
		{
			super.init();
			// rowText becomes a child only at init, so setOpacityWithChilds on the holder, used by
			// the fades below, reaches it.
			addElement(rowText);
		}
		public void setText(String text)
		{
			rowText.setText(text);
		}
	}
	/**
	 * Label to the left of one grid row. Its Text keeps the y given to the constructor, but init
	 * and every step right-align it 10 pixels left of the first column, so a longer string such as
	 * "(12)" grows leftward rather than into the board.
	 */
	public class ColumnTextC2D extends Character2D
	{
		public Text columnText;
		public ColumnTextC2D(float x, float y, int w, int h, int z, String imagePath)
		{
			super(x, y, w, h, z, imagePath);
			columnText=new Text(40,y,30,25,"huda","data/font/BLASTER.TTF"," ",2){

				@Override
				public void step() {
					super.step();
					setX(grids[0][0].getX()-getW()-10);
				}

				@Override
				public void init() {
					super.init();
					setX(grids[0][0].getX()-getW()-10);
				}
			};
		}
		@Override
		public void init()
		{
			super.init();
			addElement(columnText);
		}
		public void setText(String text)
		{
			columnText.setText(text);
		}
	}
	/**
	 * Board side length. The default 7 sizes the field arrays below; the constructors replace it
	 * before construct() reallocates those arrays at the real size.
	 */
	int numofgrids = 7;
	int numofpuzzles = 6;
	
	public int totalDots;			// total number of dots in a puzzle

	/**
	 * While set, step() shows the win image and calls gameWon once the display delay has passed;
	 * gameWon clears it again.
	 */
	boolean win = false;
	/**
	 * While set, step() shows the lose image for 1800 units of accumulated step time and then
	 * clears it.
	 */
	boolean lose = false;
	/**
	 * Marks a finished round; setButtonStates locks the career buttons while it is true, and
	 * randomize clears it.
	 */
	boolean playerwin = false;
	public Hint hint; 
	public TimeCounter timeCounter;
	HUD hud ;
	Poems poems ;

	float y_7 = 50;
	float y_5 = 250;
	
	WinImage winimg; 
	LoseImage loseimg; 
	
	/**
	 * Left x used for the columns. initgrids places column j at backx + j*gridwidth + 60 using the
	 * default 160; inittexts and showCombinations then overwrite backx with the first cell's x.
	 */
	float backx = 160;
	/**
	 * Allocated at size 7 during field initialisation; construct() replaces all three arrays once
	 * numofgrids holds the size passed to the constructor.
	 */
	public  Grid grids[][]=new Grid[numofgrids][numofgrids];
	public RowTextC2D[] rowTexts=new RowTextC2D[numofgrids];
	public ColumnTextC2D[] columnTexts=new ColumnTextC2D[numofgrids];
	
	public BackToMenuButton back;
	protected ButtonGlowRed btnPause;
	public ButtonGlowRed bNextGame;
	public XButton xButton;
	protected SkipButton skipButton;
	public CheckButton checkButton;
	/**
	 * Holds the current puzzle and its row and column counts. It is created in construct and asked
	 * for a new puzzle by generatePuzzle and generateRandomizedPuzzle.
	 */
	public CombinationGenerator combgen;

	protected Checker checker=new Checker();
	public PowerupUI powerupUI;
	
	

	/**
	 * Cell size. initgrids sets 100 for a 5-wide board and 85 otherwise, and the header texts, the
	 * result images and the destroy animation all position themselves from these values.
	 */
	float gridheight = 100, gridwidth = 100;
	/**
	 * Opacity change per standard step in the manual header fades. At a step factor of 1, a full
	 * fade between 0 and 1 takes 50 steps.
	 */
	float fadeStep=0.02f;
	/**
	 * Touch feedback: the Continue and Back buttons tween to scaleExpand times their size over
	 * animPeriod when pressed.
	 */
	float animPeriod = 0.54f;
	float scaleExpand = 1.2f;
	
	/**
	 * Receives this so it can query the round through IScoreQuery. It is created during field
	 * initialisation, before any constructor body has set the mode or the grid size.
	 */
	public ScorerGP scorer = new ScorerGP(this);

	public GameMode gameMode = GameMode.Normal;
	/**
	 * When true, no hint or power-ups are built, the skip button stays active, Back leads to mode
	 * selection, and several career-only steps (leaderboard, score view, Continue button) are
	 * skipped.
	 */
	public boolean quickPlay = false;
	int directPlayCount = 0;
	int dotsNumber = -1;		// number of dots for each puzzle
	
	boolean okToGo = false;		// set once the puzzle has been constructed and may be played
	
	// control variable while launching the game directly from a menu
	boolean isDirectPlay = false;
	int level = -1;
	int stage = -1;
	/**
	 * Guards actualConstruction so the board is built only once, even if that method runs again.
	 */
	boolean constructed = false;
	
	/**
	 * Computed once when the class loads, from the screen width at that moment; addTextCongrats
	 * uses half of it as the dialogue width.
	 */
	static float bw = Helper.getScreenWidth()*0.7f;
	static float bh = 120;
	float imageScale = 90;		// size of the buttons
	float space = 10;
	
	Character2D topBar;
	Character2D timeCounterHolder;
	
	int timerValue = 0;				// target time for timecounter
	
	Character2D destroyCharacter;
	
	public boolean usedHint = false;		// indicates if hints are used
	public String backButtonText = "BACK";
	protected TextNarrative textCongrats;
	PoemView pv;
	ScoreViewAfterGame scoreView;
	Text startText;
	public boolean basicTutorial = false;
	
	long  accum = 0;				// timer variable for the win/lose image display
	float userScoreTime = -1;		// time taken to finish the puzzle, submitted as score
	
	/**
	 * Set when reset or gameSkipped hides a result image early, so step() does not show that image
	 * again. The lose path clears its flag when its delay ends, and TimeTrail clears the win flag
	 * after each automatic advance.
	 */
	boolean looseImageGoneAfterGameSkipped = false;
	boolean winImageGoneAfterGameSkipped = false;
	/**
	 * Cleared after the solved-board sound plays and never set back in this class, so the sound
	 * plays at most once per PuzzleGame.
	 */
	boolean firstTime = true;
	
	boolean 			narrationCongratsCalled = false;
	/**
	 * Fired by the Next button of the congrats dialogue and polled by the congrats course;
	 * waitPeriodCongrats is compared with accumulated Helper.getStepTime() values.
	 */
	Signal 				signalNarrationCongrats = new Signal();
	long			 	waitPeriodCongrats = 700;
	
	ArrayList<com.calmerel.pgf2d.elements.ui.Text> textPoems = new ArrayList<com.calmerel.pgf2d.elements.ui.Text>();

	public boolean 		isMemento = false;	// when set, records are not saved on die 
	public Grid 		lastRevealed = null;
	/**
	 * Size of the list passed to randomize; exposeShuffledPuzzle hands it to hint.exposeHint once
	 * the shuffle animation ends.
	 */
	int 				ShuffleAmount=0;
	
	/**
	 * Career constructor. It records level and stage for the score views and maps mode 0 to 3 to a
	 * GameMode; any other value keeps Normal. It builds only the background, the pause button, the
	 * timer holder and a mode-specific timer and start popup; the board itself waits until a
	 * popup's OK calls actualConstruction.
	 */
	public PuzzleGame(int level, int stage, int numOfGrids, int dotsNumber,
			int mode, boolean quickPlay) 
	{
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("CareerGame Start");
		this.level 	  = level;
		this.stage 	  = stage;
		this.quickPlay = quickPlay;
		numofgrids 		= numOfGrids;
		this.dotsNumber = dotsNumber;
		
		if(mode == 0)
			gameMode = GameMode.Normal;
		else if(mode == 1)
			gameMode = GameMode.Hard;
		else if(mode == 2)
			gameMode = GameMode.TimeTrail;
		else if(mode == 3)
			gameMode = GameMode.QuickTrial;
			
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("CareerGame " + getModeString());
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("Level " + level);
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("Stage " + stage);
		
		// pausableElements must exist before the add* helpers below, because they all put their
		// elements into it.
		pausableElements = new PGFSceneElement();
		addElement(pausableElements);
		fade = new FadeInOut();
		addBackground();
		addPauseButton();
		addTimeCounterHolder();
		
		// isTutorial() still returns the field's initial false at this point unless a subclass
		// overrides it, so Normal and Hard normally get the common timer and popup.
		if(gameMode == GameMode.TimeTrail)
			addTimedModeElements();
		else if(gameMode == GameMode.QuickTrial)
			addQuickTestElements();
		else if((gameMode == GameMode.Normal || gameMode == GameMode.Hard) && !isTutorial())
			addCommonTimerElements();
	}

	/**
	 * Constructor without level or stage, which both stay -1. When fromDirectPlay is set, the game
	 * count carries on from GridPuzzleController; the rest of the setup matches the career
	 * constructor.
	 */
	public PuzzleGame(int numOfGrids, int dotsNumber, int mode,
			boolean quickPlay, boolean fromDirectPlay) 
	{
			
		isDirectPlay = fromDirectPlay;
	
			System.out.println("Puzzlegame started for: " + fromDirectPlay);
			PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("QuickGame Start");
			
			fade = new FadeInOut();
			this.quickPlay = quickPlay;
			numofgrids = numOfGrids;
			this.dotsNumber = dotsNumber;
			
			if(mode == 0)
				gameMode = GameMode.Normal;
			else if(mode == 1)
				gameMode = GameMode.Hard;
			else if(mode == 2)
				gameMode = GameMode.TimeTrail;
			else if(mode == 3)
			    gameMode = GameMode.QuickTrial;
			
			// when launched through direct play, continue the direct play game count
			if(fromDirectPlay)
		 directPlayCount = GridPuzzleController.getInstance().numDirectPlayGames;
			
			pausableElements = new PGFSceneElement();
			addElement(pausableElements);
			fade = new FadeInOut();

			addBackground();
			addPauseButton();
			addTimeCounterHolder();
			
			if(gameMode == GameMode.TimeTrail)
				addTimedModeElements();
			else if(gameMode == GameMode.QuickTrial)
				addQuickTestElements();
			else if((gameMode == GameMode.Normal || gameMode == GameMode.Hard) && !isTutorial())
				addCommonTimerElements();
				
	}
	
	// Minimal scene without pause button or timer elements
	protected PuzzleGame(boolean quickPlay)
	{
		// Fixes a 5-wide Normal board with dotsNumber -1 and no timer, popup or pause button.
		// Nothing here builds the board, so a subclass must call actualConstruction or construct
		// itself.
		this.quickPlay = quickPlay;
		numofgrids = 5;
		gameMode = GameMode.Normal;
		dotsNumber = -1;
		
		pausableElements = new PGFSceneElement();
		
		addElement(pausableElements);
		fade = new FadeInOut();

		addBackground();
		addTimeCounterHolder();		
	}
	
	public  void addTimeCounterHolder()
	{
		// Image-less holder. Every TimeCounter is added to it, so fading the holder's opacity with
		// its children also fades the timer.
		timeCounterHolder = new Character2D(330, 760, 55, 0, 1);
		timeCounterHolder.setImagePath(null);
		pausableElements.addElement(timeCounterHolder);
	}
	
	private void actualConstruction()
	{
		if(!constructed)
		{
			// construct must finish before inittexts, which reads grids[0][0] for positions.
			construct(dotsNumber,quickPlay);
			inittexts();
			constructed = true;
		}

		// Outside tutorials this first puts the board into its waiting state. Every popup OK that
		// calls this method calls activateGame right after, which reverses it.
		if(!isTutorial)
			waitForStartButton();	
		
		// Only from here on does step() check the board, update the buttons and refresh the
		// combination texts.
		okToGo = true;
	}

	public void addPauseButton()
	{
		// Starts 315 pixels right of its resting x; with imageScale 90 that is screen width + 232,
		// and addAnimationTransition slides it to screen width - 83. Its y works out to screen
		// height - 102.5.
		btnPause = new ButtonGlowRed(Helper.getScreenWidth()-imageScale*1.7f+imageScale/2-65 + imageScale + 15 + 300, 10+Helper.getScreenHeight()-imageScale*1.75f+imageScale/2, imageScale, imageScale, 2, ConstantAsset.GRID_PAUSE){
			public void onHit()
			{
				super.onHit();
				// Freezes only pausableElements. The pause button and the menu are added directly
				// to this scene, so they keep receiving input.
				pausableElements.pause();
				InGamePauseMenu igpm = new InGamePauseMenu(13,PuzzleGame.this){
					public void resumePressed()
					{
						super.resumePressed();
						// Inside the anonymous menu, die() resolves to the menu's own method, so
						// it removes the menu before play resumes, not this scene.
						die();
						pausableElements.resume();
					}
				};
				addElement(igpm);
			}
		};
		addElement(btnPause);
	}
	protected PGFSceneElement pausableElements;
	
	FadeInOut fade = new FadeInOut();
	
	protected void addBackground()
	{
		// Full-screen background at z 0, added to the pausable container before anything else.
		pausableElements.addElement(new Character2D(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), 0, ConstantAsset.BG_COMMON){

			@Override
			public void init() {
				super.init();
			}

			
		});
	}
	
	
		/**
		 * Builds the board in a fixed order: arrays sized to numofgrids, the CombinationGenerator,
		 * the off-screen top bar, the buttons, result images and HUD (initelements), the hint and
		 * profile bar, the power-ups, a first puzzle, the cells, and finally the slide-in
		 * animation. initelements must run before addAnimationTransition, which tweens back and
		 * reads hud without null checks.
		 */
		protected void construct(int dotsNumber, boolean quickPlay) 
		{

			grids=new Grid[numofgrids][numofgrids];
			rowTexts = new RowTextC2D[numofgrids];
			columnTexts = new ColumnTextC2D[numofgrids];
			combgen = new CombinationGenerator(numofgrids,dotsNumber);
			// Starts just above the top of the screen (y = height + 78); addAnimationTransition
			// slides it down to height - 78.
			topBar = new Character2D(0, Helper.getScreenHeight()+78, Helper.getScreenWidth(), 78, 1, ConstantAsset.TopBar);
			addElement(topBar);
			initelements();
			
			if(!quickPlay)
				addHint();

			// Starts transparent at x -100 and is faded in by the top bar's tween callback.
			// Tutorials move it to x 10 directly.
			profileBar= new ProfileBar(this,true);
			profileBar.setX(-100);
			pausableElements.addElement(profileBar);
			profileBar.setOpacityWithChilds(0f);
			
			if(isTutorial)
				profileBar.setX(10);
			
			if(!quickPlay)
			{
				powerupUI = new PowerupUI(this);
				pausableElements.addElement(powerupUI);
			}

			// Sets totalDots for the first puzzle, which getHardness and getDotsNumber read later.
			generatePuzzle();
			
			initgrids();
			System.out.println("Profile bar " + profileBar);
			System.out.println("Fade " + fade);
			addAnimationTransition();
		}
		public ProfileBar profileBar;
		





	/**
	 * Moves the HUD elements from their off-screen start positions to their resting places and
	 * fades them in. Elements built only in some modes are null-checked, but back and hud are
	 * expected to exist because initelements always creates them.
	 */
	private void addAnimationTransition() 
	{
		// The profile bar fade starts only after the top bar finishes sliding, through this
		// callback.
		Tween.to(topBar, 8, AnimationTime.BtnAnimOut).target(0, Helper.getScreenHeight()-78).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() 
		{
			
			@Override
			public void onEvent(int type, BaseTween<?> source) 
			{
				 					
				fade.fadeIn(profileBar, null, AnimationTime.BtnAnimOut,true, 0f);
			}
		});
		
		if(powerupUI!=null)
		{
					
			float startX = 0; 
					
					
			// Power-up buttons are laid out left to right at startX plus multiples of the first
			// button's width plus space (10). For example, with a width of 80 the second button
			// sits at startX + 90.
			float widthGap = powerupUI.reveil.getW();
					
			// Non-fun profiles show four buttons starting at 0.845 of the screen width minus 389
			// (with imageScale 90). Fun profiles remove freeze and start three buttons further
			// right, at 0.925 of the width minus 389.
			if(!ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun())
			{
				startX = Helper.getScreenWidth()*0.845f-imageScale*1.7f+imageScale/2-(imageScale*1.7f-imageScale/2)*2-65;
				
				Tween.to(powerupUI.reveil, 8, AnimationTime.BtnAnimOut).target(startX, powerupUI.reveil.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				fade.fadeIn(powerupUI.reveil, null, AnimationTime.BtnAnimOut,true, 0f);
				Tween.to(powerupUI.freeze, 8, AnimationTime.BtnAnimOut).target(startX+1*widthGap+space*1, powerupUI.freeze.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				fade.fadeIn(powerupUI.freeze, null, AnimationTime.BtnAnimOut,true, 0f);
				Tween.to(powerupUI.shuffle, 8, AnimationTime.BtnAnimOut).target(startX+2*widthGap+space*2, powerupUI.shuffle.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				fade.fadeIn(powerupUI.shuffle, null, AnimationTime.BtnAnimOut,true, 0f);
				Tween.to(powerupUI.fixedBlock, 8, AnimationTime.BtnAnimOut).target(startX+3*widthGap+space*3, powerupUI.fixedBlock.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());	
				fade.fadeIn(powerupUI.fixedBlock, null, AnimationTime.BtnAnimOut,true, 0f);
				

			}

			else
			{

				powerupUI.freeze.setOpacityWithChilds(0);
				powerupUI.freeze.die();
		
				startX = Helper.getScreenWidth()*0.925f-imageScale*1.7f+imageScale/2-(imageScale*1.7f-imageScale/2)*2-65;
				Tween.to(powerupUI.reveil, 8, AnimationTime.BtnAnimOut).target(startX, powerupUI.reveil.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				fade.fadeIn(powerupUI.reveil, null, AnimationTime.BtnAnimOut,true, 0f);
				Tween.to(powerupUI.shuffle, 8, AnimationTime.BtnAnimOut).target(startX+1*widthGap+space*1, powerupUI.shuffle.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				fade.fadeIn(powerupUI.shuffle, null, AnimationTime.BtnAnimOut,true, 0f);
				Tween.to(powerupUI.fixedBlock, 8, AnimationTime.BtnAnimOut).target(startX+2*widthGap+space*2, powerupUI.fixedBlock.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				fade.fadeIn(powerupUI.fixedBlock, null, AnimationTime.BtnAnimOut,true, 0f);
					
				
			}
					
		}
		
		if(hint!=null)
		{
			// Centres the hint over the fixed-block slot at screen width - 173, shifted 15 left.
			// It reads powerupUI, which construct creates under the same !quickPlay condition as
			// the hint.
			Tween.to(hint, 8, AnimationTime.BtnAnimOut).target((Helper.getScreenWidth()-imageScale*1.7f+imageScale/2-65)+(powerupUI.fixedBlock.getW()/2)-hint.getW()/2-15, hint.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			fade.fadeIn(hint, null, AnimationTime.BtnAnimOut,true, 0f);
		}
		
		if(btnPause!=null)
		{
			Tween.to(btnPause, 8, AnimationTime.BtnAnimOut).target(Helper.getScreenWidth()-imageScale*1.7f+imageScale/2-65 + imageScale, btnPause.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			fade.fadeIn(btnPause, null, AnimationTime.BtnAnimOut,false, 0f);
		}
		
		
		Tween.to(back, 8, AnimationTime.BtnAnimOut).target(10, 10).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
		fade.fadeIn(back, null, AnimationTime.BtnAnimOut,false, 0f);
		
		if(checkButton!=null)
		{
			if(quickPlay)
				Tween.to(checkButton, 8, AnimationTime.BtnAnimOut).target(930, 230).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			else
				Tween.to(checkButton, 8, AnimationTime.BtnAnimOut).target(930, 130).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			
			fade.fadeIn(checkButton, null, AnimationTime.BtnAnimOut,false, 0f);
		}
		
		if(xButton!=null)
		{
			// The target is read before the shift, so the button slides from 150 pixels to the
			// right back to where initelements placed it; skipButton below does the same from 300
			// pixels.
			Tween.to(xButton, 8, AnimationTime.BtnAnimOut).target(xButton.getX(), xButton.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			xButton.setX(xButton.getX()+150);
			fade.fadeIn(xButton, null, AnimationTime.BtnAnimOut,false, 0f);
		}
		
		if(skipButton!=null)
		{
			Tween.to(skipButton, 8, AnimationTime.BtnAnimOut).target(skipButton.getX(), skipButton.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			skipButton.setX(skipButton.getX()+300);
			fade.fadeIn(skipButton, null, AnimationTime.BtnAnimOut,false, 0f);
		}
		
		if(hud.txtHighScore!=null)
		{
			Tween.to(hud.txtHighScore, 8, AnimationTime.BtnAnimOut).target(950, Helper.getScreenHeight()-110).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
		}
		
		if(hud.txtCurrentScore!=null)
		{
			Tween.to(hud.txtCurrentScore, 8, AnimationTime.BtnAnimOut).target(950, hud.txtCurrentScore.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
		}
		
		if(timeCounter!=null)
		{
			timeCounterHolder.setOpacityWithChilds(0f);
			try
			{
				// The timer holder fades in for trial modes in quick play, for TimeTrail in any
				// game, and otherwise only for non-fun profiles; in every other case it stays
				// transparent. An exception from the profile lookup is printed and also leaves it
				// transparent.
				if((quickPlay && isTrialGame()) || gameMode.equals(GameMode.TimeTrail))
				{
				fade.fadeIn(timeCounterHolder, null, AnimationTime.BtnAnimOut,true, 0f);
				}
				else if(!ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun())
				{
					
				    fade.fadeIn(timeCounterHolder, null, AnimationTime.BtnAnimOut,true, 0f);
				   
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Animates every element off screen or to transparent. The scene itself is torn down only by
	 * endDestroy, called from the back button's move callback, so that tween decides when the
	 * scene ends.
	 */
	@Override
	public void destroyScene() 
	{
		
		// destroyCharacter is reused as a scratch reference for each element in turn. The callback
		// below reassigns it before using it, so its later values do not affect that callback.
		destroyCharacter = profileBar;
		Tween.to(destroyCharacter, 5, AnimationTime.TextFadeIn).target(0).ease(TweenEquations.easeNone).start(Helper.getTweenManager());
		
		if(grids!=null)
		{
		// Header texts leave 1000 pixels left of their layout positions (row texts) or 1000 pixels
		// below them (column texts).
		for(int j=0;j<rowTexts.length;j++)
		Tween.to(rowTexts[j], 8, AnimationTime.BtnAnimOut).target(backx+(j*gridwidth+15+60+15)-1000,gridTop+40).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			
		for(int j=0;j<columnTexts.length;j++)
		Tween.to(columnTexts[j], 8, AnimationTime.BtnAnimOut).target(40,gridTop-gridheight*j-43+10-1000).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
		}
			
		Tween.to(destroyCharacter, 6, AnimationTime.TextFadeIn).target(0,0,0).ease(TweenEquations.easeNone).start(Helper.getTweenManager()).setCallback(new TweenCallback() 
		{
			
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) 
			{
				destroyCharacter = topBar;
				Tween.to(destroyCharacter, 8, AnimationTime.BtnAnimOut).target(0,Helper.getScreenHeight()+78).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			}
		});
		if(btnPause!=null)
		{
			destroyCharacter = btnPause;
			TweenPresetsCharacter2D.moveTo(destroyCharacter, Helper.getScreenWidth()-imageScale*1.7f+imageScale/2-65 + imageScale + 15 + 300, Helper.getScreenHeight()-imageScale*1.75f+imageScale/2, AnimationTime.BtnAnimOut, TweenEquations.easeOutQuad);
			fade.fadeOut(destroyCharacter, null, AnimationTime.BtnAnimOut,true, 0f);
		}
		if(hint!=null)
		{
			destroyCharacter = hint;
			TweenPresetsCharacter2D.moveTo(destroyCharacter, Helper.getScreenWidth()-imageScale*1.7f+imageScale/2-65+500, Helper.getScreenHeight()-imageScale*1.75f+imageScale/2, AnimationTime.BtnAnimOut, TweenEquations.easeOutQuad);
			fade.fadeOut(destroyCharacter, null, AnimationTime.BtnAnimOut,true, 0f);
		}
		
		if(powerupUI!=null)
		{
			destroyCharacter = powerupUI.fixedBlock;
			Tween.to(destroyCharacter, 8, AnimationTime.BtnAnimOut).target(Helper.getScreenWidth()-imageScale*1.7f+imageScale/2-1*(imageScale*1.7f-imageScale/2)-65+500, Helper.getScreenHeight()-imageScale*1.75f+imageScale/2).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			fade.fadeOut(destroyCharacter, null, AnimationTime.BtnAnimOut,true, 0f);
			
			if(powerupUI!=null)
			{
			destroyCharacter = powerupUI.shuffle;
			Tween.to(destroyCharacter, 8, AnimationTime.BtnAnimOut).target(Helper.getScreenWidth()-imageScale*1.7f+imageScale/2-1*(imageScale*1.7f-imageScale/2)-65+500, Helper.getScreenHeight()-imageScale*1.75f+imageScale/2).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			}
			if(powerupUI!=null)
			{
			destroyCharacter = powerupUI.reveil;
			Tween.to(destroyCharacter, 8, AnimationTime.BtnAnimOut).target(Helper.getScreenWidth()-imageScale*1.7f+imageScale/2-1*(imageScale*1.7f-imageScale/2)-65+500, Helper.getScreenHeight()-imageScale*1.75f+imageScale/2).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			}
			if(powerupUI!=null)
			{
			destroyCharacter = powerupUI.freeze;
			Tween.to(destroyCharacter, 8, AnimationTime.BtnAnimOut).target(Helper.getScreenWidth()-imageScale*1.7f+imageScale/2-1*(imageScale*1.7f-imageScale/2)-65+500, Helper.getScreenHeight()-imageScale*1.75f+imageScale/2).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			}
		}
		destroyCharacter = back;
		TweenPresetsCharacter2D.moveTo(destroyCharacter, -110, 10, AnimationTime.BtnAnimOut, TweenEquations.easeOutQuad).setCallback(new TweenCallback() 
		{
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				
				
				endDestroy();
			}
		});
		
		
		fade.fadeOut(destroyCharacter, null, AnimationTime.BtnAnimOut,true, 0f);

		
	
		if(grids!=null)
		{
		// Each cell runs its own disappear animation, while the header alpha is zeroed at once.
		for(int i=0;i<numofgrids;i++)
		 		for(int j=0;j<numofgrids;j++)
		 		{
		 			grids[i][j].tweenDisappear();
		 		}
		for(int i=0;i<rowTexts.length;i++)
			rowTexts[i].getColor().a=0;
		for(int i=0;i<columnTexts.length;i++)
			columnTexts[i].getColor().a=0;
		}
			
		if(checkButton!=null)
		{
			destroyCharacter = checkButton;
			TweenPresetsCharacter2D.moveTo(destroyCharacter, checkButton.getX()+500, checkButton.getY(), AnimationTime.BtnAnimOut, TweenEquations.easeOutQuad);
			fade.fadeOut(destroyCharacter, null, AnimationTime.BtnAnimOut,true, 0f);
		}
		
		if(xButton!=null)
		{
			destroyCharacter = xButton;
			TweenPresetsCharacter2D.moveTo(destroyCharacter, destroyCharacter.getX()+500, destroyCharacter.getY(), AnimationTime.BtnAnimOut, TweenEquations.easeOutQuad);
			fade.fadeOut(destroyCharacter, null, AnimationTime.BtnAnimOut,true, 0f);
		}

		if(skipButton!=null)
		{
			destroyCharacter = skipButton;
			TweenPresetsCharacter2D.moveTo(destroyCharacter, skipButton.getX()+500, skipButton.getY(), AnimationTime.BtnAnimOut, TweenEquations.easeOutQuad);
			fade.fadeOut(destroyCharacter, null, AnimationTime.BtnAnimOut,true, 0f);
		}
		
		if(hud!=null && hud.txtHighScore!=null)
		{
			
			Tween.to(hud.txtHighScore, 8, AnimationTime.BtnAnimOut).target(1450, Helper.getScreenHeight()-110).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
		}
		
		if(hud!=null && hud.txtCurrentScore!=null)
		{
			Tween.to(hud.txtCurrentScore, 8, AnimationTime.BtnAnimOut).target(1450, hud.txtCurrentScore.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
		}
		
		if(timeCounter!=null)
		{	
			timeCounter.pause();
			fade.fadeOut(timeCounterHolder, null, AnimationTime.BtnAnimOut, false, 0f);
		}
				
		// The poem scroller leaves to the left (-1120) in quick play and off the right edge
		// otherwise.
		if(pv!=null)
		{
			if(quickPlay )
			{
				if(pv.scroller!=null)
				{
					System.err.println("Quick Play ***************************");
					TweenPresetsCharacter2D.moveTo(pv.scroller, -1120, pv.scroller.getY(), 0.5f);
				}
			}
			else
			{
			if(pv.scroller!=null)
			{
				System.err.println("*************Not Quick Play ***************************");
				
			  TweenPresetsCharacter2D.moveTo(pv.scroller, Helper.getScreenWidth(), pv.scroller.getY(), 0.5f);
			}			
			}
		}
			
		if(scoreView!=null)
			if(scoreView.scroller!=null)
				TweenPresetsCharacter2D.moveTo(scoreView.scroller, -807, scoreView.getY(), 0.5f);

		// bNextGame exists only outside quick play, matching the condition in initelements.
		if(!quickPlay)
		{
			fade.fadeOut(bNextGame, null, AnimationTime.BtnAnimOut*2f, false, 0f);
			Tween.to(bNextGame, 8, AnimationTime.BtnAnimOut).target(1430,30).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());	
		}
				
		if(quickPlay)
		{
			PlatformGridPuzzle.getInstance().osSpecificFunctions.showChartboost();


		}
	}

	@Override
	public void init() 
	{
		super.init();

		// Binds the four sound names used during play (reveal, hide, buz, clap) to the assets
		// registered in registerAssets under ting, swoosh, buz and clap, so those registrations
		// must already exist. It then switches to in-game music.
		Field.getFirstSubscriber("fieldAudio", FSAudioHandler.class).registerAudio("reveal", Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).getRegisteredAsset("ting", Sound.class, this));
		Field.getFirstSubscriber("fieldAudio", FSAudioHandler.class).registerAudio("hide", Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).getRegisteredAsset("swoosh", Sound.class, this));
		Field.getFirstSubscriber("fieldAudio", FSAudioHandler.class).registerAudio("buz", Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).getRegisteredAsset("buz", Sound.class, this));
		Field.getFirstSubscriber("fieldAudio", FSAudioHandler.class).registerAudio("clap", Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).getRegisteredAsset("clap", Sound.class, this));
		SoundManger.getInstance().playInGame();
	}
			
	protected void addHint() 
	{
		hint = new Hint(this);
		pausableElements.addElement(hint);
		// Trial modes keep the hint element but deactivate it from the start.
		if(gameMode == GameMode.QuickTrial || gameMode == GameMode.TimeTrail)
			hint.deactivate();
	}
	
	/**
	 * TimeTrail setup. Career games take the countdown length from GameGenerator for the profile's
	 * current level, and quick play uses 60 seconds. The counter is created paused and hidden, and
	 * its runnable ends the run through gameOverTimed.
	 */
	protected void addTimedModeElements() 
	{
		if( !quickPlay )
		{
			timerValue = GameGenerator.getInstance().getTimedModeTime(ProfileManager.getInstance().getCurrentProfile().getLevelData().level);
		}
		else
			timerValue = 60;
		
		// The length is passed in milliseconds plus one, so 60 seconds becomes 60001. Hard passes
		// 3000 as the last argument instead of 2000.
		timeCounter = new TimeCounter(40,40,5,timerValue*1000+1,true,new Runnable(){

			@Override
			public void run() 
			{
				gameOverTimed();
			}
			
		},(gameMode != GameMode.Hard)?2000:3000);
		timeCounterHolder.addElement(timeCounter);
		timeCounter.setVisible(false);
		timeCounter.pause();

		
		if( quickPlay )
		{
		// Stored in start so that activateGame and deactivateGame can hide and restore this popup.
		// Its OK runs onTrialGameStart, builds the board, then activates it.
		start = new DrPopUp(false,10,"Solve as many puzzles as possible in "+ timerValue +" seconds",35,this){

			@Override
			public void okPressed() {
				super.okPressed();
				onTrialGameStart();
				actualConstruction();
				activateGame();
			}

			@Override
			protected void thisDie() {
				deactivate();
			}
		};
		pausableElements.addElement(start);
		}
		else
		{
			// The career variant is kept in a local variable, so deactivateGame cannot restore it.
			DrPopUp popup = new DrPopUp(false,10,"Solve as many puzzles as possible in "+ timerValue +" seconds",35,this){

				@Override
				public void okPressed() {
					super.okPressed();

					onTrialGameStart();
					actualConstruction();
					activateGame();
				}

				@Override
				protected void thisDie() {
					deactivate();
				}
				
			};
			pausableElements.addElement(popup);
		}
		
	}

	/**
	 * Hook for subclasses, called from the trial start popups' OK before the board is built.
	 */
	public void onTrialGameStart()
	{;};
	DrPopUp start;
	
	public void addTimerForTutorial()
	{
		// Tutorial timer: it starts at zero with an empty runnable, sits at (800, 250), and is
		// visible and running at once instead of waiting for a start popup.
		timeCounter = new TimeCounter(40,40,5,0,false,new Runnable(){

			@Override
			public void run() 
			{
			
				
			}
			
		},1000f);
		timeCounter.setCountUpLimited(false);
		timeCounter.setY(250);
		timeCounter.setX(800);
		timeCounterHolder.addElement(timeCounter);
		timeCounter.activate();
		timeCounter.setVisible(true);
		timeCounter.resume();
	}
	
	/**
	 * Normal and Hard setup: a timer from zero with no end action, kept paused, hidden and with a
	 * transparent holder until activateGame. Career games in non-fun profiles get a target popup
	 * built from the level's grade state; all other games get a plain start popup.
	 */
	private void addCommonTimerElements() 
	{	
		System.err.println("################### adding common timer elements" + " " + quickPlay);
		timerValue = 0;
		
		timeCounter = new TimeCounter(40,40,5,timerValue*1000,false,new Runnable(){

			@Override
			public void run() 
			{
			
				
			}
			
		},(gameMode != GameMode.Hard)?2000:3000);
		timeCounter.setCountUpLimited(false);
		timeCounterHolder.addElement(timeCounter);
		timeCounterHolder.setOpacityWithChilds(0f);
		timeCounter.setVisible(false);
		timeCounter.pause();
		
		
		if(!quickPlay && !ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun())
		{
		// Builds its text in addText from getMinimumAverageGradeHeader: "Target", then a grade
		// line, then a time and accuracy line.
		DrPopUp objectives = new DrPopUp(false,10,"",35,this){

			@Override
			protected void thisDie() {
				deactivate();
			}

			@Override
			public void addText() {
				super.addText();
				System.err.println("AISE AIKHANE AISE!!");
				text = "";
				textW=35;
				String[] data  = getMinimumAverageGradeHeader();
				if(!text.equals(""))
					data[0] = text;
				
				// On the profile's level 0 the popup drops the grade line and only asks the player
				// to complete the puzzle.
				if(ProfileManager.getInstance().getCurrentProfile().getCurrentLevel() == 0)
					data[0] = "";
				if(!text.equals(""))
					data[1] = text;
				
				
				if(ProfileManager.getInstance().getCurrentProfile().getCurrentLevel() == 0)
					data[1] = "Complete the puzzle";
				
				text = "Target" + "\n" + data[0] + "\n" + data[1];
				
				// Moves the text 10 on y from where super.addText placed it.
				texts.setY(texts.getY() + 10);
			}
			
			// Only the newest unlocked level (currentLevel + 1 equal to the number of level
			// records) gets a grade target; older levels show "Get Ready".
			private String[] getMinimumAverageGradeHeader()
			{
				String headerText, bodyText;
				String[] popupText =new String[2];
			
				
				int currentLevel = ProfileManager.getInstance().getCurrentProfile().getCurrentLevel();
				int unlockedLevel = ProfileManager.getInstance().getCurrentProfile().allLevelData.size();
				
				LevelData currentLevelData = ProfileManager.getInstance().getCurrentProfile().getLevelData(currentLevel);
				int bossStageRequiredPoint = GameGenerator.getInstance().getBossStageMinGrade(currentLevel);
				
				System.err.println("All level data size : " + ProfileManager.getInstance().getCurrentProfile().allLevelData.size());
				System.err.println("Current level : " + currentLevel );
				
				if(currentLevel + 1 == unlockedLevel)
				{
					//Is current level
					
					System.err.println("Total stage " + currentLevelData.currentStreak.size());
					System.err.println("Current stage " + currentLevelData.currentStreakIndex);
					System.err.println("Unlocked :  " + currentLevelData.isUnLocked.size());
					
					System.err.println("Current average grade :  " + currentLevelData.getLevelGrade());
					System.err.println("Stage grade :  " + currentLevelData.getStageGrade(currentLevelData.currentStreakIndex));
					System.err.println("Stage grade point:  " + String.valueOf(currentLevelData.gradeScores.get(String.valueOf(currentLevelData.currentStreakIndex))));
					System.err.println("Level grade point:  " + currentLevelData.levelGradePoint);
					System.err.println("Required point:  " + GameGenerator.getInstance().getBossStageMinGrade(currentLevel));
					
					
					int stageGradePoint = 0;
					
					
							
					// A stage without a saved grade counts as 0 points, so any positive target is
					// shown.
					if(currentLevelData.gradeScores.containsKey(String.valueOf(currentLevelData.currentStreakIndex)))
						stageGradePoint = currentLevelData.gradeScores.get(String.valueOf(currentLevelData.currentStreakIndex));
				 
					
					// Below the boss stage minimum, the shortfall is multiplied by the unlocked
					// entries minus one, added to the minimum and capped at 100. Example: minimum
					// 70, average 60, three entries gives (70-60)*2+70 = 90, so the grade for 90
					// is shown unless this stage already has 90 or more.
					if(currentLevelData.levelGradePoint < bossStageRequiredPoint)
					{
						System.err.println("Current level grade point is less than boss stage point");
						
						//Level grade point is less than boss stage required point
						
						int pointNeeded = bossStageRequiredPoint - currentLevelData.levelGradePoint;
						
						if(currentLevelData.isUnLocked.size() > 1)
						{
							pointNeeded = pointNeeded * (currentLevelData.isUnLocked.size() - 1);
							pointNeeded += bossStageRequiredPoint;
							pointNeeded = Math.min(pointNeeded, 100);
						}
						
						System.err.println("point needed " + pointNeeded);
						if(pointNeeded > stageGradePoint )
						{
							String grade = ScorerGP.getInstance().calculateGradeString(pointNeeded);
							headerText = "Grade - " + grade;
							bodyText   = getBodyTextFromGrade(grade);
						}
						else
						{
							headerText = "";
							bodyText   = "Get Ready";
						}
					}
					else
					{
						// Once the average meets the minimum, the target is simply the boss stage
						// minimum.
						System.err.println("Current level grade point is greater than or equal to boss stage point. Showing average requirements");
						//Level grade point is greater than or equal boss stage required average point.  
						
						int pointNeeded = bossStageRequiredPoint;
						
						
						
						String grade = ScorerGP.getInstance().calculateGradeString(pointNeeded);
						headerText = "Grade - " + grade ;
						bodyText   = getBodyTextFromGrade(grade);
						
						
					}
					
						
				}
				else
				{
					//Not current level
					
					headerText = "";
					bodyText   = "Get Ready";
				}
				
				popupText[0] = headerText;
				popupText[1] = bodyText;
				
				return popupText;
				
			}

			// Target time is the level's three-star time plus 4 seconds per grade index; a
			// three-star time of 30 with index 2 shows 38s. Accuracy is always shown as 92%.
			private String getBodyTextFromGrade(String grade) 
			{
				int index = ScorerGP.getInstance().getGradeIndex(grade);
				
				int timeForSelectedGrade = (int)ScorerGP.getInstance().getLevelStar3Time() + index * 4;
				
				return "Time - " + timeForSelectedGrade + "s" + "\n" + "Accuracy - " + "92%";
			}
			
			@Override
			public void okPressed() 
			{
				super.okPressed();
				actualConstruction();
				activateGame();
			}
		};
		pausableElements.addElement(objectives);
		}
		else
		{
			// Plain start popup for quick play and fun profiles; thisDie deactivates it through
			// the start field.
			start = new DrPopUp(false,10,"Solve the puzzle as quickly as possible",35,this){

				@Override
				public void okPressed() {
					super.okPressed();
					onTrialGameStart();
					actualConstruction();
					activateGame();
				}

				@Override
				protected void thisDie() {
					start.deactivate();
				}
				
			};
			pausableElements.addElement(start);
		}
	}
	/**
	 * QuickTrial setup: picks one of three time quantities from ScoreConstants at random, then
	 * builds a paused, hidden timer from it and a start popup. The chosen quantity is later
	 * reported through getTimeQuantityForQuickMode.
	 */
	protected void addQuickTestElements() 
	{
		System.err.println("################### adding quick timer elements");
		// A random value from 0 to 999 reduced mod 3 gives index 0, 1 or 2 into the three
		// constants.
		int trialGameMode = (int)(Math.random()*1000);
		trialGameMode = trialGameMode % 3;
		timerValue = new int[]{ScoreConstants.TIME_QUANTITY_FOR_QUICK1,ScoreConstants.TIME_QUANTITY_FOR_QUICK2,ScoreConstants.TIME_QUANTITY_FOR_QUICK3}[trialGameMode];
		timeCounter = new TimeCounter(40,40,5,timerValue*1000,false,new Runnable(){

			@Override
			public void run() 
			{
			}
			
		},(gameMode != GameMode.Hard)?2000:3000);
		timeCounter.setCountUpLimited(false);
		timeCounterHolder.addElement(timeCounter);
		timeCounter.setVisible(false);
		timeCounter.pause();

		
		
	
		
		if(!quickPlay && !ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun())
		{
			DrPopUp popup = new DrPopUp(false,10,"Solve the puzzle as quickly as possible",35,this){

				@Override
				public void okPressed() {
					super.okPressed();

					onTrialGameStart();
					actualConstruction();
					activateGame();
				}

				@Override
				protected void thisDie() {
					deactivate();
				}
				
			};
			pausableElements.addElement(popup);
		}
		else
		{
				start = new DrPopUp(false,10,"Solve the puzzle as quickly as possible",35,this){

				@Override
				public void okPressed() {
					super.okPressed();
					onTrialGameStart();
					actualConstruction();
					activateGame();
				}

				@Override
				protected void thisDie() {
					// Besides deactivating, this start popup also hides its text when it dies.
					start.deactivate();
					start.texts.setVisible(false);
				}
				
				@Override
				public void step() {
					super.step();
					System.out.println("Start step");
				}
				
			};
			pausableElements.addElement(start);
		}
	}
	
	public void checkAndDeclareResult()
	{
		// Delegates to the check button, so construction must already have created it.
		checkButton.check();
	}
	
	@Override
	public void registerAssets() {
		// Registers the four sounds under the asset keys that init later looks up.
		super.registerAssets();
 
		Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).
		registerAsset(this, "ting", ConstantAsset.SOUND_TING, Sound.class);
		
		Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).
		registerAsset(this, "clap", ConstantAsset.SOUND_APPLAUSE, Sound.class);
		
		Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).
		registerAsset(this, "swoosh", ConstantAsset.SOUND_SWOOSH, Sound.class);
		
		Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).
		registerAsset(this, "buz", ConstantAsset.SOUND_BUZZER, Sound.class);
	}

	public void waitForStartButton() 
	{
			
		// Puts the board into its waiting state. Quick play outside the trial modes goes live at
		// once, while trial modes and every career game stay deactivated until activateGame.
		if(quickPlay)
		{
			if(isTrialGame()) 
				deactivateGame();
			else
				activateGame();
		}
		else
		{
			deactivateGame();		
		}
	}
	
	/**
	 * Turns on play. The hint, power-ups and timer start, the start popup hides, the check and
	 * skip buttons turn white and resume, and every header and cell resumes. It uses xButton,
	 * checkButton and the header arrays without null checks, so construct and inittexts must have
	 * run; xButton is created only outside tutorials.
	 */
	protected void activateGame()
	{
		
		
		if(hint != null)
			hint.activate();
		if(powerupUI != null)
			powerupUI.activate();
		if(start != null)
			start.deactivate();
		System.out.println("Activating game");
		if(timeCounter != null)
		{	
		 System.out.println("Time counter is set to visible at: " + timeCounter.getX() + " : " + timeCounter.getY() );
		 timeCounter.activate();
		 timeCounter.setVisible(true);
		 timeCounter.resume();
		}
	
		xButton.activate();
		checkButton.activate();
		checkButton.resume();
		checkButton.setColor(Color.WHITE);
		// The glow is cleared here; checkPuzzleState turns it back on each step while the board is
		// solved.
		checkButton.enableGlow(false);
		
		if(quickPlay)
		{
			// skipButton is always created but resumed here only in quick play.
			skipButton.resume();
			skipButton.setColor(Color.WHITE);
		}
		
		
			for(int i = 0; i < numofgrids; i++)
				rowTexts[i].setVisible(true);
		
			for(int i = 0; i < numofgrids; i++)
				columnTexts[i].setVisible(true);
		
			for(int i = 0; i < numofgrids; i++)
				 for(int j = 0; j < numofgrids; j++)
				 {
					 grids[i][j].resume();
				 }
	}
	
	/**
	 * Reverse of activateGame. It pauses the cells, grays and pauses the check and skip buttons,
	 * hides the headers and timer, and brings the start popup back if it was hidden.
	 */
	protected void deactivateGame()
	{
		if(hint != null)
			hint.deactivate();
		
		if(powerupUI != null)
			powerupUI.deactivate();
		
		// Only a running timer is paused and hidden; an already paused timer keeps its current
		// visibility.
		if(timeCounter != null && !timeCounter.isPaused())
		{
			timeCounter.pause();
			timeCounter.setVisible(false);
		}
		
		if(start != null && !start.isActive())
		{
		    start.activate();
		    start.restore();
		}
		
		if(checkButton != null)
		{
			checkButton.pause();
			checkButton.setColor(Color.GRAY);
		}
			
				
		if(skipButton != null)
		{
			skipButton.pause();
			skipButton.setColor(Color.GRAY);
		}	
		
		int i,j;
		
		for(i = 0; i < numofgrids; i++)
			rowTexts[i].setVisible(false);
	
		for(i = 0; i < numofgrids; i++)
			columnTexts[i].setVisible(false);
	
		for(i = 0; i < numofgrids; i++)
			 for(j = 0; j < numofgrids; j++)
			 {
				 grids[i][j].pause();
			 }
	}
	
	protected boolean isTrialGame()
	{
		return (gameMode == GameMode.TimeTrail || gameMode == GameMode.QuickTrial);
	}
	
	/**
	 * Empty hook; the Continue button calls it instead of the career handler when basicTutorial is
	 * set.
	 */
	public void goToNextTutorial()
	{
		
		
	}
	
	private void addXButton(float x, float y,PuzzleGame puzgame)
	{
		xButton = new XButton(x,y,puzgame);
		addElement(xButton);
	}

	public void addXButton(float x, float y)
	{
		xButton = new XButton(x,y,this);
		addElement(xButton);
	}
	
	/**
	 * Creates the buttons, result images and HUD. In quick play the check and X buttons sit 100
	 * higher (y 230/240 instead of 130/140). The check button starts at x 1230, 300 right of the x
	 * 930 that addAnimationTransition moves it to.
	 */
	private void initelements()
	{
		if(quickPlay)
		{
			checkButton = new CheckButton(1230, 230,this);
			if(!isTutorial)
			{
				if(gameMode == GameMode.Hard)
					addXButton(830,240,this);
				else
					addXButton(830,240,this);
			}
		}
		else
		{
			checkButton = new CheckButton(1230, 130,this);
			if(!isTutorial)
			{
				if(gameMode == GameMode.Hard)
					addXButton(830,140,this);
				else
					addXButton(830,140,this);
			}
		}
		
		pausableElements.addElement(checkButton);
		

		// The skip button is always built but deactivated outside quick play.
		skipButton = new SkipButton(930,130,this);
		pausableElements.addElement(skipButton);
		
		if(!quickPlay)
			skipButton.deactivate();
		
		if(!quickPlay)
		{
			// Continue button, starting off screen at x 1430. Its init deactivates it, and
			// addNextGameTransition slides it to x 930 when a result is shown.
			bNextGame = new ButtonGlowRed(1430, 30, 325, 84, 3, ConstantAsset.GRID_COMMON_BUTTON){
				@Override
				public void onHit()
				{
					super.onHit();
					if(basicTutorial)
					{
						goToNextTutorial();
					}
					
					else
					{
						SoundManger.getInstance().playMenu();
						// Career completion reports whether a hint was used, together with the
						// time stored in userScoreTime by gameWon.
						CareerEventsHandler.getInstance().onStageCompleted(usedHint,userScoreTime);
					}
				}
				@Override
				public void init()
				{
					super.init();
					bNextGame.deactivate();
				}
				@Override
				public void addText()
				{
					txt= new TextWrapped(getX(),getY()+55,35,45,getZ()+1,"glowRedGameText",ConstantAsset.BUTTON_FONT_PATH,"",true,getW(),false);
		    		txt.setColor(Color.WHITE);
		        	addElement(txt);
		        	txt.setAlignment(BitmapFont.HAlignment.CENTER);
		        	txt.setText("Continue");
				}
				@Override
				public boolean touchDown(int screenX, int screenY, int pointer,
						int button) 
				{
					// Touch down grows the button by scaleExpand to 390 by 100.8; dragging off it
					// shrinks it back to 325 by 84.
					if(checkHit(screenX, screenY))
					{	
			    		setColor(ConstantAsset.GRID_BUTTONGLOW);
			    		bNextGame.setColor(ConstantAsset.GRID_BUTTONGLOW);
			    		Tween.to(bNextGame, 3, PuzzleGame.this.animPeriod).target(325*PuzzleGame.this.scaleExpand, 84*PuzzleGame.this.scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
						return true;
					}
					else
						return false;
				}
				@Override
				public boolean touchDragged(int screenX, int screenY, int pointer) 
				{	
					if(!checkHit(screenX, screenY))
						Tween.to(bNextGame, 3, PuzzleGame.this.animPeriod).target(325, 84).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return super.touchDragged(screenX, screenY, pointer);
				}
				@Override
				public boolean touchUp(int screenX, int screenY, int pointer,
						int button)
				{
					// Releasing over the button shrinks it, and onHit fires only when the shrink
					// tween finishes.
					if(checkHit(screenX, screenY))
					{
						this.setColor(ConstantAsset.GRID_BUTTONGLOW);
						bNextGame.setColor(ConstantAsset.GRID_BUTTONGLOW);

						Tween.to(bNextGame, 3, PuzzleGame.this.animPeriod).target(325, 84).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int arg0, BaseTween<?> arg1) {
								
								
								onHit();
							}
						});
						
						
						return true;
					}
					else
						return false;
				}
			};
			pausableElements.addElement(bNextGame);
		}
		
		

		// Back button with the same grow-on-touch feedback at 117 by 94 (140.4 by 112.8 while
		// pressed). Releasing over it calls confirmBack at once and onHit only after the shrink
		// tween.
		back = new BackToMenuButton(930,30)	
		{
			
			
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) 
			{
				if(checkHit(screenX, screenY))
				{	
					setColor(ConstantAsset.GRID_BUTTONGLOW);
		    		Tween.to(back, 3, PuzzleGame.this.animPeriod).target(117*PuzzleGame.this.scaleExpand, 94*PuzzleGame.this.scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}
				else
					return false;
			}
			
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) 
			{	
				if(!checkHit(screenX, screenY))
					Tween.to(back, 3, PuzzleGame.this.animPeriod).target(117, 94).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			
				return super.touchDragged(screenX, screenY, pointer);
			}
			
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button)
			{
				if(checkHit(screenX, screenY))
				{
					setColor(1, 1, 1, 1);
					Tween.to(back, 3, PuzzleGame.this.animPeriod).target(117, 94).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							onHit();
						}
					});
					confirmBack();	
					return true;
				}
				else
					return false;
			}
		};
		pausableElements.addElement(back);
		// Back is inactive for career games outside tutorials and for every direct-play game; it
		// stays usable in quick play and in tutorials.
		if((!isTutorial() && !quickPlay) || isDirectPlay)
		back.deactivate();
		
		back.setZ(11);
		// Result images and HUD live in pausableElements; poems supplies the poem text used by
		// bringPoem.
		winimg = new WinImage(540,71,this);
		loseimg = new LoseImage(445, 75);
		pausableElements.addElement(winimg);
		pausableElements.addElement(loseimg);
		hud= new HUD(this);
		pausableElements.addElement(hud);
		poems = new Poems();
		
		
	}

	private void confirmBack()
	{
		// Pauses play before loading the next scene and switching to menu music.
		pausableElements.pause();
		loadBackScene();
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("BACK_USED");
		soundSwitchToBack();
	}

	protected void loadBackScene()
	{
		// Quick play returns to mode selection and other games to the profile scene; subclasses
		// can override the target.
		if(quickPlay)
			Helper.LoadScene(new SelectModeScene());
		else
			Helper.LoadScene(new ProfileScene(false, false,false));
	}
	
	protected void soundSwitchToBack()
	{
		SoundManger.getInstance().playMenu();
	}
	
	/**
	 * Places one header per column along the top and one label per row on the left, all positioned
	 * from grids[0][0], so this must run after initgrids. Row labels step down by gridheight
	 * starting from gridTop - 33.
	 */
	protected void inittexts()
	{
		backx=grids[0][0].getX();
		for(int i=0;i<numofgrids;i++)
		{
			// backx + i*gridwidth is column i's left edge, which RowTextC2D uses as startX for
			// centring.
			rowTexts[i]=new RowTextC2D(backx+i*gridwidth,gridTop+40,40,40,2,null);
			while(rowTexts[i].isInitialized())
				rowTexts[i].stepCourses();
			pausableElements.addElement(rowTexts[i]);
		}
		for(int i=0;i<numofgrids;i++)
		{
			columnTexts[i]=new ColumnTextC2D(40,gridTop-gridheight*i-43+10,40,40,2,null);
			columnTexts[i].getColor().set(Color.WHITE);
			while(columnTexts[i].isInitialized())
				columnTexts[i].stepCourses();
			pausableElements.addElement(columnTexts[i]);
		}
		transitionTexts();
	}
	
	
	protected void setTextLocationAnim(Character2D text)
	{
		text.pause();

		Tween.to(text, 8, 5f).target(100,100).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				text.resume();
			}
		});
		
	}
	
	public void transitionTexts()
	{
		
		// Fades every header in from transparent over three times BtnAnimOut.
		for(int j=0;j<rowTexts.length;j++)
		{
			
	     rowTexts[j].setOpacityWithChilds(0f);
	     fade.fadeIn(rowTexts[j], null, AnimationTime.BtnAnimOut*3,true, 0f);
	    }

		for(int j=0;j<columnTexts.length;j++)
		{
			 columnTexts[j].setOpacityWithChilds(0f);
			fade.fadeIn(columnTexts[j], null, AnimationTime.BtnAnimOut*3,true, 0f);
		}
		
	}
	
	
	// Generates a new puzzle through the CombinationGenerator
	// and stores the total number of dots it contains
	public void generatePuzzle()
	{
		// totalDots is later read by getHardness and getDotsNumber.
		totalDots = combgen.generateRandomPuzzle(dotsNumber);
	}
	
	// Sets the calculated values for the combination of the puzzles in each row and column
	protected void showCombinations()
	{
		
		backx=grids[0][0].getX();
		for(int i=0;i<numofgrids;i++)
		{
			// Headers along the top label the columns, so they show getColumn(), while the left
			// labels show getRow(); each value is wrapped in parentheses, for example "(3)".
			rowTexts[i].rowText.setText("("+combgen.getColumn().get(i)+")");			
			// Re-centres each header on its column, because the text width changes with its
			// content.
			rowTexts[i].rowText.setX(backx+i*gridwidth+gridwidth/2-rowTexts[i].rowText.getW()/2);
		}
		for(int i=0;i<numofgrids;i++)
			columnTexts[i].setText("("+combgen.getRow().get(i)+")");
	}

	/**
	 * y of the board's top edge, set in initgrids; the header positions and the destroy animation
	 * are offsets from it.
	 */
	float gridTop;
	/**
	 * Appear delay for each cell, passed to that cell's Grid; filled by setDelay.
	 */
	public float[][] gridDelay;
	// Spiral outward from the centre cell, giving each cell an increasing appear delay
	private void setDelay()
	{
		int i,j,a,k,l,currentMove = 0,x;
		boolean flag = true;
		int[] nextMovex = {-1,0,+1,0};
		int[] nextMovey = {0,-1,+0,+1};
		// The walk starts at the centre cell. It goes k steps, turns, goes k steps again, then k
		// grows by one; the turns cycle through the previous row, previous column, next row and
		// next column.
		if(numofgrids % 2 == 1)
		{
			i = numofgrids / 2;
			j = numofgrids / 2;
			gridDelay[i][j] = 0;
			k = 1;
			
			for(l = 1; l <= numofgrids*numofgrids -1 && flag; k++)
			{
				for(a = 0; a < 2 && flag ; a++)
				{
					for(x = 0; x < k && flag; x++)
					{
						i = i + nextMovex[currentMove];
						j = j + nextMovey[currentMove];
						// Each cell gets 0.045 times its step number. On a 5-wide board (1,2) gets
						// 0.045, (1,1) 0.09, (2,1) 0.135, and the 24th and last cell 1.08.
						gridDelay[i][j] = l * 0.045f;
						l++;
						// Stopping after numofgrids² - 1 steps cuts the final leg short, so the
						// walk stays on the board.
						if(l > numofgrids*numofgrids - 1)
							flag = false;
					}
					currentMove = (currentMove + 1) % 4;
				}
			}
		}
	}
	
	/**
	 * Lays out numofgrids rows downward from gridTop. A 5-wide board uses 100-pixel cells and a
	 * gap of 35, other sizes 85 and 50; for 5, gridTop is half the screen height + 250 - 35, and
	 * row 0 sits one cell below it. Column j is at backx + j*gridwidth + 60.
	 */
	private void initgrids()
	{
		gridDelay = new float[numofgrids][numofgrids];
		float gap = 0;
		if(numofgrids==5)
		{
			gridheight=100;
			gridwidth=100;
			gap = 35;
		}
		else
		{
			gridheight=85;
			gridwidth=85;
			gap = 50;
		}
		// count numbers the cells 1 to numofgrids² in row-major order.
		int count=1;
		float y= Helper.getScreenHeight() - gridheight - 50;
		y=Helper.getScreenHeight()/2+gridheight*numofgrids/2 - gap;
		gridTop = y;
		setDelay();
		for(int i=0;i<numofgrids;i++)
		{
			y-=gridheight;
			for(int j=0;j<numofgrids; j++)
			{
				// The overrides count a mistake when a touch reveals a cell that combgen.grid
				// marks false, or hides one it marks true. Reveals and hides not caused by a touch
				// cost nothing.
				grids[i][j]=new Grid(this,backx+j*gridwidth+60,y,gridwidth,gridheight,count,gridDelay[i][j])
				{
					public void unreveal(boolean onTouch, boolean animate, boolean glow)
					{
						super.unreveal(onTouch, animate, glow);
						if(onTouch && combgen.grid[r][c])
							scorer.increaseMistake();
					}
					
					public void reveal(boolean onTouch, boolean animate, float animDelay, boolean glow)
					{
						super.reveal(onTouch, animate, animDelay, glow);
						if(onTouch && !combgen.grid[r][c])
							scorer.increaseMistake();
					}
				};
				// r and c are set after construction; the overrides read them only on later
				// touches.
				grids[i][j].r=i;
				grids[i][j].c=j;
				pausableElements.addElement(grids[i][j]);
				count++;
			}
		}
	}
	
	// Resets the level
	public void reset(boolean waitForStartButton)
	{
		// Quick play outside the trial modes restarts its timer for each puzzle.
		if(quickPlay && !isTrialGame())
		{
			if(timeCounter != null)
				timeCounter.reset();
		}		
		scorer.reset();
		xButton.activate();
		checkButton.activate();
		checkButton.resume();
		checkButton.setColor(Color.WHITE);
		for(int i=0;i<numofgrids;i++)
			for(int j=0;j<numofgrids;j++)
				grids[i][j].reset();
		
		for(int j=0;j<rowTexts.length;j++)
			rowTexts[j].setVisible(true);
		
		for(int j=0;j<columnTexts.length;j++)
			columnTexts[j].setVisible(true);
		
		resetTextPoems();
		resetScoreViewAfterGame();
		
		//Reset the timer

		if(isTrialGame() && timeCounter.isPaused())
		{
			if(!usedHint)
				timeCounter.reset();
			else 
				timeCounter.resume();
		}
		
		// Hiding a result image early sets its gone flag, so step() does not show it again.
		if(loseimg.isVisible())
		{
			loseimg.setVisible(false);
			looseImageGoneAfterGameSkipped = true;
		}
		
		if(winimg.isVisible())
		{
			winimg.setVisible(false);
			winImageGoneAfterGameSkipped = true;
		}
		
		System.err.println("Resetting , Wait for start button " + waitForStartButton);
		usedHint = false;
		
		if(hint != null)
			hint.reset();
		// The TimeTrail automatic advance passes false, so play continues without a start popup.
		if(waitForStartButton)
			waitForStartButton();
	}

	
	private void resetScoreViewAfterGame() 
	{
		if(scoreView != null)
			scoreView.die();
	}

	// Handles all the game over process, sets the corresponding show and hide states
	protected void gameWon()
	{
		System.out.println("GameWon");
		// Clears the win image, win and accum so that step() stops calling this method.
		winimg.setVisible(false);
		accum=0;
		win=false;
		// Deactivate appropriate modules
		if(gameMode != GameMode.TimeTrail)
		{
			checkButton.deactivate();
			xButton.deactivate();			
		}
		// set state of the grid : paused
		for(int i=0;i<numofgrids;i++)
			for(int j=0;j<numofgrids;j++)
				grids[i][j].pause();
		
		// handle mode level winnings
		if(gameMode != GameMode.QuickTrial)
		{
			if(gameMode != GameMode.TimeTrail)
				// add the winStreak
				hud.addWinStreak();
			else
			{
				// In TimeTrail a puzzle counts toward the solved total only when no hint was used.
				if(gameMode == GameMode.TimeTrail && !usedHint)
				{
					
					if(!quickPlay && !ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun())
					{
						System.err.println("CHECKPOINT: TimeTrial game won, time: " + getTime());
					}

					hud.addWinStreak();	
				}
			}
				
		}	
		else
		{
			// QuickTrial submits the finish time to the leaderboard for career games in non-fun
			// profiles, then ends the run.
			if(!quickPlay && !ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun())
			{
				System.err.println("CHECKPOINT: QUICK game won, time: " + getTime());
				userScoreTime = getTime();
				LeaderboardController.submitScore(getTime());
			}

			gameOverQuick();
		}
		
		// Normal and Hard save the timer text with the HUD, submit the time under the same career
		// condition, then show the score card and the poem.
		if(!isTrialGame())
			hud.saveScore(timeCounter.getText());
		
		// handle score card and poem
		if(!isTrialGame())
		{
			
			if(!quickPlay && !ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun())
			{
				System.err.println("CHECKPOINT: NORMAL/HARD game won, time: " + getTime());
				userScoreTime = getTime();
				LeaderboardController.submitScore(getTime());
			}
			bringScoreCard();
			bringPoem();
		}
	    System.err.println("############### " + hud.win_streak);
	}
	
	protected void bringScoreCard() 
	{	
		// Career only: looks up the stored grade at index stage - 1 and shows it with the score,
		// mode and timer text.
		if(!quickPlay)
		{
			String temp = getModeString();
			ProfileManager.getInstance().getCurrentProfile().getLevelData().getStageGradePoint(stage - 1);
			String savedGradeString = ProfileManager.getInstance().getCurrentProfile().getLevelData().getStageGrade(stage - 1);
			scoreView = new ScoreViewAfterGame(scorer.score,savedGradeString,temp,3,level,stage, timeCounter.getText());
			pausableElements.addElement(scoreView);	
			
		}
	}

	public String getModeString()
	{
		String temp = "";
		// Display names; TimeTrail shows as "Timed" and QuickTrial as "Quick".
		if(gameMode == GameMode.Normal)
			temp = "Normal";
		else if(gameMode == GameMode.Hard)
			temp = "Hard";
		else if(gameMode == GameMode.TimeTrail)
			temp = "Timed";
		else if(gameMode == GameMode.QuickTrial)
			temp = "Quick";
		return temp;
	}
	// Ends a timed run once its time is up and shows the number of puzzles solved
	protected void gameOverTimed()
	{
		winimg.setVisible(false);
		accum=0;
		win=false;
		// playerwin marks the round as over, so setButtonStates locks the remaining career
		// buttons.
		playerwin=true;
		checkButton.pause();
		checkButton.setColor(Color.GRAY);
		
		
		for(int i=0;i<numofgrids;i++)
			for(int j=0;j<numofgrids;j++)
				grids[i][j].pause();
		hud.saveScore(timeCounter.getText());
		
		// handle score
		bringScoreTimed();
	    // bringScoreTimed has already read the win streak for its text, so it can be reset here.
	    hud.resetWinStreak();

	}
	
	// Ends a quick run and shows the time taken
	protected void gameOverQuick()
	{
		// hides the image
		winimg.setVisible(false);
		accum=0;
		win=false;
		playerwin = true;
		checkButton.pause();
		checkButton.setColor(Color.GRAY);
		
		
		for(int i=0;i<numofgrids;i++)
			for(int j=0;j<numofgrids;j++)
				grids[i][j].pause();
		hud.saveScore(timeCounter.getText());
		
		// handle score
		bringScoreQuick();
	    // The quick result text is taken from the timer, and the streak is reset afterwards in the
	    // same way.
	    hud.resetWinStreak();
	}


	// Hides the result images and resets the board after a skip
	protected void gameSkipped()
	{
		
		if(loseimg.isVisible())
		{
			System.err.println("###########Setting lose image invisible");
			looseImageGoneAfterGameSkipped = true;
			loseimg.setVisible(false);
		}
		
		if(winimg.isVisible())
		{
			System.err.println("###########Setting lose image invisible");
			winImageGoneAfterGameSkipped = true;
			winimg.setVisible(false);
		}
	
		for(int i=0;i<numofgrids;i++)
			for(int j=0;j<numofgrids;j++)
				grids[i][j].reset();

		
		// TimeTrail keeps its countdown running across skipped puzzles; the other modes restart
		// the timer.
		if(gameMode != GameMode.TimeTrail)
			timeCounter.reset();
	}
	
	// calls the check method of Checker class to check if the puzzle is solved
	private void checkPuzzleState()
	{
		// Runs every step once okToGo is set. The check button glows while the cells match the row
		// and column counts, and the cue sound plays only the first time and only if no hint was
		// used.
		if(checker.check(grids,combgen.getRow(),combgen.getColumn()))
		{
			checkButton.enableGlow(true);
			if(firstTime && !usedHint)
			{
				addCheckGlowSound();
			}
		}
		else
		{
			checkButton.enableGlow(false);
		}
	}
	
	private void addCheckGlowSound()
	{
		Helper.getAudioHandler().playAudio("checkGlow", 1, false);
		
		firstTime = false;
	}
	
	protected void addTextCongrats()
	{
		// Dialogue box half of bw wide; its Next button fires signalNarrationCongrats, which
		// advances the congrats course.
		textCongrats=new TextNarrative(750,500,0.5f*bw,bh, 5, ConstantAsset.DR_DIALOGUE_BOX,25,true,true) {
			@Override
			public void onNextClicked()
			{
				super.onNextClicked();
				signalNarrationCongrats.fireSignal();
			}
		};
		addElement(textCongrats);
	}	
	
	/**
	 * Two-step narration. Each joint resets the signal and narrates in action1, then action2 waits
	 * for Next plus waitPeriodCongrats of accumulated step time before moving on. The first joint
	 * pauses play; the second reactivates it and restarts scorer.startTime, so reading time is not
	 * scored.
	 */
	protected void addCongratsCourse()
	{
		Course c=new Course(this);
		
		c.jointsAdd(new JointTwoActions("narration1") {
			// Each joint keeps its own accum, separate from the field of the same name.
			float accum=0f;
			@Override
			public void action2()
			{
				if(signalNarrationCongrats.isFired())
				{
					accum+=Helper.getStepTime();
					if(accum>waitPeriodCongrats)
					{
						getCourse().triggerNextJoint();
					}
				}
			}
			@Override
			public void action1()
			{
				deactivateGame();
				checkButton.deactivate();
				xButton.deactivate();
				signalNarrationCongrats.reset();
				textCongrats.narrate("Congratulations on making it to level 3. From now on, we will no longer indicate the successful completion of the puzzle with the glowing check button.", true);
				
				
			}
			
		});
		c.jointsAdd(new JointTwoActions("narration1") {
			float accum=0f;
			
			@Override
			public void action2()
			{
				if(signalNarrationCongrats.isFired())
				{
					accum+=Helper.getStepTime();
					if(accum>waitPeriodCongrats)
					{
						
						getCourse().triggerNextJoint();
						textCongrats.deactivate();
						activateGame();
						xButton.activate();
						checkButton.activate();
						scorer.startTime=System.currentTimeMillis();
					}
				}
			}
			@Override
			public void action1()
			{
				signalNarrationCongrats.reset();
				textCongrats.narrate("You'll have to check and complete the puzzles yourself in order to progress. Remember, checking incorrect puzzles will lower you scores. \n\nGood luck!", true);
				
			}
		});
		
		addStepCourse(c);
	}	
	
	/**
	 * Per-frame driver. The manual header fades always run, but board checks, button states,
	 * result displays and header texts update only after okToGo. A win shows its image and waits
	 * 800 (2000 after a hint) units of accumulated step time before gameWon; a loss shows its
	 * image for 1800 and then clears itself.
	 */
	public void step()
	{
		updateFadeOut();
		updateFadeIn();
		
		if( okToGo )
		{
			checkPuzzleState();
			
			// set states/visibilities of the buttons
			setButtonStates();
			
			if(win)
			{
				// While the win delay runs, QuickTrial holds the clock paused and stores its time
				// as the HUD win streak.
				if(gameMode == GameMode.QuickTrial)
				{
					timeCounter.pause();
					System.out.println("Timecounter text: " + timeCounter.getText());
					hud.setWinStreak(timeCounter.getcTime());
					System.out.println("Timecounter time: " + timeCounter.getcTime());
				}
					
				accum+=Helper.getStepTime();
				if(loseimg.isVisible())
				{
					loseimg.setVisible(false);
				}
				if(!winImageGoneAfterGameSkipped)
				winimg.setVisible(true);
				// Centres the image on the board: x is the first column plus half the board width,
				// y the bottom row plus half the board height.
				winimg.setX(grids[0][0].getX()+numofgrids*gridwidth/2-winimg.getW()/2);
				winimg.setY(grids[grids.length-1][0].getY()+numofgrids*gridheight/2-winimg.getH()/2);
			 		
				if(gameMode != GameMode.TimeTrail)
					skipButton.pause();
				
				float accumW = 800f;
				if(usedHint)
				{
					accumW = 2000;
				}
					
				if(accum > accumW)
				{
					gameWon();
					// TimeTrail loads a fresh puzzle in place and keeps playing; the other modes
					// end the round and allow skipping.
					if(gameMode == GameMode.TimeTrail)
					{
						generatePuzzle();
						reset(false);
						winImageGoneAfterGameSkipped = false;
					}
					else
					{
						playerwin=true;
						skipButton.resume();
					}
				}
			}
			if(lose)
			{
				accum+=Helper.getStepTime();
				System.err.println("Setting lose image visible" );
				if(!looseImageGoneAfterGameSkipped)
					loseimg.setVisible(true);
				loseimg.setX(grids[0][0].getX()+numofgrids*gridwidth/2-loseimg.getW()/2);
				loseimg.setY(grids[grids.length-1][0].getY() +numofgrids*gridheight/2-loseimg.getH()/2);
				if(accum>1800)
				{
					loseimg.setVisible(false);
					accum=0;
					lose=false;
					looseImageGoneAfterGameSkipped = false;
				}
			}
			// Runs every step, so the headers track the current puzzle, including after a shuffle.
			showCombinations();
		}
		
		super.step();
	}

	/**
	 * After a career round ends, this locks Back, power-ups, check, X, pause and hint on each
	 * step. It uses powerupUI without a null check; that object exists only outside quick play.
	 */
	protected void setButtonStates() 
	{
		if(!quickPlay)
		{
			if(playerwin) // can't undo or skip
			{
				back.deactivate();
				powerupUI.deactivate();
				checkButton.deactivate();
				xButton.deactivate();
				if(btnPause != null)
					btnPause.deactivate();
				if(hint!=null)
					hint.deactivate();
			}
		}
		
		if(quickPlay)
		{

		}
		
	}
	void resetTextPoems()
	{
		if(pv!=null)
			pv.die();
	}
	/**
	 * Replaces the board with a poem. Career timers are reset and deactivated, Continue slides in,
	 * the cells are unrevealed and hidden, and the headers are hidden. A hinted round shows a
	 * fixed consolation line instead of a poem.
	 */
	public void bringPoem() 
	{
		if(!quickPlay && timeCounter != null)
		{
			timeCounter.reset();
			timeCounter.deactivate();
		}
		
		if(bNextGame != null)
		{
			bNextGame.activate();
			addNextGameTransition();
		}

		for(int i=0;i<numofgrids;i++)
			for(int j=0;j<numofgrids;j++)
				{
					grids[i][j].setRevealed(false);
					grids[i][j].setVisible(false);
				}
		
		for(int j=0;j<rowTexts.length;j++)
			rowTexts[j].setVisible(false);
		
		for(int j=0;j<columnTexts.length;j++)
			columnTexts[j].setVisible(false);
		
		// getPoem receives true for every game that is not quick play.
		String poem = poems.getPoem((!quickPlay));
		
		if(usedHint)
		{
			poem = "Better luck next time.";
			pv = new PoemView(this,poem,3,numofgrids,50,50);
		}
		else
			pv = new PoemView(this,poem,3,numofgrids);
		
			
		
		pv.scroller.setFlipX(false);
		pausableElements.addElement(pv);
	}
	
	private void addNextGameTransition()
	{
		Tween.to(bNextGame, 8, AnimationTime.BtnAnimOut).target(930,30).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
	}
	
	/**
	 * Quick result: the same board clearing as bringPoem, then a view showing the timer text as
	 * time taken, plus, for career games, a score view with the grade from the scorer's grade
	 * point.
	 */
	public void bringScoreQuick() 
	{
		if(timeCounter != null)
			timeCounter.deactivate();
		
		if(bNextGame != null)
		{
			bNextGame.activate();
			addNextGameTransition();
			
		}
		
		for(int i=0;i<numofgrids;i++)
			for(int j=0;j<numofgrids;j++)
				{
					grids[i][j].setRevealed(false);
					grids[i][j].setVisible(false);
				}
		
		for(int j=0;j<rowTexts.length;j++)
			rowTexts[j].setVisible(false);
		
		for(int j=0;j<columnTexts.length;j++)
			columnTexts[j].setVisible(false);
		
		String scoreText = String.format("Time taken: %s seconds", timeCounter.getText()); 
		pv = new PoemView(this,scoreText,3,numofgrids,50,50);
		pausableElements.addElement(pv);
		
		if(!quickPlay)
		{
			scoreView = new ScoreViewAfterGame(scorer.score,ScorerGP.calculateGradeString(scorer.getGradePoint()),getModeString(),3,level,stage, timeCounter.getText());
			pausableElements.addElement(scoreView);
		}
	}
	/**
	 * TimeTrail result: also disables the check and X buttons, and reports hud.win_streak,
	 * truncated to an int, as the number of puzzles solved.
	 */
	public void bringScoreTimed() 
	{
		
		if(timeCounter != null)
			timeCounter.deactivate();
		
		if(bNextGame != null)
		{
			bNextGame.activate();
			addNextGameTransition();
		}

		checkButton.deactivate();
		xButton.deactivate();
		
		for(int i=0;i<numofgrids;i++)
			for(int j=0;j<numofgrids;j++)
				{
					grids[i][j].setRevealed(false);
					grids[i][j].setVisible(false);
				}
		
		for(int j=0;j<rowTexts.length;j++)
			rowTexts[j].setVisible(false);
		
		for(int j=0;j<columnTexts.length;j++)
			columnTexts[j].setVisible(false);
	
		String scoreText = String.format("Total puzzles solved: %d", (int)hud.win_streak); 	
        pv = new PoemView(this,scoreText,3,numofgrids,50,50);
		pausableElements.addElement(pv);
		
		if(!quickPlay)
		{
			
			scoreView = new ScoreViewAfterGame(scorer.score,ScorerGP.calculateGradeString(scorer.getGradePoint()),getModeString(),3,level,stage, timeCounter.getText());
			pausableElements.addElement(scoreView);
		}
		
		

	}
	
	public boolean check()
	{
		// The same test as checkPuzzleState, without the glow or sound.
		return checker.check(grids ,  combgen.getRow() , combgen.getColumn()) ;
	}
	
	@Override
	public  GameMode getGameMode() 
	{
		return gameMode;
	}
	
	@Override
	public float getTime() 
	{
		// Returns 0 when the mode built no timer.
		return (timeCounter != null)? timeCounter.getcTime() : 0 ;
	}
	
	@Override
	public float getWinCountForTimeMode() 
	{
		return hud.win_streak;
	}
	
	@Override
	public int getTimeQuantityForQuickMode() 
	{
		// The quantity in seconds for QuickTrial or TimeTrail; Normal and Hard leave it at 0.
		return timerValue;
	}
	@Override
	public void die() 
	{
		// Saves the profile records whenever the scene dies, unless isMemento is set.
		super.die();
		if(!isMemento)
			ProfileManager.getInstance().saveRecords();
	}

	
	
	
	@Override
	public float getHardness()
	{
		 // Maps the mode back to 0 to 3 and asks GameGenerator for the difficulty of a puzzle with
		 // totalDots dots.
		 int mode = 0;
		 if(gameMode == GameMode.Normal)
			mode = 0;
		 else if(gameMode == GameMode.Hard)
			mode = 1;
		 else if(gameMode == GameMode.TimeTrail)
			mode = 2;
		 else if(gameMode == GameMode.QuickTrial)
			mode = 3;
		
		return GameGenerator.getInstance().getPuzzleDifficulty(mode,totalDots);
	}

	@Override
	public float getBaseDifficulty() 
	{
		int mode = 0;
		 if(gameMode == GameMode.Normal)
			mode = 0;
		 else if(gameMode == GameMode.Hard)
			mode = 1;
		 else if(gameMode == GameMode.TimeTrail)
			mode = 2;
		 else if(gameMode == GameMode.QuickTrial)
			mode = 3;
		
		return GameGenerator.getInstance().getModeBaseDifficulty(mode);
	}

	@Override
	public float getMaxDifficulty() 
	{
		int mode = 0;
		 if(gameMode == GameMode.Normal)
			mode = 0;
		 else if(gameMode == GameMode.Hard)
			mode = 1;
		 else if(gameMode == GameMode.TimeTrail)
			mode = 2;
		 else if(gameMode == GameMode.QuickTrial)
			mode = 3;
		
		return GameGenerator.getInstance().getModeMaxDifficulty(mode);
	}
	
	public void randomize(ArrayList<Grid> correctgrids)
	{
		// Starts the shuffle power-up: it remembers how many grids were passed for the later hint,
		// pauses the headers, blocks touches and sets the fade-out flag. updateFadeOut then
		// continues the chain through onFadeOutDone, shuffleGridView and exposeShuffledPuzzle.
		powerupUI.deactivate();
		System.out.println("Randomize in puzzle game");
		// Clearing playerwin keeps setButtonStates from locking the board during the shuffle.
		playerwin = false;
		ShuffleAmount = correctgrids.size();

		for(int j=0;j<rowTexts.length;j++)
			rowTexts[j].pause();

		for(int j=0;j<columnTexts.length;j++)
			columnTexts[j].pause();

			fadeOutRowColumn();
			//Disable touches
		for(int i=0; i < numofgrids; i++)
			for(int j=0; j < numofgrids; j++)
				grids[i][j].enableTouch(false);
	}
	
	// Called by updateFadeOut once the row/column texts have faded out
	private void onFadeOutDone()
	{
		Helper.getAudioHandler().playAudio("itemUseRandomize", 1, false);
		shuffleGridView();
	}
	
	private Grid pickRandomBlock()
	{
		// Draws random cells until it finds one that is not already part of a swap. It keeps
		// looping while every cell is flagged, so at least one must stay free.
		int r = (int) (Math.random() * grids.length);
		int c = (int) (Math.random() * grids[r].length);
		while(grids[r][c].isBeingShuffled)
		{
			r = (int) (Math.random() * grids.length);
			c = (int) (Math.random() * grids[r].length);
		}
		return grids[r][c];
	}
	void moveToForShuffle(final Character2D character ,float targetX ,float targetY ,float durationSec
			,TweenCallback callback){
		// Eases with easeInOutBack, so the cell overshoots slightly before settling.
		Tween.to(character, 1, durationSec).target(targetX,targetY).ease(TweenEquations.easeInOutBack).start(Helper.getTweenManager()).setCallback(callback);
	}
	/**
	 * Swaps pairs of cells visually. Hard allows up to 24 swaps and other modes up to 12, scaled
	 * by a random factor with a floor of two thirds, so Normal gets 8 to 11 pairs and Hard 16 to
	 * 23. Each pair tweens to the other's position and then snaps back with reLocateToOriginalLoc.
	 */
	private void shuffleGridView() 
	{

		int howMany;
		if(gameMode == GameMode.Hard)
		{
			howMany = 24;
		}
		else
		{
			howMany = 12;
		}

		howMany = (int)Math.max(howMany * 2 / 3.0f, howMany *Math.random());
		while(howMany-- > 0)
		{
			final Grid src = pickRandomBlock();
			// src is flagged before target is drawn, so the two cells of a pair always differ.
			src.isBeingShuffled = true;
			final Grid target = pickRandomBlock();
			target.isBeingShuffled = true; 
			moveToForShuffle(src, target.getX(), target.getY(),shuffleGridPeriod,new TweenCallback() 
			{
				@Override
				public void onEvent(int arg0, BaseTween<?> arg1)
				{
					src.reLocateToOriginalLoc();
				}
			});
			// Because of the post-decrement, the last iteration sees howMany 0, and only that
			// pair's callback exposes the new puzzle.
			if(howMany>=1)
			{
				moveToForShuffle(target, src.getX(), src.getY(),shuffleGridPeriod, new TweenCallback() 
				{
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1)
					{
						target.reLocateToOriginalLoc();
					}
				});
			}
			else
			{
				moveToForShuffle(target, src.getX(), src.getY(),shuffleGridPeriod, new TweenCallback() 
				{
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1)
					{
						target.reLocateToOriginalLoc();
						// last swap done: show the new puzzle
						exposeShuffledPuzzle();
					}
					
				});
			}
		}
	}
	
	/**
	 * Duration of every swap tween.
	 */
	float shuffleGridPeriod = 1.25f;
	
	protected void exposeShuffledPuzzle()
	{
		// Generates the new puzzle, passes ShuffleAmount to the hint with no delay, starts the
		// header fade-in, restores input and refreshes the header values.
		generateRandomizedPuzzle();
		hint.exposeHint(ShuffleAmount,0f);
		fadeInRowColumn();

		onRandomizeDone();
		showCombinations();
	}
	
	public void generateRandomizedPuzzle()
	{
		// regenerates the puzzle with the same dots number
		totalDots = combgen.generateRandomPuzzle(dotsNumber);
	}
	public void onRandomizeDone() 
	{
		// Undoes what randomize paused: power-ups, header stepping and cell touches.
		powerupUI.activate();
		for(int j=0;j<rowTexts.length;j++)
			rowTexts[j].resume();

		for(int j=0;j<columnTexts.length;j++)
			columnTexts[j].resume();

		// re-enable input
		for(int i=0; i < numofgrids; i++)
			for(int j=0; j < numofgrids; j++)
				grids[i][j].enableTouch(true);
	}
	
	boolean isFadeOutRowColumn = false;
	boolean isFadeInRowColumn  = false;
	
	public void fadeOutRowColumn()
	{
		// Only sets a flag; updateFadeOut does the fading over later steps.
		isFadeOutRowColumn = true;
	}
	
	public void fadeInRowColumn()
	{
		// Both header sets start from alpha 0, so updateFadeIn rises from transparent.
		isFadeInRowColumn = true;
		for(int i=0;i<rowTexts.length;i++)
			rowTexts[i].getColor().a=0;
		for(int i=0;i<columnTexts.length;i++)
			columnTexts[i].getColor().a=0;
	}
	
	private void updateFadeIn() 
	{
		// Raises each header's opacity by fadeStep times the standard step factor and clamps it at
		// 1. The fade ends when the first row header is opaque, which takes 50 steps at a factor
		// of 1.
		if(isFadeInRowColumn)
		{
			for(int i=0;i<rowTexts.length;i++)
			{
				float a=rowTexts[i].getColor().a;
				rowTexts[i].setOpacityWithChilds(a+fadeStep*Helper.getStandardStepFactor());
				if(rowTexts[i].getColor().a>1)
					rowTexts[i].setOpacityWithChilds(1);
			}
			for(int i=0;i<columnTexts.length;i++)
			{
				float a=columnTexts[i].getColor().a;
				columnTexts[i].setOpacityWithChilds(a+fadeStep*Helper.getStandardStepFactor());
				if(columnTexts[i].getColor().a>1)
					columnTexts[i].setOpacityWithChilds(1);
			}
			if(rowTexts[0].getColor().a>=1)
			{
				isFadeInRowColumn = false;
			}
		}
	}

	private void updateFadeOut() 
	{
		// Mirror of updateFadeIn, clamping at 0. When the first row header is transparent it
		// clears the flag before calling onFadeOutDone, so the shuffle starts exactly once.
		if(isFadeOutRowColumn)
		{
			for(int i=0;i<rowTexts.length;i++)
			{
				float a=rowTexts[i].getColor().a;
				rowTexts[i].setOpacityWithChilds(a-fadeStep*Helper.getStandardStepFactor());
				if(rowTexts[i].getColor().a<0)
					rowTexts[i].setOpacityWithChilds(0);
			}
			for(int i=0;i<columnTexts.length;i++)
			{
				float a=rowTexts[i].getColor().a;
				columnTexts[i].setOpacityWithChilds(a-fadeStep*Helper.getStandardStepFactor());
				if(columnTexts[i].getColor().a<0)
					columnTexts[i].setOpacityWithChilds(0);
			}
			if(rowTexts[0].getColor().a<=0)
			{
				isFadeOutRowColumn = false;
				onFadeOutDone();
			}
		}
	}

	@Override
	public int getDotsNumber() 
	{
		// Returns the dot count of the current puzzle, not the requested dotsNumber.
		return totalDots;					
	}
	
	public boolean isTutorial()
	{
		return isTutorial;
	}
	
	/**
	 * Deactivates the pause button if one exists. construct, initelements and actualConstruction
	 * read the flag, so it must be set before a start popup's OK builds the board.
	 */
	public void setTutorial(boolean isTutorial)
	{
		this.isTutorial = isTutorial;
		if(btnPause!=null)
			btnPause.deactivate();
	}
	
	/**
	 * Declared last, but as a field initialiser it is set to false before any constructor body
	 * runs.
	 */
	boolean isTutorial = false;

	
}
