/*
 * Runs one power-up tutorial, chosen by an integer type from 0 to 4. The type picks the step
 * course, the game mode and which power-up buttons stay on screen. The course objects call
 * highlightPowerup or preparePowerup to pick a button and refill it, then waitTillPowerupUsed to
 * arm a wait. The power-up UI reports each use through the on...Used callbacks, which go to
 * powerupUsed, and that fires signalWaitPowerup when the used index matches the awaited one.
 * Leaving restores the refill amount that was saved earlier.
 */
package com.calmerel.game.gridpuzzle.tutorial.powerup;

import aurelienribon.tweenengine.Tween;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.powerupUI.Power;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.tutorial.IPowerupEvents;
import com.calmerel.game.gridpuzzle.tutorial.SceneTutorial;
import com.calmerel.game.gridpuzzle.tutorial.basic.TutorialBasic;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Signal;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class TutorialPowerUp extends TutorialBasic implements
		IPowerupEvents {
	/**
	 * Button picked by preparePowerup or highlightPowerup; it is null until one of them runs,
	 * which is why waitTillPowerupUsed and loadBackScene check it.
	 */
	Power currentHighlightedPowerup;
	Character2D pointer;
	Tween tween;
	/**
	 * Tutorial kind read by addTutorialCourse and showGrid: 0 fixed block, 1 undo, 2 freeze, 3
	 * reveal, 4 shuffle. The power-up indices in the other methods use a different order.
	 */
	int type;
	public Signal signalWaitPowerup = new Signal();
	public Signal signalWaitTrialStart = new Signal();
	boolean waitTillPowerupUsed = false;
	int powerupType;
	/**
	 * Refill amount saved just before refillFull and written back by loadBackScene; it stays 0 if
	 * no power-up was ever picked.
	 */
	float powerupRefillPeriod = 0;

	public TutorialPowerUp(int _type, boolean _fromSceneTutorial) {
		super(_fromSceneTutorial);
		type = _type;
		// Only the freeze tutorial runs in QuickTrial mode.
		if (type==2)
		{
			gameMode = PuzzleGame.GameMode.QuickTrial;
		}
		// Tutorial ids start at 1, so type 0 becomes id 1 and type 4 becomes id 5.
		TUTORIAL_ID = type + 1;
	}

	@Override
	protected void addTutorialCourse() {
		if (type == 0)
			addStepCourse(new CourseTutorialPeek(this));
		else if (type == 1)
			addStepCourse(new CourseTutorialUndo(this));
		else if (type == 2)
			addStepCourse(new CourseTutorialFreeze(this));
		else if (type == 3)
			addStepCourse(new CourseTutorialReveal(this));
		else if (type == 4)
			addStepCourse(new CourseTutorialShuffle(this));

	}
	@Override
	public void generatePuzzle() {
		// The shuffle tutorial uses a fixed tutorial puzzle built with argument 4 instead of the
		// base generator.
		if (type==4)
		{
			totalDots = combgen.generateTutorialPuzzle(4);
		}
		else
			super.generatePuzzle();
	}
	@Override
	public void showGrid() {
		super.showGrid();
		powerupUI.activate();
		// Registering here sends the on...Used callbacks to powerupUsed.
		powerupUI.addEventListener(this);
		// Each branch turns on the tutorial's own button and removes the other power-ups; the undo
		// branch removes none.
		if (type == 0) {
			powerupUI.fixedBlock.activate();
			powerupUI.shuffle.die();
			powerupUI.reveil.die();
			powerupUI.freeze.die();
		} else if (type == 1) {
			powerupUI.undo.activate();
		} else if (type == 2) {
			powerupUI.freeze.activate();
			powerupUI.fixedBlock.die();
			powerupUI.shuffle.die();
			powerupUI.reveil.die();
		} else if (type == 3) {
			powerupUI.reveil.activate();
			powerupUI.fixedBlock.die();
			powerupUI.shuffle.die();
			powerupUI.freeze.die();
		}
		else if (type == 4) {
			powerupUI.fixedBlock.die();
			powerupUI.shuffle.activate();
			powerupUI.reveil.die();
			powerupUI.freeze.die();
		}

		// An 81 by 65 arrow, centred on its origin and turned 90 degrees, is added hidden so a
		// course step can show it later.
		pointer = new Character2D(0, 0, 81, 65, 5, ConstantAsset.arrow);
		pointer.setOriginX(pointer.getW() / 2);
		pointer.setOriginY(pointer.getH() / 2);
		pointer.setAngle(90);
		this.addElement(pointer);
		pointer.deactivate();
	}

	public void waitTillPowerupUsed(int _type) {
		waitTillPowerupUsed = true;
		powerupType = _type;
		if (currentHighlightedPowerup != null)
			currentHighlightedPowerup.enableTouch(true);
	}

	protected void powerupUsed(int type) {
		if (tween != null)
			tween.kill();
		// Any power-up use stops the highlight tween, but the signal fires only when a wait is
		// armed and the used index equals the awaited one.
		if (waitTillPowerupUsed&&powerupType==type) {			
			signalWaitPowerup.fireSignal();
		}
	}
	/**
	 * Indices here are fixedBlock 0, undo 1, reveal 2, freeze 3, shuffle 4, matching the
	 * callbacks, so the freeze tutorial (type 2) passes 3. The index must be 0 to 4 unless a
	 * button is already picked, because the picked button is used right away.
	 */
	public void preparePowerup(int type) {
		if (type == 0) {

			currentHighlightedPowerup = powerupUI.fixedBlock;

		} else if (type == 1) {
			currentHighlightedPowerup = powerupUI.undo;
		} else if (type == 2) {
			currentHighlightedPowerup = powerupUI.reveil;
		} else if (type == 3) {
			currentHighlightedPowerup = powerupUI.freeze;
		}
		else if (type == 4) {
			currentHighlightedPowerup = powerupUI.shuffle;
		}
		// Saving the amount before refilling lets loadBackScene put the player's supply back when
		// the tutorial ends.
		powerupRefillPeriod = currentHighlightedPowerup.powerData.getRefillAmount();
		currentHighlightedPowerup.powerData.refillFull();
		
	}
	public void highlightPowerup(int type) {
		if (type == 0) {

			currentHighlightedPowerup = powerupUI.fixedBlock;

		} else if (type == 1) {
			currentHighlightedPowerup = powerupUI.undo;
		} else if (type == 2) {
			currentHighlightedPowerup = powerupUI.reveil;
		} else if (type == 3) {
			currentHighlightedPowerup = powerupUI.freeze;
		}
		else if (type == 4) {
			currentHighlightedPowerup = powerupUI.shuffle;
		}
		// Tween type 9 runs for 0.5 s toward 0.8 times the button's width and height and yoyos
		// forever, until powerupUsed kills it.
		currentHighlightedPowerup.resume();
		tween = Tween
				.to(currentHighlightedPowerup, 9, 0.5f)
				.delay(0)
				.target(currentHighlightedPowerup.getW() * 0.8f,
						currentHighlightedPowerup.getH() * 0.8f)
				.repeatYoyo(Tween.INFINITY, 0.0f)

				.start(Helper.getTweenManager());
		powerupRefillPeriod = currentHighlightedPowerup.powerData.getRefillAmount();
		currentHighlightedPowerup.powerData.refillFull();
		// Touch stays off until waitTillPowerupUsed turns it on, so the button cannot be used
		// before the course asks for it.
		currentHighlightedPowerup.enableTouch(false);
	}
	@Override
	protected void highlighGrid(int dotID, int pauseTime) {
		// In the shuffle tutorial, the shuffle button is paused before the base class highlights a
		// dot.
		if (type==4)
			powerupUI.shuffle.pause();
		super.highlighGrid(dotID, pauseTime);
	}
	@Override
	protected void loadBackScene() {
		super.loadBackScene();
		// Returns to the tutorial list only when the tutorial was opened from there, and to the
		// profile scene otherwise.
		if (this.fromSceneTutorial)
			Helper.LoadScene(new SceneTutorial());
		else
			Helper.LoadScene(new ProfileScene(false, false, false));
		if (currentHighlightedPowerup!=null)
			currentHighlightedPowerup.powerData.refillTo(powerupRefillPeriod);
	}
	@Override
	public void onFixedBlockUsed() {
		powerupUsed(0);
	}

	@Override
	public void onUndoUsed() {
		powerupUsed(1);
	}

	@Override
	public void onRevealUsed() {
		powerupUsed(2);
	}

	@Override
	public void onFreezeUsed() {
		powerupUsed(3);
	}
	@Override
	public void onRandomizerUsed() {
		powerupUsed(4);
	}
	public void presentUndoGameState()
	{
		hint.exposeHint(100, 0);
		// Cell [2][4] is unrevealed again, then dot 2 is highlighted for 3, to set up a state the
		// undo step can act on.
		grids[2][4].unreveal(false, false, true);
		highlighGrid(2, 3);
	}
	@Override
	public void onTrialGameStart() {
		super.onTrialGameStart();		
		signalWaitTrialStart.fireSignal();
	}
	public void waitForStartButtonClicked() {
		// Clears the signal unless the trial start has already fired it, so a start that already
		// happened is not lost.
		if (!signalWaitTrialStart.isFired()) {			
			signalWaitTrialStart.reset();
		}
	}
}
