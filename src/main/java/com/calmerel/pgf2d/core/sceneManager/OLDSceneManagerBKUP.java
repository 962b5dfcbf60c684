/*
 * Scene manager Element that subscribes itself to a Field named "scene" under FSSceneManager. It
 * keeps a map from names to scenes, a stack of earlier scenes and the current scene, which may be
 * null. Loads by name or by class push the outgoing scene onto the stack and hibernate it, and
 * PreviousScene pops it back; each scene that becomes current is woken and then resumed. When the
 * static useTransition is set, loading a scene instance takes a screenshot and covers the switch
 * with a Transition overlay, which this manager steps until the overlay slides off and dies.
 */
package com.calmerel.pgf2d.core.sceneManager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.graphics.GraphicsHandler;
import com.calmerel.libgdx.graphics.IScreenShot;
import com.calmerel.libgdx.input.field.FSTouchHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

import java.util.HashMap;
import java.util.Stack;

/**
 * Scene Manager
 */
public class OLDSceneManagerBKUP extends Element implements FSSceneManager {


	/**
	 * Class-based loads key scenes by the class's simple name.
	 */
	private HashMap<String, PGFSceneElement> scene_map;
	private Stack<PGFSceneElement> previous_scene;
	private PGFSceneElement current_scene; 
	GraphicsHandler graphicsHandler;
	/**
	 * Static, so all instances share it; only LoadScene(PGFSceneElement) reads it, to choose
	 * between the screenshot overlay and an immediate switch.
	 */
	public static boolean useTransition = false;
	Transition transition;

	float accum = 0;
	float transitionPeriodMS = 250;
	boolean sceneLoaded = false;
	String toLoadSceneName;

	boolean loadingScene = false;
	boolean loadingPreviousScene = false;


	@Override
	public void LoadScene(PGFSceneElement scene) {

		// Instance loads neither add the scene to scene_map nor push the old one onto
		// previous_scene, so PreviousScene cannot step back across them.
		if(useTransition){
			//handle on null scene, load or call null screen shot taker...
			if(current_scene == null){
				current_scene = scene;
				current_scene.wakeup();
				current_scene.resume();
			}
			else{
				// The switch waits until graphicsHandler hands a screenshot to
				// ScreenShotTaker.onScreenShot; until then the old scene stays current.
				graphicsHandler.getScreenShot(new ScreenShotTaker(scene));
			}
		}
		else{
			killTillDisposed(current_scene);
			current_scene = scene;
			current_scene.wakeup();
			current_scene.resume();
		}

	}

	public OLDSceneManagerBKUP(GraphicsHandler graphicsHandler){
		this.graphicsHandler = graphicsHandler;
		scene_map = new HashMap<String, PGFSceneElement>();
		previous_scene = new Stack<PGFSceneElement>();
		current_scene = null;


		loadFields();
	}

	private void loadFields() {

		new Field("scene") {

			@Override
			public void defineSubscriptionLines() {
				addSubscriptionLine(FSSceneManager.class);    			
			}
		};

		// The new Field is not kept in a variable; looking it up by the same name is how this
		// manager reaches it to subscribe.
		Field.getField("scene").subscribe(FSSceneManager.class, this);
	}

	private HashMap<String, FSTouchHandler> touchSubscribers;
	/**
	 * Pauses the current scene, if any, before a switch by name or class or a PreviousScene call;
	 * the immediate load that follows then hibernates it.
	 */
	void initTransition(){
		accum = 0;
		sceneLoaded = false;


		//pause the current scene if it exists
		if(current_scene != null)
			current_scene.pause();
	}

	@Override
	public void step() {
		super.step();


		// While a live transition exists, the scene and the transition are stepped together and
		// the normal step is skipped. current_scene may be null here.
		if(transition != null && !transition.isDead()){
			System.out.println("Stepping transition condition");
			if(current_scene != null)
				current_scene.stepCourses();
			transition.stepCourses();
			return;
		}

		System.out.println("Stepping scene condition");
		if(current_scene != null)
			current_scene.stepCourses();

	}

	/**
	 * put replaces any scene already stored under the same name without stopping that scene; the
	 * new one stays hibernated until it is loaded.
	 */
	public void AddScene(String scene_name , PGFSceneElement scene){
		this.scene_map.put(scene_name, scene);
		scene.hibernate();
	}

	@Override
	public void RemoveScene(String scene_name) {
		// Unknown names are ignored; clearing current_scene leaves step and resize nothing to
		// forward to, and Stack.remove drops only the first matching history entry.
		if(this.scene_map.containsKey(scene_name)){
			Element temp_scene = this.scene_map.get(scene_name);
			if(this.current_scene != null && this.current_scene.equals(temp_scene))
				this.current_scene = null;
			temp_scene.die();
			temp_scene.clean();
			this.scene_map.remove(scene_name);
			this.previous_scene.remove(temp_scene);
		}      
	}

	protected void previousSceneImmediate() {
		// An empty stack changes nothing; the outgoing scene is hibernated but not pushed, so
		// going back drops it from the history.
		if(this.previous_scene.size()>0 ){

			if(this.current_scene != null)
				this.current_scene.hibernate();

			this.current_scene = this.previous_scene.pop();
			this.current_scene.wakeup();
			this.current_scene.resume();
		}   
	}

