package com.calmerel.game.gridpuzzle.drpopup;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Presses the popup buttons the way a player does, on popups overridden as their callers do.
 * Building and pressing loads nothing: textures and fonts wait for load and init.
 */
public class DrPopUpTest {

	final StringBuilder calls = new StringBuilder();

	/** A tap in the middle of the button, in screen coordinates (y from the top). */
	private static void tap(Button b) {
		// The button's y counts from the bottom: on a 720 high screen, y 200 and height 84 give a
		// tap at 720 - 200 - 42 = 478.
		int x = (int) (b.getX() + b.getW() / 2), y = (int) (Helper.getScreenHeight() - b.getY() - b.getH() / 2);
		b.touchDown(x, y, 0, 0);
		b.touchUp(x, y, 0, 0);
	}

	@Test
	public void startPopupOkStartsTheGameAndRestoreBringsItBack() {
		// PuzzleGame's start popup: OK starts the game, and the popup is only deactivated.
		final DrPopUp[] start = new DrPopUp[1];
		start[0] = new DrPopUp(false, 10, "Solve the puzzle as quickly as possible", 35, this){
			@Override
			public void okPressed() {
				super.okPressed();
				calls.append("start ");
			}

			@Override
			protected void thisDie() {
				start[0].deactivate();
				start[0].texts.setVisible(false);
			}
		};
		// On a one-button popup the OK button is btnYes.
		tap(start[0].btnYes);
		assertEquals("start ", calls.toString());
		assertFalse(start[0].isActive());
		assertFalse(start[0].isDead());

		// deactivateGame brings the dismissed start popup back.
		start[0].activate();
		start[0].restore();
		assertTrue(start[0].isActive() && start[0].btnYes.isActive() && start[0].texts.isVisible());
	}

	@Test
	public void yesAndNoRunTheirCallbackAndClose() {
		// ProfileNameRow's delete question: No keeps the profile.
		DrPopUp delete = new DrPopUp(true, 23, "are you sure you want to delete this profile?", 35, this){
			@Override
			public void yesPressed() {
				super.yesPressed();
				calls.append("remove ");
			}

			@Override
			public void noPressed() {
				super.noPressed();
				calls.append("keep ");
			}
		};
		tap(delete.btnNo);
		assertEquals("keep ", calls.toString());
		assertTrue(delete.isDead());

		// ProfileScene's rating prompt: yesPressed does not call super, the popup closes anyway.
		DrPopUpRate rate = new DrPopUpRate(70, "Please rate us", 30, this){
			@Override
			public void yesPressed() {
				calls.append("rated ");
			}
		};
		tap(rate.btnYes);
		// The "keep " from the first popup stays; rate is dead although its yesPressed skipped
		// super.
		assertEquals("keep rated ", calls.toString());
		assertTrue(rate.isDead());
	}
}
