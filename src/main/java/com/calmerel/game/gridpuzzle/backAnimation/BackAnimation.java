/*
 * Moves two glow sprites across the background with tweens. step() works through the start, moveR
 * and moveT flags: after more than 500 accumulated step time, the horizontal glow is tweened
 * toward (655, 410). Once it passes a threshold partway along, it is put back at its start and the
 * rotated glow is tweened up to the screen height. moveBlue reads the same flags to pick a tween,
 * so they must be set before it is called. start and moveR are never raised again, so the sequence
 * runs once per instance.
 */
package com.calmerel.game.gridpuzzle.backAnimation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class BackAnimation extends PGFSceneElement{

	int zOrder ;

	Character2D glowImgT ;

	Character2D glowImgR ;
	
	float accum = 0 ;
	
	float animSwitchTimeMS = 2000 ;
	
	boolean moveR = false ;
	
	boolean moveT = false ;
	
	boolean start = true ;
	
	float movePeriod = 2.75f ;
	
	public BackAnimation(int z){
		zOrder = z ;
		addGlowImages();
	}

	private void addGlowImages() {
		addGlowToR();
		addGlowToT();
	}
	
	@Override
	public void step() {
		super.step();
		
		if(start == true){
			// Time accumulates only while start is true and is zeroed when the first move begins.
			accum += Helper.getStepTime();
			
			if(accum > 500){
				accum = 0 ;
				
				start = false ;
				
				moveR = true ;
				
				moveBlue(glowImgR, 655f,410f);
			}
		}
		
		// The glow starts at (50, -209) and heads for (655, 410). Both tests pass about two-thirds
		// of the way along that path: x reaches 453 at (453-50)/605 ≈ 0.67, and y reaches 208 at
		// (208+209)/619 ≈ 0.67.
		if(moveR == true && glowImgR.getY() >= 210f - 2f && glowImgR.getX() >= 450f + 3f ){
			moveT = true ;
			moveR = false ; 
			resetGlowImgR();
			
			// moveT is set above, before this call, because moveBlue chooses its tween from the
			// flags.
			moveBlue(glowImgT, glowImgT.getX(),Helper.getScreenHeight());
			
		}
		
	}
	


	private void addGlowToR(){

		glowImgR = new Character2D(0, 0, 239 , 22 * 1.00f,2,ConstantAsset.MovingGlow){

			@Override
			public void init() {
				super.init();
			}

		};

		addElement(glowImgR);
		
		glowImgR.setX(50f);
		// This places the glow above the top edge: y = 0 - 239 + 30 = -209.
		glowImgR.setY(0f - glowImgR.getW() + 30f);
		
		glowImgR.setClipEnabled(true, 255f, 0, 365f, 380);
	}

	
	private void addGlowToT(){

		glowImgT = new Character2D(0, 0, 239 , 22 * 1.00f,2,239/2f , 11 *1.00f ,90f,ConstantAsset.MovingGlow);

		addElement(glowImgT);

		glowImgT.setOriginX(0);
		glowImgT.setOriginY(0);
		// With height 22 and width 239, this gives x = 615 + 11 - 5 = 621 and y = 380 - 239 - 20 =
		// 121.
		glowImgT.setX(615f + glowImgT.getH()/2f - 5f);
		glowImgT.setY(380f - glowImgT.getW() - 20f);
		glowImgT.setClipEnabled(true, 470f, 380, 222f, 100f);
	}
	
	private void resetGlowImgR(){
		glowImgR.setX(50f);
		glowImgR.setY(0f - glowImgR.getW() + 30f);
	}
	
	
	
	private void moveBlue(Character2D blue,float X, float Y)
	{
		// The sprite is turned toward the target, measured from its current position, before the
		// tween starts.
		float angle = Helper.getAngle2(blue.getX(), blue.getY(),X, Y );
		
		blue.setAngle(angle);
		
		if(moveR == true)
			moveTo(glowImgR,X, Y, movePeriod);
		if(moveT == true)
			moveToWithoutCallBack(glowImgT,X, Y, movePeriod);
		
	}
	
	/**
	 * Eases x and y to the target with easeInOutQuad on the shared tween manager. The callback is
	 * attached after start, so it goes to the tween that is already running.
	 */
	public static void moveTo(Character2D toMove , float x, float y,float durationSeconds, TweenCallback callBack) {
		Tween.to(toMove, 1, durationSeconds)
		.target( x,y)
		.ease(TweenEquations.easeInOutQuad)
		.start(Helper.getTweenManager()).setCallback(callBack);
	}
	
	public void moveTo(Character2D toMove , float x, float y,float durationSeconds) {
		Tween.to(toMove, 1, durationSeconds)
		.target( x,y)
		.ease(TweenEquations.easeInOutQuad)
		.start(Helper.getTweenManager());
	}
	
	public void moveToWithoutCallBack(Character2D toMove , float x, float y,float durationSeconds) {
		TweenPresetsCharacter2D.moveTo(toMove, x, y, durationSeconds);
	}
}
