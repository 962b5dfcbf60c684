/*
 * Runs a guided tutorial puzzle scene. Its public helpers narrate, point arrows, highlight cells
 * and set waits, and addTutorialCourse adds a step course that is given this scene.
 * waitTillBlockRevealed and waitTillBlockLocked limit touch to target cells and store the target.
 * The grid callbacks onReveal, onUnreveal and onLockStatusChanged check incoming events against
 * that stored target and fire signalWaitReveal once it is met. The two narration boxes fire
 * signalNarration and signalNextClicked, and the showBtns value set by the latest narrate call
 * decides whether a box runs its own finish handling.
 */
package com.calmerel.game.gridpuzzle.tutorial.basic;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.tutorial.Arrow;
import com.calmerel.game.gridpuzzle.tutorial.IGridEvents;
import com.calmerel.game.gridpuzzle.tutorial.SceneTutorial;
import com.calmerel.game.gridpuzzle.tutorial.TextNarrative;
import com.calmerel.game.gridpuzzle.tutorial.basic2.TutorialBasic2;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Signal;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

public class TutorialBasic extends PuzzleGame implements IGridEvents {
	/**
	 * Profile slot marked as played by tutorialFinished; the constructor sets it again to 0.
	 */
	protected int TUTORIAL_ID = 0;
	public Signal signalNarration = new Signal();
	public Signal signalNextClicked = new Signal();
	public Signal signalWaitReveal = new Signal();
	TextNarrative textNarrative;
	public int puzzleNum = 1;
	/**
	 * Computed once, when the class loads, as 70% of the screen width; for a 1280-wide screen that
	 * is 896.
	 */
	static float boxWidth = Helper.getScreenWidth() * 0.70f;
	static float boxHeight = 120;

	TextNarrative textTop;
	boolean showBtns = true;
	protected boolean fromSceneTutorial;
	boolean waitForBlockLock = false;
	boolean waitForReveal = false;
	/**
	 * Region and count for the current reveal wait, stored by waitTillBlockRevealed and read by
	 * onReveal and onUnreveal.
	 */
	int waitStartRow, waitStartCol, waitRowCount, waitColCount;
	int revealLeft = 0;

	/**
	 * Rows and columns of the two cells that waitTillBlockLocked waits on.
	 */
	int tr1, tr2, tc1, tc2;
	ButtonGlowRed btnCont;
	ButtonGlowRed btnMenu;

	Arrow arrow;
	Arrow arrow2;

	Tween tween;
	Tween tween2;

	boolean disableTouchOnReveal = true;
	boolean checkColumn = true;
	boolean checkRow = true;

	/**
	 * Only a downward arrow bobs vertically, 20 units up and back. Otherwise it bobs 20 units to
	 * the right. repeatYoyo(-1, 0) makes the motion loop until hideArrow kills the tween.
	 */
	public void showArrow(float x, float y, boolean down) {
		arrow.rotateArrow(down);
		arrow.setLocation(x, y);
		arrow.activate();
		if (down)
			tween = Tween
					.to(arrow, 8, 0.5f)
					.target(arrow.getX(), arrow.getY() + 20)
					.repeatYoyo(-1, 0).start(
							Helper.getTweenManager());
		else
			tween = Tween
					.to(arrow, 8, 0.5f)
					.target(arrow.getX() + 20, arrow.getY())
					.repeatYoyo(-1, 0).start(
							Helper.getTweenManager());
	}

	/**
	 * Requires an earlier showArrow or show2Arrow call, since tween is killed without a null
	 * check. Moving the arrow to x -500 puts it off screen as well as deactivating it.
	 */
	public void hideArrow() {
		tween.kill();
		arrow.setLocation(-500, 0);
		arrow.deactivate();
		arrow.resetArrow();
	}

