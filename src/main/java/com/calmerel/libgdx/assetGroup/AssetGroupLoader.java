/*
 * Collects texture, sound and music descriptors for one group name and passes them to the first
 * subscriber of the "assetGroup" field. load registers each descriptor and then loads the group.
 * The loaded flag turns repeated loads into no-ops until unload resets it. The getters fetch by
 * file path through the same subscriber, so the group must be loaded before they are called.
 */
package com.calmerel.libgdx.assetGroup;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.calmerel.one.constructs.fields.Field;

public class AssetGroupLoader {
    boolean loaded=false;
    /**
     * Descriptors stay here after unload, so a later load registers them all again under the same
     * group.
     */
    Array<AssetDescriptor> assetPaths = new Array<AssetDescriptor>();
    String groupName;

    public  AssetGroupLoader(String groupName){
        this.groupName=groupName;
    }

    public void addTexture(String filePath){
        assetPaths.add(new AssetDescriptor<Texture>(filePath, Texture.class));
    }

    public void addSound(String filePath){
        assetPaths.add(new AssetDescriptor<Sound>(filePath, Sound.class));
    }

    public void addMusic(String filePath){
        assetPaths.add(new AssetDescriptor<Music>(filePath, Music.class));
    }

    public void load(boolean loadScreen){
        if(loaded==false) {
            for (int i = 0; i < assetPaths.size; i++) {
                // The subscriber drops paths already in the group, so registering again after an
                // unload does not create duplicates.
                Field.getFirstSubscriber("assetGroup", FSAssetGroup.class).registerAssetToGroup(groupName, assetPaths.get(i).fileName, assetPaths.get(i).type);
            }
            Field.getFirstSubscriber("assetGroup", FSAssetGroup.class).loadAssetGroup(groupName, loadScreen);
        }
        // This is set even when loadScreen leaves the assets only queued, so it means the load was
        // requested, not that it finished.
        loaded=true;
    }

    public void unload(){
        if(loaded)
            Field.getFirstSubscriber("assetGroup", FSAssetGroup.class).unloadAssetGroup(groupName);
        // unloadAssetGroup runs only after a load, and the flag is cleared either way so the next
        // load registers and loads again.
        loaded=false;
    }

    public Texture getTexture(String filePath){
        return Field.getFirstSubscriber("assetGroup", FSAssetGroup.class).getRegisteredAsset(filePath,Texture.class);
    }

    public Sound getSound(String filePath){
        return Field.getFirstSubscriber("assetGroup", FSAssetGroup.class).getRegisteredAsset(filePath,Sound.class);
    }

    public Music getMusic(String filePath){
        return Field.getFirstSubscriber("assetGroup", FSAssetGroup.class).getRegisteredAsset(filePath,Music.class);
    }

}
