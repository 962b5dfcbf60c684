/*
 * Static helpers shared across the game. They cover debug output, geometry (distance, angles,
 * rectangle collision sides, hit tests), the conversion between a 1280×800 design resolution and
 * the real screen, and frame-time scaling. Most engine services (sprite batch, scene manager,
 * tween manager, cameras, audio, assets, renderers) are fetched through Field.getFirstSubscriber
 * using fixed field names such as "scene" or "tween". Each of these lookups runs again on every
 * call, except the sprite batch, which is cached on first use. It also has a clamped linear
 * mapping that the random-number helper reuses.
 */
package com.calmerel.helpers;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.libgdx.audio.field.FSAudioHandler;
import com.calmerel.libgdx.camera.field.FSCameraHandler;
import com.calmerel.libgdx.camera.field.FSIsoCameraHandler;
import com.calmerel.libgdx.graphics.FSRender2D;
import com.calmerel.libgdx.graphics.FSRenderISO;
import com.calmerel.libgdx.graphics.field.FSSpriteBatchHandler;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.core.sceneManager.FSSceneManager;
import com.calmerel.pgf2d.elements.animation.tween.FSTween;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.ui.Scroller;

public class Helper {

	static SpriteBatch batch;
	/**
	 * Design resolution that the ratio methods and checkHit measure against.
	 */
	public static float screenWidth = 1280;
	public static float screenHeight = 800;
	/**
	 * Thresholds compared against the lev argument of the print helpers; printDebug only checks
	 * levelCCSeason.
	 */
	static int levelError = -1;
	static int level = 9;
	static int levelCCLeague = 0;
	static int level3DViewPort = 100;
	static long levelCCSeason = 10;
	static long levelSetupCCPlayer = 200;
	static long levelXPMeasure = 400;
	static boolean ignoreRatio = true;

	public static void printDebug(String st, long lev) {
		{
			// Prints to standard error only when lev equals 10 exactly, so both higher and lower
			// levels stay silent.
			if (lev == levelCCSeason)

				System.err.println(st);
		}
	}

	public static void printDebugAndExit(String st, int lev) {
		// The message needs lev of at least 9, but the process exits whether or not it was
		// printed.
		if (lev >= level)
			System.out.println(st);
		System.exit(0);
	}

	public enum enumCollisionSide {
		top, bottom, left, right, bottomleft, topleft, bottomright, topright
	};

	public static float getDistancePoint2Point(float x1, float y1, float x2,
			float y2) {
		return (float) Math.abs(Math.sqrt((y2 - y1) * (y2 - y1) + (x2 - x1)
				* (x2 - x1)));
	}

	public static float getAngle(float x_center, float y_center,
			float x_trajectory, float y_trajectory) {
		// The atan of the slope, in degrees, is shifted by -90 and gets 180 added when the target
		// is to the left. Example: target straight right gives 0 then -90; target straight up
		// gives atan(+infinity) = 90 then 0. Coincident points divide 0 by 0 and give NaN.
		float angle = (float) Math.atan((y_trajectory - y_center)
				/ (x_trajectory - x_center))
				* 180 / 3.1415927f;

		angle -= 90;
		if (x_trajectory - x_center < 0)
			angle += 180;
		return angle;
	}

	public static float getAngle2(float x_center, float y_center,
			float x_trajectory, float y_trajectory) {
		// Same as getAngle without the -90 shift: target right gives 0, straight up 90, straight
		// left 180.
		float angle = (float) Math.atan((y_trajectory - y_center)
				/ (x_trajectory - x_center))
				* 180 / 3.1415927f;

		if (x_trajectory - x_center < 0)
			angle += 180;
		return angle;
	}

	public static float w2p(float f) {
		// Divides by a fixed factor of 32, so 64 gives 2; p2w multiplies back.
		return f / 32;
	}

	public static float p2w(float f) {
		return f * 32;
	}

	public static float getScreenWidth() {
		return screenWidth;
	}

	public static float getScreenHeight() {
		return screenHeight;
	}

	public static float getRatioX_Obsolete() {
		return 1;
	}

