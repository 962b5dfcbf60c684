/*
 * A button that glows while pressed and opens the tutorial scene from onHit. Release always clears
 * the glow, then the base Button's touchUp handles the rest. A drag off the button also clears the
 * glow and returns false.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.tutorial.SceneTutorial;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;

/**
 * This is the instructions button
 */

public class ButtonInstruction extends Button {

	public ButtonInstruction(float x, float y, float w, float h, int z) {
		super(x, y, w, h, z, ConstantAsset.GRID_TUTORIAL_BUTTON);

	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean hit = false;

		if (checkHit(screenX, screenY)) {
			hit = true;

			setColor(ConstantAsset.GRID_BUTTONGLOW);
		}

		return hit;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		// The colour is reset whether or not the finger is still over the button, so the glow
		// never stays on after release.
		setColor(1, 1, 1, 1);

		return super.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (!checkHit(screenX, screenY)) {
			setColor(1, 1, 1, 1);
			return false;
		}

		return true;
	}

	@Override
	public void onHit() {
		super.onHit();

		Helper.LoadScene(new SceneTutorial());
	}

}
