/*
 * A back button that tints with the glow color when pressed and turns white again if a drag leaves
 * it. Releasing over it turns it white and moves the scene manager to the previous scene.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;

public class BackToMenuButton extends Button
{

	public BackToMenuButton(final float x, final float y)
	{
		super(-110, 10, 117, 94, 1, ConstantAsset.GRID_COMMON_BACK_BUTTON);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		boolean hit = false;
		if(checkHit(screenX, screenY))
		{
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			hit = true;
		}
		
		return hit;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		boolean hit = false;
		if(!checkHit(screenX, screenY))
		{
			setColor(1,1,1,1);
		}
		else
		{
			hit = true;
		}
		
		return hit;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		if(checkHit(screenX, screenY))
		{
			setColor(1,1,1,1);
			Helper.getSceneManager().PreviousScene();
		}
		
		// Returns false even after handling a hit, so the release is not reported as consumed.
		return false;
	}
}