	public static float getRatioY_Obsolete() {
		return 1;
	}
	/**
	 * True means the resolution will remain as it is.
	 * 
	 * @param ignore True for ignoring, False for applying resolution
	 */
	public static void ignoreRatio(boolean ignore)
	{
		ignoreRatio = ignore;
	}
	/**
	 * This method returns the ratio of the current resolution to defined resolution		
	 * example width is 800 and defined width is 400. So this method returns 2, 
	 * if you multiply the touch location with this value you will get the touch in current coordinate
	 */
	public static float getRatioX() {
		// With ratio ignoring off and a real width of 2560, this returns 2560 / 1280 = 2. With the
		// default ignoreRatio true, it returns 1.
		return ignoreRatio == true ? 1 : Gdx.graphics.getWidth() / screenWidth;
	}
	/**
	 * This method returns the ratio of the current resolution to defined resolution		
	 * example height is 800 and defined height is 400. So this method returns 2, 
	 * if you multiply the touch location with this value you will get the touch in current coordinate
	 */
	public static float getRatioY() {
		return ignoreRatio == true ? 1
				: Gdx.graphics.getHeight() / screenHeight;
	}
	// ----------------------//
	/*
	 * bu fonksiyon iki Rectangle objesinin collision yaptigi noktalarin hangi
	 * taraflar oldugunu bulmak icin yapilmistir. Bir player kullandigin objene
	 * uc tarafinda collision olabilir, bu durumda objenin sag, sol, veya alt
	 * taraflarina collision yapmis olabilir, bunlari bu fonksiyon bulmak icin
	 * yapilmistir.
	 */
	public static enumCollisionSide getCollisionSide(Rectangle First,
			Rectangle Sec) {
		// First branches on which rectangle lies further left, then on which lies lower, then on
		// whether the right edges overlap. Example: First (0,0,10,10) and Sec (5,5,10,10) give
		// First left and below, Sec's right edge 15 is past 10, so the result is topright.
		if (First.getX() < Sec.getX()) {

			if (First.getY() < Sec.getY()) {
				if (Sec.getX() + Sec.width <= First.x + First.width)
					return enumCollisionSide.top;
				else
					return enumCollisionSide.topright;

			}
			else {
				if (Sec.getX() + Sec.width <= First.x + First.width)
					return enumCollisionSide.bottom;
				else
					return enumCollisionSide.bottomright;

			}
		}
		else {
			if (First.getY() < Sec.getY()) {
				if (First.getX() + First.width <= Sec.x + Sec.width)
					return enumCollisionSide.top;

				else
					return enumCollisionSide.topleft;
			}
			else {
				if (First.getX() + First.width <= Sec.x + Sec.width)
					return enumCollisionSide.bottom;

				else
					return enumCollisionSide.bottomleft;
			}
		}
	}

	public static SpriteBatch getBatch() {
		// Looked up once and kept in the static field for every later call.
		if (batch == null)
			batch = Field.getFirstSubscriber("fieldBatch", FSSpriteBatchHandler.class).
					getSpriteBatch();

		return batch;
	}

	static public float resumeTime = 0;

	public static float getStepTime() {
		float fps = Gdx.graphics.getFramesPerSecond();
		// Above 20 fps the step is the mean frame length, 60 fps giving about 16.67 ms. Slower
		// frames use the raw delta time. resumeTime is subtracted in both cases.
		if (fps > 20)

			return (1 / (float) fps) * 1000 - resumeTime;
		else {
			return Gdx.graphics.getRawDeltaTime() * 1000 - resumeTime;
		}
	}

