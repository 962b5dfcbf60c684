/*
 * A button element shown with the common background image, whose texture the scene manager is told
 * not to unload.
 */
package com.calmerel.game.gridpuzzle.singleScene;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;

public class SingleScene extends Button
{
	public SingleScene()
	{
		super();
		imagePath   = ConstantAsset.BG_COMMON;
		Helper.getSceneManager().ignoreUnloadTexture(imagePath,true);
	}
	
	@Override
	public void init() 
	{
		super.init();	
	}
		
	@Override
	public void step()
	{
		super.step();	
	}
}
