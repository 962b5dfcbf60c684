/*
 * Runs the second basic tutorial as a puzzle game in tutorial mode. The game's steps come from a
 * CourseTutorialBasics2 step course, which is added in init. The constructor builds two narration
 * boxes and two bouncing arrows and hides them all. The public methods then show text, point
 * arrows, highlight cells and unlock touch for chosen blocks. Once showGrid registers this scene
 * as the listener of every cell, the reveal callbacks count progress and fire signalWaitReveal.
 * presentTrialGame then hands play to the base game loop through step.
 */
package com.calmerel.game.gridpuzzle.tutorial.basic2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.tutorial.Arrow;
import com.calmerel.game.gridpuzzle.tutorial.IGridEvents;
import com.calmerel.game.gridpuzzle.tutorial.SceneTutorial;
import com.calmerel.game.gridpuzzle.tutorial.TextNarrative;
import com.calmerel.game.gridpuzzle.tutorial.basic3.TutorialBasic3;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Signal;
import com.calmerel.platforms.PlatformGridPuzzle;

public class TutorialBasic2 extends PuzzleGame implements IGridEvents {
	
	/**
	 * Fired by either narration box when its narration finishes, whether or not the base handling
	 * runs.
	 */
	public Signal signalNarration = new Signal();
	public Signal signalNextClicked = new Signal();
	/**
	 * Fired when a block armed by waitTillBlockRevealed reaches its reveal count and passes the
	 * row and column checks.
	 */
	public Signal signalWaitReveal = new Signal();
	
	/**
	 * Passed to generateTutorialPuzzle to choose the fixed tutorial layout.
	 */
	public int puzzleNum = 2;
	
	/**
	 * Only one of these is active at a time, because showTextTop and showTextNarrative each
	 * activate one and deactivate the other. textTop is the wide centred box and has no dialogue
	 * box drawable.
	 */
	TextNarrative textNarrative, textTop;
	/**
	 * Static, so it is computed once at class load. For example, a 1000 px wide screen gives
	 * boxWidth 700, and the narrative box is 0.57 × 700 = 399 px wide.
	 */
	static float boxWidth = Helper.getScreenWidth()*0.7f, boxHeight = 120;
	
	Arrow arrow, arrow2;
	
	/**
	 * While false, the narration boxes skip their base onNarrationFinished handling but still fire
	 * signalNarration.
	 */
	boolean showBtns=true;
	
	/**
	 * fromSceneTutorial decides where the back button leads, and when it is false the back button
	 * reads "END".
	 */
	public TutorialBasic2(boolean fromSceneTutorial) {
		super(false);
		setTutorial(true);
		
		this.fromSceneTutorial = fromSceneTutorial;
		
		isMemento = true;
		
		if(!fromSceneTutorial) backButtonText="END";
		
		textNarrative = new TextNarrative(750, 600,
											boxWidth*0.57f, boxHeight, 5, 
											ConstantAsset.DR_DIALOGUE_BOX, 25, true, false) {
			@Override
			public void onNarrationFinished() {
				if(TutorialBasic2.this.showBtns)
					super.onNarrationFinished();
				signalNarration.fireSignal();
				
			}
			
			@Override
			public void onNextClicked() {
				super.onNextClicked();
				signalNextClicked.fireSignal();
			}
		};
		
		// Each element is added to the scene and then deactivated, so nothing is visible until a
		// show method activates it.
		addElement(textNarrative);
		textNarrative.deactivate();
		
		
		textTop = new TextNarrative(Helper.getScreenWidth()/2f-boxWidth/2, Helper.getScreenHeight()/2f+boxHeight,
											boxWidth, boxHeight, 5, 
											null, 45, true, true) {
			@Override
			public void onNarrationFinished() {
				if(TutorialBasic2.this.showBtns)
					super.onNarrationFinished();
				signalNarration.fireSignal();
				
			}
			
			@Override
			public void onNextClicked() {
				super.onNextClicked();
				signalNextClicked.fireSignal();
			}
		};
		
		addElement(textTop);
		textTop.deactivate();
		
		arrow = new Arrow(100, 100, 10);
		addElement(arrow);
		arrow.deactivate();
		
		arrow2 = new Arrow(100, 100, 10);
		addElement(arrow2);
		arrow2.deactivate();
	}
	