	public TutorialBasic(boolean fromSceneTutorial) {
		super(false);
		setTutorial(true);
		TUTORIAL_ID = 0;
		this.fromSceneTutorial = fromSceneTutorial;
		this.isMemento = true;
		// Entered from somewhere other than the tutorial list, the back button is labelled END.
		if (!fromSceneTutorial) {
			backButtonText = "END";
		}
		addTextCongrats();

		// The left edge is half the screen width minus half of 88% of it. For a 1280x720 screen
		// that is x 76.8 with width 1152, and y is 360 + 120 + 100 = 580.
		textTop = new TextNarrative(Helper.getScreenWidth() / 2
				- (Helper.getScreenWidth() * 0.88f) / 2, Helper
				.getScreenHeight() / 2
				+ boxHeight + 100, 0.9f * Helper.getScreenWidth(), boxHeight,
				5, ConstantAsset.DR_DIALOGUE_BOX, 45, true, true) {
			public void onNarrationFinished() {
				// Both boxes always fire signalNarration. The inherited finish handling runs only
				// when the last show call asked for buttons.
				if (showBtns)
					super.onNarrationFinished();

				signalNarration.fireSignal();
			};

			public void onNextClicked() {
				super.onNextClicked();

				signalNextClicked.fireSignal();
			}
		};
		addElement(textTop);
		// Added now but hidden until showTextTop activates it. The arrows below are handled the
		// same way.
		textTop.deactivate();

		arrow = new Arrow(100, 100, 2);
		addElement(arrow);
		arrow.deactivate();

		arrow2 = new Arrow(100, 100, 2);
		addElement(arrow2);
		arrow2.deactivate();

	}

	@Override
	protected void addTextCongrats() {
		// Overrides the base congrats box so that this tutorial's narration also drives the course
		// signals.
		textNarrative = new TextNarrative(750, 600, 0.57f * boxWidth, boxHeight,
				5, ConstantAsset.DR_DIALOGUE_BOX, 27, true, false) {

			public void onNarrationFinished() {
				if (showBtns)
					super.onNarrationFinished();

				signalNarration.fireSignal();
			};

			public void onNextClicked() {
				super.onNextClicked();
				signalNextClicked.fireSignal();
			}

		};
		addElement(textNarrative);
		textNarrative.deactivate();
	}

	@Override
	protected void loadBackScene() {
		// tween is null until an arrow has been shown, and hideArrow would fail on it.
		if (tween != null)
			hideArrow();

		if (fromSceneTutorial)
			Helper.LoadScene(new SceneTutorial());
		else
			Helper.LoadScene(new ProfileScene(false, false, false));
	}

	@Override
	public void init() {
		PlatformGridPuzzle.getInstance().osSpecificFunctions
				.testFlightPassCheckPoint("Basic T Start");
		super.init();

		// The tutorial is recorded as played and saved at start-up, before the course is added, so
		// leaving early still counts.
		tutorialFinished();

		addTutorialCourse();

		basicTutorial = true;

	}

	@Override
	public void goToNextTutorial() {
		// cont becomes true only when the EXAMPLES button is hit.
		if (cont)
			Helper.LoadScene(new TutorialBasic2(fromSceneTutorial));
		else
			Helper.LoadScene(new ProfileScene(false, false, false));
	}

	/**
	 * Protected so a subclass can add a different course on this same scene.
	 */
	protected void addTutorialCourse() {
		addStepCourse(new CourseTutorialBasics(this));
	}

	public void tutorialFinished() {
		ProfileManager.getInstance().getCurrentProfile()
				.setTutorialPlayed(TUTORIAL_ID);
		ProfileManager.getInstance().saveRecords();

	}

	@Override
	public void generatePuzzle() {
		// puzzleNum selects which fixed tutorial puzzle is built.
		totalDots = combgen.generateTutorialPuzzle(puzzleNum);
	}

	public void showGrid() {

		System.out.println("Showing grid: ");
		construct(stepCount, quickPlay);

		skipButton.deactivate();
		checkButton.deactivate();
		powerupUI.deactivate();
		checkButton.setY(130);

		for (int i = 0; i < grids.length; i++) {
			for (int j = 0; j < grids[i].length; j++) {
				// Registers this scene on every cell, so reveal, lock and initialization events
				// reach the IGridEvents callbacks below.
				grids[i][j].addEventListener(this);
			}
		}

		if (hint != null)
			hint.deactivate();
	}

	public void showXButton() {
		addXButton(830, 170);
	}

	public void deactivateXButton() {
		xButton.toggleXButton();
	}

	public void removeXButton() {
		xButton.die();
	}

	public void showGridNumbers() {
		System.out.println("Showing grid numbers: ");
		inittexts();
		showCombinations();
	}

