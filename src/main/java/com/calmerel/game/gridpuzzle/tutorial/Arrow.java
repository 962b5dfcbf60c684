/*
 * Tutorial arrow sprite that rotates 270 degrees with its children and can be reset to angle 0.
 */
package com.calmerel.game.gridpuzzle.tutorial;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class Arrow extends Character2D {

	public Arrow(float x, float y, int baseLayer) {
		super(x, y, 41.4f, 58.8f, baseLayer, ConstantAsset.TUTORIAL_ARROW);
	}
	
	public void rotateArrow(boolean down){
		if(down){
			return;
		}
		rotateWithChilds(270f);
	}
	
	
	public void resetArrow(){
		// Only undoes an earlier rotateArrow(false), detected by an angle of 270.
		if(getAngle() == 270f){
			rotateWithChilds(90f);
			setAngle(0f);
		}
		
	}
}
