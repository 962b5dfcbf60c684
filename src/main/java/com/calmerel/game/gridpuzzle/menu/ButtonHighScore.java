/*
 * Tints itself translucent red when pressed, clears the tint and opens the statistics scene when
 * released over it, and clears the tint when a drag leaves it.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.calmerel.game.gridpuzzle.Statistics;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;

/**
 * This is the highscore button
 */

public class ButtonHighScore extends Button {

	public ButtonHighScore(float x, float y, float w, float h, int z,
			String imagePath) {
		super(x, y, w, h, z, imagePath);

	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		if (checkHit(screenX, screenY)) {
			setColor(1, 0, 0, 0.4f);
		}

		// Returns false even on a hit, and touchUp does the same.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		if (checkHit(screenX, screenY)) {
			setColor(1, 1, 1, 1);

			Helper.LoadScene(new Statistics());
		}

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (!checkHit(screenX, screenY)) {
			setColor(1, 1, 1, 1);
			return false;
		}

		// Returns true only while the drag stays over the button.
		return true;
	}
}
