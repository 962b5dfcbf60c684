/*
 * Maps keys chosen by the caller to file paths, on top of an AssetManager this handler owns, and
 * subscribes itself to the "fieldAsset" field. registerAsset only queues a load, and
 * loadRegisteredAssets blocks until the queue is empty. getRegisteredAsset works only after that,
 * because the manager's get throws for an asset that is not loaded. Assets can be unloaded one key
 * at a time or in bulk, but bulk unloads touch Texture assets only. An ignore flag turns the
 * key-based unloads into no-ops.
 */
package com.calmerel.libgdx.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.libgdx.asset.field.FieldAssetHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

import java.util.ArrayList;
import java.util.HashMap;

public class AssetHandler extends Element implements FSAssetHandler {
    public static String FieldName = "fieldAsset";
    /**
     * Key to file path; the manager tracks assets by path, so every manager call first resolves
     * the key through this map.
     */
    protected HashMap<String,String> mapAssets = new HashMap<String,String>();
    protected AssetManager assetManager;
    /**
     * Scratch list shared by both unloadAllAssets methods, so keys are removed only after the key
     * set has been iterated; removing during iteration would throw
     * ConcurrentModificationException.
     */
    ArrayList<String> tempNames = new ArrayList<String>();
    /**
     * When true, unregisterAsset and unloadRegisteredAsset do nothing; the bulk unloads and the
     * reload ignore it.
     */
    boolean ignoreUnloadReq=false;

    public AssetHandler() {
        assetManager = new AssetManager();
        registerField();
    }

    protected void registerField(){
        // The field must be constructed before getField can find it under the same name.
        new FieldAssetHandler("fieldAsset");
        Field.getField("fieldAsset").subscribe(FSAssetHandler.class, this);
    }

    @Override
    public void die(){
        super.die();
        // Clearing unloads every asset the manager holds, including ones queued but not yet
        // finished.
        assetManager.clear();
    }

    @Override
    public <T> void registerAsset(Object owner, String assetKey, String path, Class<T> type) {
        assetManager.load(path, type);
        mapAssets.put(assetKey, path);
    }

    @Override
    public AssetManager getAssetManager() {
        return assetManager;
    }

    @Override
    public void unregisterAsset(Object owner, String assetKey) {
    	// The key is dropped only after its path is unloaded, so a second call with the same key
    	// finds nothing and does nothing.
    	if(!ignoreUnloadReq){
    		if(mapAssets.containsKey(assetKey)){
                assetManager.unload(mapAssets.get(assetKey));
                mapAssets.remove(assetKey);
        	}
    	}
    }

    @Override
    public void loadRegisteredAssets(Object owner) {
        // finishLoading blocks the calling thread until every queued asset is loaded; it is
        // skipped when nothing is queued.
        if(assetManager.getQueuedAssets()>0){
            assetManager.finishLoading();
        }
    }

    @Override
    public void unloadAllAssets(Object owner) {
    	tempNames.clear();
    	for(String name: mapAssets.keySet()) {
    		System.out.println("Checking asset: "+name);
    		// getAssetType returns null for a path the manager does not know, so such entries fail
    		// this test and stay in the map. Keys of non-Texture assets also stay mapped and
    		// loaded.
    		if(Texture.class.equals(assetManager.getAssetType(mapAssets.get(name)))) {
				System.out.println("Unloading asset: "+name);
    			if(assetManager.isLoaded(mapAssets.get(name)))
    				assetManager.unload(mapAssets.get(name));
    			tempNames.add(name);
    		}
    	}
    	for(String name: tempNames) {
    		mapAssets.remove(name);
    	}
    }

    @Override
	public void reloadLoadedAssets(Object owner) {
		System.out.println("Before reloading #asset: "+assetManager.getLoadedAssets());
		// Each Texture path is unloaded, the manager is drained, and the path is queued again and
		// loaded synchronously, so textures are re-read from file one at a time. The map itself is
		// left unchanged.
		for(String name: mapAssets.keySet()) {
			System.out.println("reloading asset: "+name);
			if(Texture.class.equals(assetManager.getAssetType(mapAssets.get(name)))) {
				System.out.println("Unloading asset: "+name);
    			if(assetManager.isLoaded(mapAssets.get(name))) assetManager.unload(mapAssets.get(name));
    			assetManager.finishLoading();
    			assetManager.load(mapAssets.get(name),Texture.class);
    			assetManager.finishLoading();
			}
		}
		assetManager.finishLoading();
		System.out.println("After reloading #asset: "+assetManager.getLoadedAssets());
	}

	@Override
    public void unloadAllAssets(Object owner, ArrayList<String> ignore) {
    	tempNames.clear();
    	boolean f;
    	for(String name: mapAssets.keySet()) {
    		f=false;
    		// The ignore list holds file paths, not keys. For example, with ignore ["a.png"], a
    		// key mapped to "a.png" is kept, while a Texture key mapped to "b.png" is unloaded and
    		// removed.
    		for(String ign : ignore) 
    			if(mapAssets.get(name).equals(ign)) {f=true;break;}
    		if(!f) {
				if(Texture.class.equals(assetManager.getAssetType(mapAssets.get(name)))) {
					if(assetManager.isLoaded(mapAssets.get(name)))
						assetManager.unload(mapAssets.get(name));
					tempNames.add(name);
				}
			}
    	}
    	for(String name: tempNames) {
    		mapAssets.remove(name);
    	}
    	System.out.println("Unload assets with ignore #asset: "+mapAssets.size());
    	for(String name: mapAssets.keySet()) {
    		System.out.println("asset: "+name);
    	}
    }

    @Override
    public float getProgress() {
        return assetManager.getProgress();
    }

    @Override
    public <T> T getRegisteredAsset(String assetKey, Class<T> type, Object owner) {
        // Resolves the key to its path and returns the manager's instance; no new object is loaded
        // here.
        return assetManager.get(mapAssets.get(assetKey), type);
    }

	@Override
	public void unloadRegisteredAsset(Object owner, String assetKey) {
		// unregisterAsset checks the same flag again, and the owner passed on is this handler
		// rather than the caller's owner.
		if(!ignoreUnloadReq)
			unregisterAsset(this, assetKey);	
	}

	@Override
	public void ignoreUnloadReq(boolean state) {
		ignoreUnloadReq=state;
	}

	@Override
	public boolean isIgnoreUnloadReq() {
		return ignoreUnloadReq;
	}
    
}
