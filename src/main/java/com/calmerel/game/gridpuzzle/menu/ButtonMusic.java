/*
 * A toggle for music playback whose image tracks whether music is paused: it is picked at
 * construction and swapped each time onHit flips the state.
 */
package com.calmerel.game.gridpuzzle.menu;

import com.badlogic.gdx.audio.Music;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;

public class ButtonMusic extends Button{

	public ButtonMusic(float x, float y, float w, float h, int z) {
		// The image is chosen from the pause state at the moment of creation, so the icon matches
		// the music state when the menu is built.
		super(x, y, w, h, z, getImagePath());
	}

	private static String getImagePath() {
		if (Helper.getAudioHandler().isPaused(Music.class))
			return ConstantAsset.MUSIC_OFF;
		else
			return ConstantAsset.MUSIC_ON;
	}

	@Override
	public void onHit() {
		super.onHit();

		// The image is swapped before playback is resumed or paused, so the icon shows the state
		// the music is being put into.
		if (Helper.getAudioHandler().isPaused(Music.class)) {
			setImage(loadImage(ConstantAsset.MUSIC_ON));
			Helper.getAudioHandler().resume(Music.class);
		} else {
			setImage(loadImage(ConstantAsset.MUSIC_OFF));
			Helper.getAudioHandler().pause(Music.class);
		}
	}
}
