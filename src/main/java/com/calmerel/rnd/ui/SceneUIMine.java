/*
 * Shows a scene with one 200 by 200 button at (210, 410) that returns to the previous scene when a
 * touch is released on it.
 */
package com.calmerel.rnd.ui;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.ui.Button;

public class SceneUIMine extends PGFSceneElement {

	long accum = 0;

	public SceneUIMine() {
		super();
		Button c = new Button(210, 410, 200, 200, 0) {
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer,
					int button) {
				// A release outside the button returns false, so it is not consumed.
				if (checkHit(screenX, screenY)) {
					Helper.getSceneManager().PreviousScene();
					return true;
				}
				return false;
			}
		};
		this.addElement(c);

	}

	@Override
	public void step() {
		super.step();
		if (accum > 1000)
			accum = 0;
	}
}
