/*
 * Button whose release runs a hit test and reports that it did not handle the event.
 */
package com.calmerel.game.gridpuzzle.menu.difficulty;

import com.calmerel.pgf2d.elements.ui.Button;

public class ButtonNormalDifficulty extends Button {


	public ButtonNormalDifficulty(float x, float y, float w, float h, int z, String imagePath) {
		super(x, y, w, h, z, imagePath);
	}
	
	/**
	 * The result of checkHit is dropped, and Button's own touchUp is not called.
	 */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		checkHit(screenX, screenY);
		return false;

	}

}