	public static float getStandardStepFactor() {
		// A 16 ms frame maps to 1, so 60 fps gives about 1.04; a step of exactly 0 is treated as
		// 1.
		return Helper.getStepTime() == 0 ? 1
				: (Helper.getStepTime() / (float) 16);
	}
	@Deprecated
	public static void loadScene(String sceneKey) {

		Field.getFirstSubscriber("scene", FSSceneManager.class).LoadScene(sceneKey);
	}
	@Deprecated
	public static void loadScene(String sceneKey, PGFSceneElement scene) {
		Field.getFirstSubscriber("scene", FSSceneManager.class).LoadScene(sceneKey,
				scene);
	}
	/**
	 * Load the given scene instance.
	 * @param scene scene instance
	 */
	public static void LoadScene(PGFSceneElement scene) {
		getSceneManager().LoadScene(scene);
	}
	/**
	 * Switch to the scene of the specified class.
	 *
	 * @param scene_clazz scene class
	 */
	public static void LoadScene(Class<? extends PGFSceneElement> scene_clazz) {
		getSceneManager().switchToScene(scene_clazz);
	}
	public static FSSceneManager getSceneManager() {
		return Field.getFirstSubscriber("scene", FSSceneManager.class);
	}

	public static void postRender(int ticket, PGFSceneElement element, String renderField) {
		Field.getFirstSubscriber(renderField, FSRender2D.class).
		postRender(ticket, element);
	}

	public static void postRenderISO(int ticket, PGFSceneElement element) {
		Field.getFirstSubscriber("isoRender", FSRenderISO.class).
		postRender(ticket, element);
	}

	public static boolean checkHit(float x_Mouse, float y_Mouse,
			float X, float Y, float W, float H) {
		// Input y counts from the top, so it is flipped against the 800-pixel design height.
		// Example: y_Mouse 100 becomes 700. Edges count as hits.
		float Y_Mouse = Helper.getScreenHeight() - y_Mouse;

		if (X <= x_Mouse && X + W >= x_Mouse && Y + H >= Y_Mouse
				&& Y <= Y_Mouse)
			return true;
		return false;
	}

	public static TweenManager getTweenManager() {
		return Field.getFirstSubscriber("tween", FSTween.class).getTweenManager();
	}
	public static Camera getCamera() {
		return Field.getFirstSubscriber("fieldCamera", FSCameraHandler.class).
				getCamera();
	}
	public static Camera getCameraISO() {
		return Field.getFirstSubscriber("isoCamera", FSIsoCameraHandler.class).
				getCamera();
	}
	public static FSAudioHandler getAudioHandler() {
		return Field.getFirstSubscriber("fieldAudio", FSAudioHandler.class);
	}
	
	public static Scroller addScroller(Region parent) {
		Scroller scroller = new Scroller(parent);
		// Scrolling starts off in both directions, so callers must enable the direction they need.
		scroller.setScrollHorizontal(false);
		scroller.setScrollVertical(false);
		parent.addElement(scroller);
		return scroller;
	}
	public static void showInputDialog(Input.TextInputListener listener, String title, String defaultText) {
		Gdx.input.getTextInput(listener, title, defaultText);
		
	}
	public static Sound getRegisteredSound(Object asset_holder, String asset) {
		return Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).getRegisteredAsset(asset, Sound.class, asset_holder);
	}
	public static Music getRegisteredMusic(Object asset_holder, String asset) {
		return Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).getRegisteredAsset(asset, Music.class, asset_holder);
	}
	public static FSAssetHandler getAssetField() {
		return Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class);
	}
	public static FSAudioHandler getAudioField() {
		return Field.getFirstSubscriber("fieldAudio", FSAudioHandler.class);
	}
	public static float range(float min_input, float max_input,
			float min_output, float max_output, float current_input) {
		// The input is clamped into the input range whichever way round its ends are given, then
		// mapped linearly. Example: range(0,10,0,100,15) clamps 15 to 10 and returns 100. Equal
		// input ends skip clamping and divide by zero.
		if(min_input < max_input){
			if(current_input < min_input){
				current_input = min_input;
			}if(current_input > max_input){
				current_input = max_input;
			}
		}
		else if(min_input > max_input){
			if(current_input > min_input){
				current_input = min_input;
			}if(current_input < max_input){
				current_input = max_input;
			}
		}
		return (((max_output - min_output) / (max_input - min_input)) * (current_input - min_input)) + min_output; 
	}
	public static float getRandomNumber(float min, float max) {
		// Math.random lies in [0,1), so the result lies from min up to but not including max.
		return range(0, 1, min, max, (float) Math.random());
	}
	
}
