package com.calmerel.game.gridpuzzle.loadingScreen;

import com.badlogic.gdx.assets.AssetManager;
import com.calmerel.game.gridpuzzle.sound.SoundManger;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

/**
 * Loads the queued assets through the asset manager
 * 
 * onLoaded() gets called when the assets are loaded
 * updateProgress is there for progress bars or % finished text, it's called every frame until loading finishes
 */
abstract class Loader extends PGFSceneElement {

	boolean loaded = false;

	AssetManager am = Helper.getAssetField().getAssetManager();
	
	/*
	 * Define all the assets you need
	 */
	AssetGroupDef menuAssets = new AssetGroupDef() {
				
		@Override
		public void populateAssetList() {
			// The list is taken from SoundManger rather than copied, so it must be filled before
			// this group is constructed.
			musicList = SoundManger.assetsMusic;
			
		}
	};

	public Loader() {
	}

	public abstract void updateProgress(float progress);
	public abstract void onLoaded();

	@Override
	public void registerAssets() {
		super.registerAssets();

		/*
		 * We register the assets here
		 */

		menuAssets.register();
		// The asset manager only queues here; the loading itself happens in step().
		System.out.println("Queued assets: " + am.getQueuedAssets());

	}

	@Override
	public void load() {
		// Registering on every load queues the assets again, and clearing loaded makes step() poll
		// the manager once more.
		registerAssets();
		loaded = false;
	}

	@Override
	public void step() {
		super.step();
		
		if(!loaded){
			// update() loads a piece per call and returns true only when the queue is empty, so
			// this runs once per frame until done.
			if(am.update()){
				loaded = true;
				// Audio is initialised only after loading, since it needs the loaded music.
				SoundManger.getInstance().initAudio();
				// onLoaded runs once; after loaded is true, step() stops polling.
				onLoaded();
			}else{
				// Progress runs from 0 to 1; the final 100% is never passed here and is set in
				// onLoaded.
				updateProgress(am.getProgress());
			}
		}
	}




}