	Tween tween, tween2;
	/**
	 * Starts an endless yoyo tween that moves the arrow 20 px and back every 0.5 s. For example, a
	 * down arrow at (300, 400) bobs between y 400 and 420, and any other arrow moves towards x +
	 * 20. Only hideArrow stops it.
	 */
	public void showArrow(float x, float y, boolean down) {
		arrow.rotateArrow(down);
		arrow.setLocation(x, y);		
		arrow.activate();
		
		if(down) {
			tween = Tween.to(arrow, 8, 0.5f)
			.target(arrow.getX(), arrow.getY()+20)
			.repeatYoyo(-1, 0)
			.start(Helper.getTweenManager());
		} else {
			tween = Tween.to(arrow, 8, 0.5f)
			.target(arrow.getX()+20, arrow.getY())
			.repeatYoyo(-1, 0)
			.start(Helper.getTweenManager());
		}
	}
	
	public void hideArrow() {
		arrow.deactivate();
		// Parks the arrow off-screen at x = -500 in addition to deactivating it.
		arrow.setLocation(-500, 0);
		arrow.resetArrow();
		if(tween!=null)tween.kill();
	}
	
	/**
	 * Both arrows bob vertically by 20 px. The tween and tween2 fields are reassigned here, so
	 * hide2Arrow kills these tweens.
	 */
	public void show2Arrow(float x, float y, float x2, float y2) {
		arrow.setLocation(x, y);		
		arrow.activate();
		
		arrow2.setLocation(x2, y2);		
		arrow2.activate();
		
		tween = Tween.to(arrow, 8, 0.5f)
					.target(arrow.getX(), arrow.getY()+20)
					.repeatYoyo(-1, 0)
					.start(Helper.getTweenManager());
				
		tween2 = Tween.to(arrow2, 8, 0.5f)
				.target(arrow2.getX(), arrow2.getY()+20)
				.repeatYoyo(-1, 0)
				.start(Helper.getTweenManager());
	}
	
	/**
	 * Both arrows are turned 90 degrees and bob 20 px to the left, towards x − 20.
	 */
	public void show2ArrowRight(float x, float y, float x2, float y2) {
		arrow.setLocation(x, y);
		arrow.rotateWithChilds(90);
		arrow.activate();
		
		arrow2.setLocation(x2, y2);
		arrow2.rotateWithChilds(90);
		arrow2.activate();
		
		tween = Tween.to(arrow, 8, 0.5f)
					.target(arrow.getX()-20, arrow.getY())
					.repeatYoyo(-1, 0)
					.start(Helper.getTweenManager());
				
		tween2 = Tween.to(arrow2, 8, 0.5f)
				.target(arrow2.getX()-20, arrow2.getY())
				.repeatYoyo(-1, 0)
				.start(Helper.getTweenManager());
	}
	
	/**
	 * Dereferences both tween fields, so show2Arrow or show2ArrowRight must have run first.
	 */
	public void hide2Arrow() {
		arrow.deactivate();
		arrow2.deactivate();
		
		arrow.setLocation(-500, 0);
		arrow2.setLocation(-500, 0);
		
		tween.kill();
		tween2.kill();
	}
	
	@Override
	protected void loadBackScene() {
		// Uses the active state of arrow2 to tell the one-arrow mode from the two-arrow mode, so
		// tween2 is only touched when a second arrow was shown.
		if(!arrow2.isActive()) {
			hideArrow();
		} else 
			hide2Arrow();
		
		if(fromSceneTutorial)
			Helper.LoadScene(new SceneTutorial());
		else
			Helper.LoadScene(new ProfileScene(false, false, false));
	}
	
	boolean fromSceneTutorial;
	
	@Override
	public void goToNextTutorial() {
		Helper.LoadScene(new TutorialBasic3(fromSceneTutorial));
	}
	
	@Override
	public void init() {
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("Example 1 Start");
		super.init();
		// The course is added after super.init, once the base scene is set up.
		addTutorialCourse();
		basicTutorial = true;
	}
	