	@Override
	public void PreviousScene(){         
		loadingPreviousScene = true;
		initTransition();
		previousSceneImmediate();
		loadingPreviousScene = false;
	}

	protected void loadSceneNew(PGFSceneElement scene){
		// e.g. a scene of class MenuScene is keyed "MenuScene", so switchToScene(MenuScene.class)
		// finds it; classes that share a simple name overwrite each other's entry.
		AddScene(scene.getClass().getSimpleName(), scene);
		loadSceneImmediate(scene.getClass().getSimpleName());
	}

	@Override
	public void switchToScene(Class<? extends PGFSceneElement> sceneType){
		// A class never added under its simple name is ignored: nothing is paused and the scene
		// does not change.
		if(this.scene_map.containsKey(sceneType.getSimpleName())){
			toLoadSceneName = sceneType.getSimpleName();
			loadingScene = true;
			initTransition();
			loadSceneImmediate(toLoadSceneName);
			loadingScene = false;
		}  		
	}

	@Override
	public void LoadScene(String scene_name, PGFSceneElement scene){

		AddScene(scene_name, scene);
		LoadScene(scene_name);
	}

	protected void loadSceneImmediate(String scene_name) {
		if(this.scene_map.containsKey(scene_name)){

			// Pushing before hibernating lets PreviousScene return here; reloading the current
			// scene's name pushes that same scene and wakes it again.
			if(this.current_scene != null){
				this.previous_scene.push(current_scene);
				this.current_scene.hibernate();
			}

			this.current_scene = this.scene_map.get(scene_name);
			this.current_scene.wakeup();		
			this.current_scene.resume();
		}   		

	}

	@Override
	public void LoadScene(String scene_name) {
		toLoadSceneName = scene_name;
		loadingScene = true;
		initTransition();
		loadSceneImmediate(scene_name);
		loadingScene = false;

		Helper.printDebug("Loading scene:  " + scene_name, 2L);
	}


	@Override
	public PGFSceneElement getCurrentScene(){
		return current_scene;
	}

	private final class ScreenShotTaker implements IScreenShot {
		private final PGFSceneElement scene;

		private ScreenShotTaker(PGFSceneElement scene) {
			this.scene = scene;
		}

		@Override
		public void onScreenShot(TextureRegion region) {
			// The overlay is built and added as a child before the old scene is killed, then the
			// new scene takes over and the loop advances the overlay and graphicsHandler three
			// rounds each.
			transition = constructScreenShotCharacter(region);

			addElement(transition);

			//ensure the current scene is ended
			killTillDisposed(current_scene);

			current_scene = scene;
			current_scene.wakeup();
			current_scene.resume();

			for (int i = 0; i < 3; i++) {
				transition.stepCourses();
				graphicsHandler.stepCourses();
			}
		}

		protected Transition constructScreenShotCharacter(TextureRegion region) {
			return new Transition(region);
		}
	}

	private final  class Transition extends Character2D {

		boolean isSceneInit = false;
		boolean isMoveCallDone = false;
		int steppedSceneCount = 0;

		public Transition(TextureRegion region) {
			super();
			// With no image path, the image is the screenshot region itself, and load is
			// overridden to do nothing, so calling load and init here cannot replace that image.
			setImagePath(null);
			setZ(100);
			setFlipY(true);
			setImage(region);
			load();
			init();
		}

		@Override
		public void load() {

		}

		@Override
		public void dispose() {
			super.dispose();
		}

		@Override
		public void step() {
			super.step();

			// The flag is set on the first step where the current scene passes isSceneInit; steps
			// are counted only after that.
			if (!isSceneInit) {
				if (current_scene != null && isSceneInit(current_scene)) {
					isSceneInit = true;
				}
			}
			else {

				// After the scene reports init, the overlay waits until steppedSceneCount passes 3
				// before sliding off. isMoveCallDone keeps the move call from repeating on
				// later steps.
				if (!isMoveCallDone && steppedSceneCount++ > 3) {
					// The count is compared before it increments, so 0 through 3 fail and the move
					// starts on the fifth step after the one that saw the scene initialised.
					isMoveCallDone = true;
					moveTo(this, Helper.getScreenWidth()+100, 0, 0.9F, new TweenCallback() {

						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							// Once the overlay is dead, step sees transition.isDead() and returns
							// to stepping only the current scene.
							Transition.this.die();
						}
					});
				}


			}

		}

		void moveTo(Character2D character, float targetX, float targetY, float durationSec, TweenCallback callback){

			// Linear tween of two values toward targetX and targetY on Helper's tween manager; the
			// callback is attached after start and kills the overlay when the tween completes.
			Tween.to(character, 1, durationSec)	    
			.target(targetX,targetY)
			.ease(TweenEquations.easeNone) // linear	    	
			.start(Helper.getTweenManager()).setCallback(callback); 
		}    	
	}

	@Override
	public void resize(int width, int height) 
	{ 
		super.resize(width,height); 

		if(current_scene != null)
			current_scene.resize(width, height); 
	}

	@Override
	public void ignoreUnloadTexture(String imagePath, boolean ignore)
	{
		// do nothing
	}
}
