package com.calmerel.rnd.music;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.rnd.music.sLine.FSMusicManager;

/**
 * Sound and music service reached through the "music" field; keys are the base path plus the given
 * file name.
 */
public class MusicManager extends Element implements FSMusicManager {

	String base_sound_path; // sound file names are appended to this path
	String base_music_path; // music file names are appended to this path

	boolean sound_enabled;

	/**
	 * Paths must be set before the field subscription makes this object reachable.
	 */
	public MusicManager() {
		init_properties();
		loadField();
	}

	private void init_properties() {
		base_sound_path = "data/sound/"; // base address for sound files
		base_music_path = "data/music/"; // base address for music files
		sound_enabled = true;
	}

	private void loadField() {
		// The anonymous Field registers itself under "music", which getField looks up on the next
		// line.
		new Field("music") {
			@Override
			public void defineSubscriptionLines() {
				addSubscriptionLine(FSMusicManager.class);
			}
		};

		Field.getField("music").subscribe(FSMusicManager.class, this);
	}

	@Override
	public void register_sound(String sound_path) {
		// Example: "hit.wav" becomes the key "data/sound/hit.wav".
		String sound_key = base_sound_path + sound_path; // used as the asset and audio key

		// register the asset in assets lib
		Helper.getAssetField().registerAsset(this, sound_key, sound_key, Sound.class);

		// register the resource in audio lib
		Helper.getAudioField().registerAudio(sound_key, Helper.getRegisteredSound(this, sound_key));
	}

	@Override
	public void register_music(String music_path) {
		String music_key = base_music_path + music_path; // used as the asset and audio key

		// register the asset in assets lib
		Helper.getAssetField().registerAsset(this, music_key, music_key, Music.class);

		// register the resource in audio lib
		Helper.getAudioField().registerAudio(music_key, Helper.getRegisteredMusic(this, music_key));

	}

	@Override
	public void play_sound(String sound_path) {
		// When disabled, play calls are ignored, not queued.
		if (sound_enabled) {
			String sound_key = base_sound_path + sound_path;
			// Volume 1 with no loop; music uses the same call with looping on.
			Helper.getAudioField().playAudio(sound_key, 1f, false);
		}
	}

	@Override
	public void play_music(String music_path) {
		if (sound_enabled) {
			String music_key = base_music_path + music_path;
			Helper.getAudioField().playAudio(music_key, 1f, true);
		}
	}

	@Override
	public void stop_music(String music_path) {
		// Stop works while disabled too, so music started before disable_music can still end.
		String music_key = base_music_path + music_path;
		Helper.getAudioField().stopAudio(music_key);
	}

	@Override
	public void enable_music() {
		sound_enabled = true;
	}

	@Override
	public void disable_music() {
		sound_enabled = false;
	}

}
