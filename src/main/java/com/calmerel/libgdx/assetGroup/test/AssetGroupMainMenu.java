/*
 * Scene element that builds one asset group of two textures when constructed, loads it when assets
 * are registered, and unloads it after the parent's dispose.
 */
package com.calmerel.libgdx.assetGroup.test;

import com.calmerel.libgdx.assetGroup.AssetGroupLoader;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public class AssetGroupMainMenu extends PGFSceneElement {

    AssetGroupLoader assetGroupLoader1;

    public AssetGroupMainMenu() {
        // Called from the constructor, so an override in a subclass runs before that subclass's
        // own field initialisers.
        addAssetGroups();
    }

    protected void addAssetGroups() {

        assetGroupLoader1 = new AssetGroupLoader("g1");

        assetGroupLoader1.addTexture("data/Background.jpg");
        assetGroupLoader1.addTexture("data/Soccer-Ball.png");
    }

    @Override
    public void registerAssets() {
        assetGroupLoader1.load(false);
    }

    @Override
    public void dispose() {
        super.dispose();
        assetGroupLoader1.unload();
    }
}
