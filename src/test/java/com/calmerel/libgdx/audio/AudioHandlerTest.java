package com.calmerel.libgdx.audio;

import com.badlogic.gdx.audio.Music;
import com.calmerel.game.gridpuzzle.profile.TempSaves;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.rnd.music.MusicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The music switch of the options and the game going to the background and back, on a track
 * that only records what it is told.
 */
public class AudioHandlerTest {

	final List<String> calls = new ArrayList<String>();
	Object menu;
	Field oldAudio;
	AudioHandler audio;

	@Before
	public void handler() {
		TempSaves.fresh(); // the switches are kept in Preferences under a temporary folder
		oldAudio = Field.getField("fieldAudio");
		audio = new AudioHandler();
		audio.resume(Music.class);
		audio.registerAudio("menu", menu = Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[] { Music.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if(method.getName().equals("equals"))
							return proxy == args[0];
						calls.add(method.getName() + (args != null && args[0] instanceof Boolean ? " " + args[0] : ""));
						return method.getReturnType() == boolean.class ? false : method.getReturnType() == float.class ? 0f : null;
					}
				}));
	}

	@After
	public void restore() {
		Field.addField("fieldAudio", oldAudio);
	}

	@Test
	public void musicManagerStopsItsMusicWhileDisabled() {
		Field oldMusic = Field.getField("music");
		audio.registerAudio("data/music/theme.ogg", menu);
		MusicManager music = new MusicManager();
		music.play_music("theme.ogg");
		music.disable_music();
		music.stop_music("theme.ogg");
		Field.addField("music", oldMusic);
		assertEquals(Arrays.asList("play", "setLooping true", "setVolume", "stop"), calls);
	}

	@Test
	public void stoppedOrSwitchedOffMusicStaysSilent() {
		// played twice, then stopped: switching music off and on again does not bring it back
		audio.playAudio("menu", 1, true);
		audio.playAudio("menu", 1, true);
		audio.stopAudio("menu");
		calls.clear();
		audio.pause(Music.class);
		audio.resume(Music.class);
		assertEquals(Arrays.asList(), calls);

		// switched off, then the game goes to the background and back: the track stays paused
		audio.playAudio("menu", 1, false);
		audio.pause(Music.class);
		calls.clear();
		audio.pause();
		audio.resume();
		assertEquals(Arrays.asList("pause"), calls);
	}
}
