/*
 * Contract for subscribers of the asset field: registering and fetching assets by key, blocking
 * loads, bulk and per-key unloads, and a switch that suppresses per-key unloads. The AssetHandler
 * implementation never reads the owner arguments.
 */
package com.calmerel.libgdx.asset.field;

import com.badlogic.gdx.assets.AssetManager;
import com.calmerel.one.constructs.fields.FieldSubscriber;

import java.util.ArrayList;

public interface FSAssetHandler extends FieldSubscriber {

    public <T> void registerAsset(Object owner, String assetKey, String filePath, Class<T> type);
    public void unregisterAsset(Object owner, String assetKey);
    public void loadRegisteredAssets(Object owner);
    public void unloadAllAssets(Object owner);
    /**
     * The list holds file paths whose assets stay loaded.
     */
    public void unloadAllAssets(Object owner,ArrayList<String> temp);
    public void reloadLoadedAssets(Object owner);
    public AssetManager getAssetManager();
    public float getProgress();
    public <T> T getRegisteredAsset(String assetKey, Class<T> type, Object owner);
	public void unloadRegisteredAsset(Object owner, String assetKey);
	public void ignoreUnloadReq(boolean state);
	public boolean isIgnoreUnloadReq();

}