	public void showTextTop(String text, boolean showButtons) {
		System.out.println("TextTop: " + text);
		textNarrative.deactivate();
		textTop.activate();
		// showBtns is set before narrate so the finish override reads the new value. Only one of
		// the two boxes is visible at a time.
		this.showBtns = showButtons;
		textTop.narrate(text, true);
	}

	public void showTextNarrative(String text, boolean showButtons,
			boolean tapButton) {
		textNarrative.activate();
		textTop.deactivate();
		this.showBtns = showButtons;
		textNarrative.narrate(text, tapButton);
	}

	public void unrevealAllGrids() {
		for (int i = 0; i < grids.length; i++) {
			for (int j = 0; j < grids[i].length; j++) {
				grids[i][j].unreveal(false, false, true);
				grids[i][j].unlockXGrid();
			}
		}
	}

	/**
	 * Clears all glow first, then lights n rows by m columns from (sr, sc). For example, (0, 2, 2,
	 * 1) lights (0,2) and (1,2).
	 */
	public void highlightGrid(int sr, int sc, int n, int m) {
		disableAllGlow();
		for (int i = sr; i < sr + n; i++) {
			for (int j = sc; j < sc + m; j++) {
				highlighGrid(i, j);
			}
		}
	}

	public void disableAllGlow() {
		for (int i = 0; i < grids.length; i++) {
			for (int j = 0; j < grids[i].length; j++) {
				grids[i][j].activateGlow(false, false, 0);
			}
		}
	}

	protected void highlighGrid(int i, int j) {
		grids[i][j].activateGlow(true, true, 0);
	}

	public void hide2Arrow() {
		arrow.deactivate();
		arrow2.deactivate();
		arrow.setLocation(-500, 0);
		arrow2.setLocation(-500, 0);
		// Both tweens must exist, so this is only valid after show2Arrow.
		tween.kill();
		tween2.kill();
	}

	public void show2Arrow(float x, float y, float x2, float y2) {
		arrow.setLocation(x, y);
		arrow.activate();
		arrow2.setLocation(x2, y2);
		arrow2.activate();
		// Both arrows bob vertically and are not rotated, unlike in showArrow.
		tween = Tween
				.to(arrow, 8, 0.5f)
				.target(arrow.getX(), arrow.getY() + 20)
				.repeatYoyo(-1, 0).start(Helper.getTweenManager());
		tween2 = Tween
				.to(arrow2, 8, 0.5f)
				.target(arrow2.getX(), arrow2.getY() + 20)
				.repeatYoyo(-1, 0).start(Helper.getTweenManager());

	}

	/**
	 * Adds to the existing glow instead of replacing it.
	 */
	public void highlightGridWithoutDisablingGlow(int sr, int sc, int n, int m) {
		for (int i = sr; i < sr + n; i++) {
			for (int j = sc; j < sc + m; j++) {
				highlighGrid(i, j);
			}
		}
	}

	public void clearNarrative() {
		textNarrative.clearText();
	}

	public void clearTopNarrative() {
		textTop.clearText();
	}

	public void waitTillBlockRevealed(int sr, int sc, int n, int m,
			int revealCount, boolean checkRow, boolean checkColumn,
			boolean disableTouchOnReveal) {
		// Touch is cut on every cell, then restored only inside the n by m block, so the player
		// can act only on the target. For example, (1, 2, 1, 3, 3, ...) enables (1,2), (1,3) and
		// (1,4) and needs three reveals.
		for (int i = 0; i < grids.length; i++) {
			for (int j = 0; j < grids[i].length; j++) {
				grids[i][j].enableTouch(false);
			}
		}

		for (int i = sr; i < sr + n; i++) {
			for (int j = sc; j < sc + m; j++) {
				grids[i][j].enableTouch(true);
			}
		}
		waitForReveal = true;
		// The signal is reset so a firing left over from an earlier wait does not count for this
		// one.
		signalWaitReveal.reset();

		waitStartRow = sr;
		waitStartCol = sc;
		waitRowCount = n;
		waitColCount = m;
		this.revealLeft = revealCount;
		this.disableTouchOnReveal = disableTouchOnReveal;
		this.checkColumn = checkColumn;
		this.checkRow = checkRow;

		// When column checking is on, a full check runs once up front, before any reveal arrives.
		if (this.checkColumn)
			checker.check(grids, combgen.getRow(), combgen.getColumn());
	}

