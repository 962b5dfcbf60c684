/*
 * Acts as the libGDX application listener that forwards each lifecycle callback to one TheOne
 * instance. The constructor takes the platform hooks and a flag saying whether the launch came
 * from a notification. create uses that flag to pick the starting environment, either normal
 * startup or a direct game chosen by a stored count, and then calls init. render clears the screen
 * and steps TheOne once per frame. The last constructed object is kept in a static field, so
 * getInstance returns null until the constructor has run.
 */
package com.calmerel.platforms;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.calmerel.StartupInfoGP;
import com.calmerel.environments.Environment2D;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.EGdx;
import com.calmerel.one.TheOne;

public class PlatformGridPuzzle implements ApplicationListener {
	static PlatformGridPuzzle instance;

	public static PlatformGridPuzzle getInstance() {
		return instance;
	}

	public TheOne theOne;
	int numGames = 0;
	long accum = 0;
	boolean justStarted = true;
	boolean fromNotification;

	public OSSpecificFunctions osSpecificFunctions;

	public PlatformGridPuzzle(OSSpecificFunctions osSpecificFunctions,
			boolean fromNotification) {
		this.fromNotification = fromNotification;
		// The preferences name is set here, before create runs, so setDirectGame reads from this
		// store.
		EGdx.PREF_NAME = "GridPuzzlePref";
		this.osSpecificFunctions = osSpecificFunctions;
		instance = this;

	}

	public void setDirectGame() {
		// getInteger returns 0 when the key is absent, so the first launch from a notification
		// asks for direct game 0.
		this.numGames = Gdx.app.getPreferences(EGdx.PREF_NAME).getInteger(
				"directGameCount");
	}

	@Override
	public void create() {

		if (fromNotification)
			setDirectGame();

		if (!fromNotification) {// Start from normal menu
			theOne = new TheOne(new Environment2D(
					StartupInfoGP.getStartupElement(), true));

		} else { // Start from direct game request by notification
			theOne = new TheOne(new Environment2D(
					StartupInfoGP.getDirectGame(numGames), true));
		}
		theOne.init();
	}

	@Override
	public void dispose() {
		System.out.println("Disposing");
		theOne.die();
	}

	@Override
	public void render() {
		// skip frames until the frame rate has settled after startup
		if (justStarted) {
			// Frames are skipped without clearing or stepping until the measured rate reaches 20;
			// after that the check never runs again.
			if (Gdx.graphics.getFramesPerSecond() < 20)
				return;
			justStarted = false;
		}
		Gdx.gl.glClearColor(0f, 0f, 0f, 1);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		theOne.step();
		// resume stores a step time here, and it is cleared after the next stepped frame, so only
		// that one theOne.step call can see a non-zero value.
		if (Helper.resumeTime != 0)
			Helper.resumeTime = 0;
	}

	@Override
	public void resize(int width, int height) {
		theOne.resize(width, height);
	}

	@Override
	public void pause() {
		System.out.println("pause");
		theOne.pause();
	}

	@Override
	public void resume() {
		Helper.resumeTime = Helper.getStepTime();
		System.out.println("resume: " + Helper.resumeTime);
		theOne.resume();
	}

}
