/*
 * Shows a toggle button for sound effects; its icon is chosen at construction from whether the
 * audio handler reports Sound paused, and each hit flips both the icon and the paused state.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.badlogic.gdx.audio.Sound;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;

public class ButtonSound extends Button {
	boolean isOn = true;

	public ButtonSound(float x, float y, float w, float h, int z) {
		super(x, y, w, h, z, getImagePath());
	}
	
	private static String getImagePath(){
		return Helper.getAudioHandler().isPaused(Sound.class) ? ConstantAsset.SOUND_OFF : ConstantAsset.SOUND_ON;
	}
	
	public void onHit() {
		super.onHit();
		// The current paused state decides the direction: paused means resume and show the on
		// icon, otherwise pause and show the off icon, so icon and state stay in step.
		if (Helper.getAudioHandler().isPaused(Sound.class)) {
			setImage(loadImage(ConstantAsset.SOUND_ON));
			Helper.getAudioHandler().resume(Sound.class);
		} else {
			setImage(loadImage(ConstantAsset.SOUND_OFF));
			Helper.getAudioHandler().pause(Sound.class);
		}
	}
}