	/**
	 * This ends any earlier reveal wait, since both waits share signalWaitReveal.
	 */
	public void waitTillBlockLocked(int r1, int c1, int r2, int c2) {
		for (int i = 0; i < grids.length; i++) {
			for (int j = 0; j < grids[i].length; j++) {
				grids[i][j].enableTouch(false);
			}
		}

		grids[r1][c1].enableTouch(true);
		grids[r2][c2].enableTouch(true);
		this.tr1 = r1;
		this.tr2 = r2;
		this.tc1 = c1;
		this.tc2 = c2;
		waitForReveal = false;
		waitForBlockLock = true;
		signalWaitReveal.reset();
	}

	public void disableAllTouch() {
		for (int i = 0; i < grids.length; i++) {
			for (int j = 0; j < grids[i].length; j++) {
				grids[i][j].enableTouch(false);
			}
		}
	}

	@Override
	public void onReveal(int r, int c) {
		// Each reveal inside the region lowers revealLeft. Once it is at or below zero, the row
		// and column of that cell are checked as the flags ask. If they pass, the signal fires and
		// all touch is cut.
		if (waitForReveal) {
			if (r >= waitStartRow && r <= waitStartRow + waitRowCount) {
				if (c >= waitStartCol && c <= waitStartCol + waitColCount) {
					revealLeft--;
					if (revealLeft <= 0) {
						boolean checked = true;
						if (checkColumn) {
							checked &= checker.checkColumn(c);
						}

						if (checkRow) {
							checked &= checker.checkRow(r);
						}

						if (checked) {
							signalWaitReveal.fireSignal();
							disableAllTouch();
						}
					}
				}
			}

			// Applies to any reveal during the wait, even outside the region, so a revealed cell
			// cannot be toggled back.
			if (disableTouchOnReveal)
				grids[r][c].enableTouch(false);
		}
	}
	@Override
	public void onUnreveal(int r, int c) {
		if (waitForReveal) {
			if (r >= waitStartRow && r <= waitStartRow + waitRowCount) {
				if (c >= waitStartCol && c <= waitStartCol + waitColCount) {
					// An unreveal raises the count again. For example, with revealCount 2 and
					// three reveals, revealLeft is -1, and one unreveal brings it to 0, which
					// still triggers the check.
					revealLeft++;
					if (revealLeft <= 0) {
						boolean checked = true;
						if (checkColumn) {
							checked &= checker.checkColumn(c);
						}

						if (checkRow) {
							checked &= checker.checkRow(r);
						}

						if (checked) {
							signalWaitReveal.fireSignal();
							disableAllTouch();
						}
					}
				}
			}

			
		}
		
	}

	public void presentTrialGame() {
		// Turns on full game stepping in step, resets every cell to white, unrevealed and
		// touchable, and shows all number labels.
		setShallRunGame(true);
		for (int i = 0; i < grids.length; i++) {
			for (int j = 0; j < grids[i].length; j++) {
				grids[i][j].unreveal(false, false, true);
				grids[i][j].getColor().set(Color.WHITE);
				grids[i][j].enableTouch(true);
			}
		}

		showColTexts(true);
		showRowTexts(true);

		// Five fixed cells are glowed as hints for this trial puzzle.
		highlighGrid(0, 2);
		highlighGrid(1, 2);

		highlighGrid(2, 4);

		highlighGrid(3, 3);
		highlighGrid(3, 4);

	}

	private boolean shallRunGame = false;

	@Override
	public void step() {
		if (isShallRunGame()) {
			super.step();
			
			// The inactive check button acts as a once-only guard. After it is activated, this
			// narration is not repeated.
			if (!checkButton.isActive()
					&& checker.check(grids, combgen.getRow(),
							combgen.getColumn())) {
				checkButton.activate();
				// With showBtns false, finishing this line skips the inherited finish handling.
				showBtns = false;
				textNarrative
						.narrate("Well done, Now press the check button", false);
			}
		}
	}
	
