/*
 * Receives the frame-buffer region holding a captured screen.
 */
package com.calmerel.libgdx.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface IScreenShot
	{

	public void onScreenShot(TextureRegion text);

	}
