/*
 * Keeps named scenes in a map, tracks the current scene and a stack of scenes it replaced, and
 * switches between them. Switching by name or class swaps scenes at once.
 * LoadScene(PGFSceneElement) either grabs a screenshot for an animated overlay or destroys the old
 * scene and finishes the swap in a later step(). Construction creates the "scene" field and
 * subscribes this manager to it. FSSceneEvents subscribers are told of a new scene only on the
 * PGFSceneElement path. Textures are unloaded between scenes, except for paths on an ignore list.
 */
package com.calmerel.pgf2d.core.sceneManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.graphics.GraphicsHandler;
import com.calmerel.libgdx.graphics.IScreenShot;
import com.calmerel.libgdx.input.field.FSTouchHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class SceneManager extends Element implements FSSceneManager {
	/**
	 * Static, so these flags apply to every manager; useTransition picks the screenshot overlay or
	 * the destroy-then-swap path in LoadScene(PGFSceneElement).
	 */
	public static boolean useTransition = true;
	public static boolean unloadAllTexture = true;
	/**
	 * Audio path played when the old scene is destroyed without a transition; null plays nothing.
	 */
	public static String destroySound = null;

	private HashMap<String, FSTouchHandler> touchSubscribers;
	TransitionLoader transitionLoader = new TransitionLoader();
	TransitionBase transition;
	/**
	 * Paths that unloadTextures leaves loaded; ignoreUnloadTexture never adds a path that is
	 * already present.
	 */
	ArrayList<String> ignoreUnloadTextureList = new ArrayList<String>();

	/**
	 * Held while isLoadingNewScene is true, and made current by step() once the old scene reports
	 * isDestroyed.
	 */
	PGFSceneElement sceneBeingLoaded;
	boolean isLoadingNewScene;
	float accum = 0;
	float transitionPeriodMS = 250;
	boolean sceneLoaded = false;
	boolean loadingScene = false;
	boolean loadingPreviousScene = false;
	String toLoadSceneName;

	private HashMap<String, PGFSceneElement> scene_map;
	/**
	 * Filled only by loadSceneImmediate, which pushes the scene it is leaving, and emptied by
	 * previousSceneImmediate or RemoveScene.
	 */
	private Stack<PGFSceneElement> previous_scene;
	private PGFSceneElement current_scene;

	/**
	 * Requires a current scene; with current_scene null this throws NullPointerException.
	 */
	public boolean isSceneInitialized() {
		return current_scene.isInitialized();
	}

	GraphicsHandler graphicsHandler;

	public SceneManager(GraphicsHandler graphicsHandler) {
		this.graphicsHandler = graphicsHandler;
		scene_map = new HashMap<String, PGFSceneElement>();
		previous_scene = new Stack<PGFSceneElement>();
		current_scene = null;
		loadFields();
	}

	@Override
	public void LoadScene(PGFSceneElement scene) {
		System.out.println("Loading scene");
		// The first scene is adopted directly, with no screenshot, destroy or texture unload, and
		// subscribers are told straight away.
		if (current_scene == null) {
			current_scene = scene;
			onNewSceneLoaded();
		} else {
			if (useTransition) {
				// The old scene is still current until TransitionLoader.onScreenShot receives the
				// captured frame and does the swap.
				transitionLoader.startTransition(scene, graphicsHandler);
			} else {
				// step() finishes the swap once destroyScene has marked the old scene destroyed.
				isLoadingNewScene = true;
				sceneBeingLoaded = scene;
				current_scene.destroyScene();
				if (SceneManager.destroySound != null)
					Helper.getAudioHandler().playAudio(SceneManager.destroySound, 1, false);
			}
		}
	}

	public void onNewSceneLoaded() {
		for (FSSceneEvents e : Field.getFieldSubscribers("scene", FSSceneEvents.class)) {
			e.onNewSceneLoaded(current_scene);
		}
	}

	public void unloadTextures() {
		if (unloadAllTexture) {
			Helper.getAssetField().unloadAllAssets(this, ignoreUnloadTextureList);
			// Call it three times to make garbage collection more likely
			for (int i = 0; i < 3; i++)
				System.gc();
		}
	}

	@Override
	public void ignoreUnloadTexture(String imagePath, boolean ignore) {
		// Adds only when absent and removes only when present, so ignoring "a.png" twice leaves
		// one entry and un-ignoring an unknown path does nothing.
		if (ignoreUnloadTextureList.contains(imagePath)) {
			if (!ignore) {
				ignoreUnloadTextureList.remove(imagePath);
			}
		} else {
			if (ignore) {
				ignoreUnloadTextureList.add(imagePath);
			}
		}
	}

	@Override
	public void step() {
		super.step();
		// Checked every frame; the old scene keeps stepping until it reports isDestroyed.
		if (isLoadingNewScene) {
			if (current_scene.isDestroyed) {
				killTillDisposed(current_scene);
				unloadTextures();
				current_scene = sceneBeingLoaded;
				isLoadingNewScene = false;
				onNewSceneLoaded();
			}
		}
		// While a live overlay exists, scene and overlay both step; this branch expects a current
		// scene. Once the overlay is dead or null, only the scene steps.
		if ((transition != null) && !(transition.isDead())) {
			current_scene.stepCourses();
			transition.stepCourses();
		} else if (current_scene != null)
			current_scene.stepCourses();
	}

	private void loadFields() {
		new Field("scene") {
			@Override
			public void defineSubscriptionLines() {
				addSubscriptionLine(FSSceneManager.class);
				addSubscriptionLine(FSSceneEvents.class);
			}
		};
		Field.getField("scene").subscribe(FSSceneManager.class, this);
	}

	void initTransition() {
		accum = 0;
		sceneLoaded = false;
		if (current_scene != null)
			current_scene.pause();
	}

	/**
	 * A scene hibernates on registration so it stays idle until loaded; reusing a name replaces
	 * the earlier map entry.
	 */
	public void AddScene(String scene_name, PGFSceneElement scene) {
		scene_map.put(scene_name, scene);
		scene.hibernate();
	}

	@Override
	public void RemoveScene(String scene_name) {
		// Unknown names are ignored; removing the current scene leaves current_scene null, which
		// step() and resize() skip.
		if (scene_map.containsKey(scene_name)) {
			Element temp_scene = scene_map.get(scene_name);
			if (current_scene != null && current_scene.equals(temp_scene)) {
				current_scene = null;
			}
			temp_scene.die();
			temp_scene.clean();
			scene_map.remove(scene_name);
			previous_scene.remove(temp_scene);
		}
	}

	protected void previousSceneImmediate() {
		// An empty stack changes nothing; the scene being left is hibernated but not pushed, so
		// going back uses up the stack.
		if (previous_scene.size() > 0) {
			if (current_scene != null)
				current_scene.hibernate();
			current_scene = previous_scene.pop();
			current_scene.wakeup();
			current_scene.resume();
		}
	}

	@Override
	public void PreviousScene() {
		loadingPreviousScene = true;
		initTransition();
		previousSceneImmediate();
	}

	protected void loadSceneNew(PGFSceneElement scene) {
		// Keyed by the simple class name, so a second instance of the same class replaces the
		// first in the map.
		AddScene(scene.getClass().getSimpleName(), scene);
		loadSceneImmediate(scene.getClass().getSimpleName());
	}

	@Override
	public void switchToScene(Class<? extends PGFSceneElement> sceneType) {
		// Types that were never registered under their simple name are ignored.
		if (scene_map.containsKey(sceneType.getSimpleName())) {
			toLoadSceneName = sceneType.getSimpleName();
			loadingScene = true;
			initTransition();
			loadSceneImmediate(toLoadSceneName);
		}
	}

	@Override
	public void LoadScene(String scene_name, PGFSceneElement scene) {
		AddScene(scene_name, scene);
		LoadScene(scene_name);
	}

	protected void loadSceneImmediate(String scene_name) {
		if (scene_map.containsKey(scene_name)) {
			if (current_scene != null) {
				// The outgoing scene is pushed so that PreviousScene can return to it.
				previous_scene.push(current_scene);
				current_scene.hibernate();
			}
			current_scene = scene_map.get(scene_name);
			current_scene.wakeup();
			current_scene.resume();
		}
	}

	@Override
	public void LoadScene(String scene_name) {
		toLoadSceneName = scene_name;
		loadingScene = true;
		initTransition();
		loadSceneImmediate(scene_name);
		Helper.printDebug("Loading scene:  " + scene_name, 2L);
	}

	@Override
	public PGFSceneElement getCurrentScene() {
		return current_scene;
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		if (current_scene != null)
			current_scene.resize(width, height);
	}

	/**
	 * startTransition asks the graphics handler for a screenshot, and the handler later calls
	 * onScreenShot with the old frame's image.
	 */
	private final class TransitionLoader implements IScreenShot {

		private PGFSceneElement scene;

		public void startTransition(PGFSceneElement scene, GraphicsHandler g) {
			this.scene = scene;
			g.getScreenShot(this);
		}

		@Override
		public void onScreenShot(TextureRegion region) {
			// About 70% of transitions slide the whole frame; the rest split it in two.
			if (Math.random() < .7f)
				transition = new TransitionLeftRight(SceneManager.this, region);
			else
				transition = new TransitionBreakIntoTwo(SceneManager.this, region);
			// The old scene is disposed only after its frame has been captured, so the overlay
			// image hides the swap.
			killTillDisposed(current_scene);
			unloadTextures();
			current_scene = scene;
			onNewSceneLoaded();
			// Steps the new overlay and the graphics handler three times right away, before step()
			// next runs.
			for (int i = 0; i < 3; i++) {
				transition.stepCourses();
				graphicsHandler.stepCourses();
			}
		}

	}

}