	@Override
	public void bringPoem() {
		super.bringPoem();
		if (fromSceneTutorial) {
			showBtns = false;
			textNarrative.txt.setX(40);
			textNarrative.txt.setY(95);
			textNarrative.txt.setWrapWidth(boxWidth);
			textNarrative.narrate("You have finished this tutorial successfully.", true);

		} else {
			showBtns = false;
		}  
		textNarrative.txt.setX(40);
		textNarrative.txt.setY(95);
		textNarrative.txt.setWrapWidth(boxWidth);
		textNarrative.narrate("You have finished this tutorial successfully.", true);

	}

	/**
	 * Toggles every entry of columnTexts.
	 */
	public void showRowTexts(boolean b) {
		for (int i = 0; i < columnTexts.length; i++) {
			if (!b) {
				columnTexts[i].deactivate();
			} else {
				columnTexts[i].activate();
			}
		}
	}

	/**
	 * Toggles every entry of rowTexts.
	 */
	public void showColTexts(boolean b) {
		for (int i = 0; i < rowTexts.length; i++) {
			if (!b) {
				rowTexts[i].deactivate();
			} else {
				rowTexts[i].activate();
			}
		}
	}

	@Override
	public void gridInitialized(int r, int c) {
		// Every cell starts untouchable until a wait step enables it.
		grids[r][c].enableTouch(false);
	}

	@Override
	public void die() {
		super.die();
	}

	@Override
	protected void setButtonStates() {
	}

	public boolean isShallRunGame() {
		return shallRunGame;
	}

	public void setShallRunGame(boolean shallRunGame) {
		this.shallRunGame = shallRunGame;
	}
	
	@Override
	public void destroyScene() {
		super.destroyScene();
		// The box slides 600 units right with easeOutQuad over AnimationTime.BtnAnimOut.
		// endDestroy runs only from the tween's end callback.
		Tween.to(textNarrative, 8, AnimationTime.BtnAnimOut).target(
				textNarrative.getX() + 600, textNarrative.getY()).ease(
				TweenEquations.easeOutQuad).start(Helper.getTweenManager())
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						endDestroy();
					}

				});
	}
	/**
	 * Counts lock events on the two target cells. Because each lock event counts, locking the same
	 * target twice also reaches two.
	 */
	private int blocked = 0;
	
	@Override
	public void onLockStatusChanged(boolean locked, int r, int c) {
		if (waitForBlockLock && locked) {
		
			if ((tr1 == r && tc1 == c) || (tr2 == r && tc2 == c)) {
				grids[r][c].enableTouch(true);
				blocked++;
			}

			// The counter and the wait are reset before firing so that a later lock wait starts
			// from zero.
			if (blocked == 2) {
				blocked = 0;
				waitForBlockLock = false;
				signalWaitReveal.fireSignal();
			}
		}
	}
	
	/**
	 * Read by goToNextTutorial to choose between the next tutorial and the profile screen.
	 */
	boolean cont = false;

	public void addTwoButtons() {
		btnCont = new ButtonGlowRed(770, 350, 220, 70, 5,
				ConstantAsset.GRID_COMMON_BUTTON) {

			@Override
			public void init() {
				super.init();
				// The inherited label is replaced by a centred white one. Each button uses its own
				// identifier string.
				txt.die();
				txt = new TextWrapped(getX(), getY() + 45, 22, 22, getZ() + 1,
						"glowRedeGameTextqw12", ConstantAsset.BUTTON_FONT_PATH,
						"", true, getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
				txt.setText("EXAMPLES");
			}

			@Override
			public void onHit() {
				super.onHit();
				// cont is set before the signal fires so that the step woken by the signal sees
				// it. The GAME button fires the same signal but leaves cont false.
				cont = true;
				signalWaitReveal.fireSignal();
			}

		};
		addElement(btnCont);

		btnMenu = new ButtonGlowRed(1030, 350, 220, 70, 5,
				ConstantAsset.GRID_COMMON_BUTTON) {

			@Override
			public void init() {
				super.init();
				txt.die();
				txt = new TextWrapped(getX(), getY() + 45, 22, 22, getZ() + 1,
						"glowRedeGameTextqw123", ConstantAsset.BUTTON_FONT_PATH,
						"", true, getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
				txt.setText("GAME");
			}

			@Override
			public void onHit() {
				super.onHit();
				signalWaitReveal.fireSignal();
			}

		};
		addElement(btnMenu);
	}

	public void removeTwoButtons() {
		// Valid only after addTwoButtons has created both buttons.
		btnCont.die();
		btnMenu.die();
	}
}
