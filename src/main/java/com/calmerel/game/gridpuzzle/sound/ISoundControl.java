/*
 * Contract for starting audio and menu or in-game music, and for switching tracks.
 */
package com.calmerel.game.gridpuzzle.sound;

public interface ISoundControl
{
	public void initAudio();
	public void playInGame();
   public void playMenu();
   public void switchTo(SoundManger.SoundBank sound, boolean looping);
}