	@Override
	public void destroyScene() {
		super.destroyScene();
		
		// Slides the narrative box off to x = 1950. endDestroy runs only in the tween's completion
		// callback, so teardown finishes after the animation.
		Tween.to(textNarrative, 8, AnimationTime.BtnAnimOut)
		.target(1950, textNarrative.getY())
		.ease(TweenEquations.easeOutQuad)
		.start(Helper.getTweenManager())
		.setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				endDestroy();
			}
		});
	}
	
	protected void addTutorialCourse() {
		addStepCourse(new CourseTutorialBasics2(this));
	}
	
	/**
	 * Empty on purpose, so the base button state logic leaves this scene's buttons alone.
	 */
	@Override
	protected void setButtonStates() {
	}
	
	@Override
	public void generatePuzzle() {
		totalDots = combgen.generateTutorialPuzzle(puzzleNum);
	}
	
	/**
	 * Builds the grid and hides the skip, check and powerup controls. It then registers this scene
	 * on every cell so onReveal and onUnreveal receive that cell's events. The check button is
	 * moved to y = 130, ready for step to activate it later.
	 */
	public void showGrid(){
		
		System.out.println("Showing grid: ");
		construct(stepCount, quickPlay);
		
		skipButton.deactivate();
		checkButton.deactivate();
		powerupUI.deactivate();
		
		checkButton.setY(130);
		
		for(int i=0; i < grids.length; i++) {
			for(int j=0; j < grids[i].length; j++) {
				grids[i][j].addEventListener(this);
			}
		}
		
		if(hint!=null)hint.deactivate();
	}
	
	public void showGridNumbers() {
		System.out.println("Showing grid numbers: ");
		inittexts();
		showCombinations();
	}
	
	/**
	 * Sets showBtns before narrating so the overridden onNarrationFinished sees the new value.
	 */
	public void showTextTop(String text, boolean showButtons) {
		System.out.println("TextTop: " + text);
		textNarrative.deactivate();
		textTop.activate();
		showBtns = showButtons;
		textTop.narrate(text, true);
	}
	
	public void showTextNarrative(String text, boolean showButtons, boolean tapButton) {
		textNarrative.activate();
		textTop.deactivate();
		showBtns = showButtons;
		textNarrative.narrate(text, tapButton);
	}
	
	public void unrevealAllGrids() {
		for(int i=0; i < grids.length; i++) {
			for(int j=0; j < grids[i].length; j++) {
				grids[i][j].unreveal(false, false, true);
			}
		}
	}
	
	/**
	 * Clears glow and touch on every cell first, then lights and unlocks an n×m block starting at
	 * (sr, sc). For example, (1, 2, 2, 3) covers rows 1–2 and columns 2–4, which is six cells. The
	 * block must lie inside grids.
	 */
	public void highlightGrid(int sr, int sc, int n, int m) {
		disableAllGlow();
		for(int i=sr; i < sr+n; i++) {
			for(int j=sc; j < sc+m; j++) {
				highlighGrid(i, j);
			}
		}
	}
	
	public void highlightGridWithoutDisablingGlow(int sr, int sc, int n, int m) {
		for(int i=sr; i < sr+n; i++) {
			for(int j=sc; j < sc+m; j++) {
				highlighGrid(i, j);
			}
		}
	}
	
	/**
	 * Also disables touch, so only cells highlighted afterwards can be tapped.
	 */
	public void disableAllGlow() {
		for(int i=0; i < grids.length; i++) {
			for(int j=0; j < grids[i].length; j++) {
				grids[i][j].activateGlow(false, false, 0);
				grids[i][j].enableTouch(false);
			}
		}
	}
	
	public void disableAllGlowTouch() {
		for(int i=0; i < grids.length; i++) {
			for(int j=0; j < grids[i].length; j++) {
				grids[i][j].enableTouch(false);
			}
		}
	}
	
	protected void highlighGrid(int i, int j) {
		grids[i][j].activateGlow(true, true, 0);
		grids[i][j].enableTouch(true);
	}
	
	public void clearNarrative() {
		textNarrative.clearText();
	}
	
	public void clearTopNarrative() {
		textTop.clearText();
	}
	
	// Block of grids the tutorial currently waits on to be revealed
	boolean waitForReveal=false;
	/**
	 * These fields describe the block armed by waitTillBlockRevealed and how many reveals it still
	 * needs.
	 */
	int waitStartRow, waitStartCol, waitRowCount, waitColCount;
	int revealLeft=0;
	boolean disableTouchOnReveal=true;
	boolean checkColumn=true, checkRow=true;
	/**
	 * Arms the wait and resets the signal so it can fire again. revealCount is the number of
	 * in-block reveals needed before the row and column checks run. When checkColumn is set, a
	 * full checker pass over the grid runs at once.
	 */
	public void waitTillBlockRevealed(int sr, int sc, int n, int m, int revealCount, boolean checkRow, boolean checkColumn, boolean disableTouchOnReveal) {
		waitForReveal=true;
		signalWaitReveal.reset();
		waitStartRow=sr;
		waitStartCol=sc;
		waitRowCount=n;
		waitColCount=m;
		this.revealLeft = revealCount;
		this.disableTouchOnReveal = disableTouchOnReveal;
		this.checkColumn = checkColumn;
		this.checkRow = checkRow;
		if(this.checkColumn)checker.check(grids, combgen.getRow(), combgen.getColumn());
	}
	
	@Override
	public void onReveal(int r, int c) {
		// Each in-block reveal lowers revealLeft. At zero or below, the checker tests the last
		// cell's column and row as the flags allow. For example, with revealCount 2, the second
		// reveal triggers the test and fires the signal if it passes.
		if(waitForReveal) {
			if((r>=waitStartRow && r <= waitStartRow+waitRowCount) && 
					(c>=waitStartCol && c <= waitStartCol+waitColCount)) {
				revealLeft--;
				if(revealLeft <= 0) {
					boolean checked = true;
					if(checkColumn)checked&=checker.checkColumn(c);
					if(checkRow)checked&=checker.checkRow(r);
		
					if(checked)
						signalWaitReveal.fireSignal();
				}
			}
			// Applies to any revealed cell while waiting, whether inside the block or not, so the
			// player cannot tap it again.
			if(disableTouchOnReveal) {
				grids[r][c].enableTouch(false);
			}
		}
	}
	
	@Override
	public void onUnreveal(int r, int c) {
		// An unreveal raises revealLeft again. The checks only rerun if the count is still at or
		// below zero, and a pass here also locks every cell.
		if(waitForReveal) {
			if((r>=waitStartRow && r <= waitStartRow+waitRowCount) && 
					(c>=waitStartCol && c <= waitStartCol+waitColCount)) {
				revealLeft++;
				if(revealLeft <= 0) {
					boolean checked = true;
					if(checkColumn)checked&=checker.checkColumn(c);
					if(checkRow)checked&=checker.checkRow(r);
		
					if(checked) {
						signalWaitReveal.fireSignal();
						disableAllTouch();
					}
				}
			}
		}
	}
	
	public void disableAllTouch() {
		for(int i=0; i < grids.length; i++) {
			for(int j=0; j < grids[i].length; j++) {
				grids[i][j].enableTouch(false);
			}
		}
	}

	@Override
	public void onLockStatusChanged(boolean isLock, int r, int c) {
	}

	@Override
	public void gridInitialized(int r, int c) {
		// Every cell starts out untouchable, and highlighGrid is the path that enables touch.
		grids[r][c].enableTouch(false);
	}
	
	@Override
	public void die() {
		super.die();
	}
	
	boolean shallRunGame = false;
	/**
	 * Resets every cell to unrevealed, white and touchable, shows all clue texts and glows five
	 * fixed cells. Setting shallRunGame lets step drive the base game from now on.
	 */
	public void presentTrialGame() {
		shallRunGame = true;
		for(int i=0; i < grids.length; i++) {
			for(int j=0; j < grids[i].length; j++) {
				grids[i][j].unreveal(false, false, true);
				grids[i][j].getColor().set(Color.WHITE);
				grids[i][j].enableTouch(true);
			}
		}
		
		showColTexts(true);
		showRowTexts(true);
		
		highlighGrid(0, 2);
		highlighGrid(1, 2);
		highlighGrid(2, 4);
		highlighGrid(3, 3);
		highlighGrid(3, 4);
	}
	
	@Override
	public void step() {
		// The base game loop is paused until presentTrialGame. The isActive guard means the "Well
		// done" prompt is narrated once, when the checker first passes.
		if(shallRunGame) {
			super.step();
			if (!checkButton.isActive() && checker.check(grids, combgen.getRow(), combgen.getColumn())){
				checkButton.activate();
				
				showBtns = false;
				textNarrative.narrate("Well done, Now press the check button", false);
			}
		}
	}
	
	@Override
	public void bringPoem() {
		// Positions the narrative text at (40, 95) with wrap width boxWidth and narrates the
		// completion line with showBtns false.
		super.bringPoem();
		
		if(fromSceneTutorial) {
			showBtns = false;
			textNarrative.txt.setX(40);
			textNarrative.txt.setY(95);
			textNarrative.txt.setWrapWidth(boxWidth);
			textNarrative.narrate("You have finished this tutorial successfully.", true);
		}else
			showBtns = false;
		textNarrative.txt.setX(40);
		textNarrative.txt.setY(95);
		textNarrative.txt.setWrapWidth(boxWidth);
		textNarrative.narrate("You have finished this tutorial successfully.", true);
	}

	/**
	 * presentTrialGame calls both toggles, so between them they cover columnTexts and rowTexts.
	 */
	public void showRowTexts(boolean show) {
		for(int i=0; i < columnTexts.length; i++) {
			if(!show)
				columnTexts[i].deactivate();
			else 
				columnTexts[i].activate();
		}
	}
	
	public void showColTexts(boolean show) {
		for(int i=0; i < rowTexts.length; i++) {
			if(!show)
				rowTexts[i].deactivate();
			else 
				rowTexts[i].activate();
		}
	}
}
