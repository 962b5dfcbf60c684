/*
 * Scene that fills the screen with one element once it is set up.
 */
package com.calmerel.game.gridpuzzle.menu.difficulty;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class DifficultySelection extends PGFSceneElement {

	@Override
	public void init() {
		super.init();
		// A full-screen Character2D at z 0 with a null image path, added after the base init.
		addElement(new Character2D(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), 0, null));
	}
	
}
