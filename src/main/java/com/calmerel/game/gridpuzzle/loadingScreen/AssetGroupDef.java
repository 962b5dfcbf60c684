package com.calmerel.game.gridpuzzle.loadingScreen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.calmerel.helpers.Helper;

/**
 * Contains lists of asset names, typed by kind of asset
 * 
 * And a method to register the list items with the asset field
 *
 */

public abstract class AssetGroupDef {

	
	String groupName = "default";

	/*
	 * One list per asset type, each handled in the register function
	 */
	public String[] textureList = {};
	public String[] soundList = {};
	public String[] musicList = {};

	/*
	 * This method needs to add assets to each list
	 */
	public abstract void populateAssetList();


	public AssetGroupDef() {
		// The constructor calls the abstract populateAssetList, so it runs before any subclass
		// field initializers; an override must assign the lists directly and not depend on its own
		// fields.
		populateAssetList();
	}

	public void register(){
		
		// Each name is used both as the key and as the file path, so a name listed twice is
		// registered twice.
		for(String s : textureList){
			Helper.getAssetField().registerAsset(this, s, s, Texture.class);
		}
		
		for(String s : soundList){
			Helper.getAssetField().registerAsset(this, s, s, Sound.class);
		}
		
		for(String s : musicList){
			Helper.getAssetField().registerAsset(this, s, s, Music.class);
		}
		
	}





}
