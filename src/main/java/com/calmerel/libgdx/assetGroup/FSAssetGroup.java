/*
 * Contract for subscribers of the "assetGroup" field: register file paths under a group name, load
 * or unload whole groups, and fetch assets by file path.
 */
package com.calmerel.libgdx.assetGroup;

import com.badlogic.gdx.assets.AssetManager;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSAssetGroup extends FieldSubscriber{
    <T> void registerAssetToGroup(String group, String filePath, Class<T> type);
    void unloadAssetGroup(String group);
    /**
     * When the flag is true the assets are only queued; progress is read from getAssetManager.
     */
    void loadAssetGroup(String groupName, boolean showLoadingScreen);
    <T> T getRegisteredAsset(String filePath, Class<T> type);
    AssetManager getAssetManager();
}
