/*
 * A toggle button whose on/off state lives in a static flag, so isXActive reports the state from
 * any instance. A press that starts and ends on the button flips the flag and swaps the image
 * between the active and inactive assets.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.pgf2d.elements.ui.Button;

import utility.logger.Logger;

public class XButton extends Button{

	private PuzzleGame puzgame;
	
	/**
	 * This is shared by every instance, and each constructor call resets it to false, so creating
	 * a new button clears the state.
	 */
	public static boolean toggle = false ;
	
	/**
	 * Set by touchDown on a hit and checked by touchUp.
	 */
	public boolean tdown = false ;
	
	
	public XButton(float X, float Y, PuzzleGame puzgame) {
		super(X, Y, 105, 96, 1, ConstantAsset.XButtonDEACTIVE);

		this.puzgame = puzgame;
		
		toggle = false ;
	}
	
	
	
	
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(checkHit(screenX, screenY)){
			tdown = true ;
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}
	
	
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		if(tdown && checkHit(screenX, screenY)){
			toggleXButton();
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}
	
	
	public static boolean isXActive(){
		return  toggle ;
	}
	
	public void toggleXButton(){
		Logger.log(this, "Toggling x button");
		// The image is chosen from the state before the flip, so turning off shows the inactive
		// image.
		if(toggle == true){
			setImage(loadImage(ConstantAsset.XButtonDEACTIVE));
		}
		else
			setImage(loadImage(ConstantAsset.XButtonACTIVE));
		
		toggle =  (toggle ? false : true ); 
	}
	

}
