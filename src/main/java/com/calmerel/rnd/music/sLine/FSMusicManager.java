/*
 * Declares the audio calls a music field subscriber provides: registering and playing sounds and
 * music by path, stopping music, and switching playback on or off.
 */
package com.calmerel.rnd.music.sLine;

import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSMusicManager extends FieldSubscriber {

	public void register_sound(String sound_path);
	
	public void register_music(String music_path);

	public void play_sound(String sound_path);

	public void play_music(String music_path);

	public void stop_music(String music_path);

	public void enable_music();

	public void disable_music();
}
