/*
 * Loads and unloads assets by named group, using an AssetManager of its own that is separate from
 * AssetHandler's. It publishes itself both as a static instance and as a subscriber of the
 * "assetGroup" field. A group is registered as a list of descriptors and is unloaded as a whole.
 * It can be loaded blocking, or left queued, in which case the caller must advance the manager
 * returned by getAssetManager. Assets are fetched by file path, and each Texture fetch sets linear
 * filtering.
 */
package com.calmerel.libgdx.assetGroup;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

import java.util.HashMap;

public class AssetGroup extends Element implements FSAssetGroup{
    /**
     * Each construction overwrites this, so it holds the most recently built AssetGroup.
     */
    private static FSAssetGroup instance;
    /**
     * Group name to descriptors; a path appears at most once per group but can sit in several
     * groups.
     */
    protected HashMap<String, Array<AssetDescriptor>> groupToAssetDesc;
    protected AssetManager assetManager;

    public static FSAssetGroup getInstance(){
        return instance;
    }

    public AssetGroup(){
        instance=this; //TODO make it theread safe
        new Field("assetGroup"){@Override public void defineSubscriptionLines() {addSubscriptionLine(FSAssetGroup.class);}};
        Field.getField("assetGroup").subscribe(FSAssetGroup.class, this);
        assetManager = new AssetManager();
        groupToAssetDesc = new HashMap<String, Array<AssetDescriptor>>();
    }

    @Override
    public void die(){
        super.die();
        // Dispose unloads everything and releases the manager, which cannot be used afterwards.
        assetManager.dispose();
    }

    @Override
    public <T> void registerAssetToGroup(String groupName, String filePath, Class<T> classType) {
        if(groupToAssetDesc.containsKey(groupName)) {
            for(int i=0;i<groupToAssetDesc.get(groupName).size;i++) {
                // Duplicates are detected by file name alone, so registering "a.png" again with
                // another type is silently ignored.
                if (groupToAssetDesc.get(groupName).get(i).fileName.equals(filePath))
                    return;
            }
            groupToAssetDesc.get(groupName).add(new AssetDescriptor<T>(filePath, classType));
        }else{
            Array<AssetDescriptor> paths = new Array<AssetDescriptor>();
            paths.add(new AssetDescriptor<T>(filePath, classType));
            groupToAssetDesc.put(groupName,paths);
        }
    }

    @Override
    public void unloadAssetGroup(String groupName) {
            if(groupToAssetDesc.containsKey(groupName)){
                Array<AssetDescriptor> assets = groupToAssetDesc.get(groupName);
                for(int i=0;i<assets.size;i++){
                    // The manager reference-counts loads, so a path loaded by two groups stays
                    // loaded when only one of them is unloaded.
                    if(assetManager.isLoaded(assets.get(i).fileName)){
                        assetManager.unload(assets.get(i).fileName);
                    }
                }
                // The group's descriptors are forgotten, so loading this name again queues nothing
                // until it is registered again.
                groupToAssetDesc.keySet().remove(groupName);
            }
    }

    protected void printLoadedAssets(){
        for(int i=0;i<assetManager.getAssetNames().size;i++){
            Helper.printDebug("Asset Loaded: "+i + assetManager.getAssetNames().get(i),2L);
        }
    }

    @Override
    public void loadAssetGroup(String groupName, boolean loadScreen) {
        if(groupToAssetDesc.containsKey(groupName)){
            Array<AssetDescriptor> assets = groupToAssetDesc.get(groupName);
            for(int i=0;i<assets.size;i++){
                // This only queues each descriptor; nothing is read from file until finishLoading
                // or the manager's update runs.
                assetManager.load(assets.get(i));
            }
        }
        // An unknown group name still reaches finishLoading, which returns at once when the queue
        // is empty.
        if(loadScreen==false)
        	assetManager.finishLoading();
    }

    @Override
    public <T> T getRegisteredAsset(String filePath, Class<T> classType) {
    	
    	// Comparing Class objects by reference is exact here, since each class has a single Class
    	// instance.
    	if(classType == Texture.class) {
    		Texture texture =(Texture)assetManager.get(filePath,classType);
    		texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
    		return (T)texture;
    	}else 
    		return assetManager.get(filePath,classType);
    }

	@Override
	public AssetManager getAssetManager() {
		return assetManager;
	}

}
