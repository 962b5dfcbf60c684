/*
 * Assembles the difficulty-select scene from a full-screen background, a ModeOptions panel, a back
 * button and a profile bar, and choreographs its entry and exit. init slides the panel's top bar
 * into view and only then fades the profile bar in. destroyScene fades the profile bar, then
 * raises the top bar, slides the mode buttons and back button off both sides while fading them,
 * and calls endDestroy when the back button's slide completes.
 */
package com.calmerel.game.gridpuzzle.menu.difficulty;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.MainMenuGP;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileBar;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class SelectModeScene extends PGFSceneElement {
	ButtonGlowRed back;
	float animPeriod = 0.54f;
	float scaleExpand= 1.2f;
	 
	private ModeOptions modeOptions;
	ProfileBar profileBar;
	
    FadeInOut fade;
    
	public SelectModeScene() {
		
	      addElement(new Character2D(0,0,Helper.getScreenWidth(),Helper.getScreenHeight(), 0, ConstantAsset.BG_COMMON){
			   public void init()
			   {
				   super.init();
			   }
		   });
	      
	      // x 110 and y 250 become base_x and base_y, which fix both button columns and the rows
	      // at y 250 and 470.
	      modeOptions= new ModeOptions(110,110+140,800, 800,1);
    	  addElement(modeOptions );
    	  
		
		// Starts at x -110, left of the screen edge; init slides it to (10, 10) over 0.3 s and
		// removes its text label.
		back = new ButtonGlowRed(-110,10, 117, 94, 1, ConstantAsset.GRID_COMMON_BACK_BUTTON)
		 {
			 public void init()
			 {
				 super.init();
				 float  btnAnimPeriod =0.3f;
				 TweenPresetsCharacter2D.moveTo(this, 10 , 10, btnAnimPeriod);
				 this.txt.die();
			 }
			 public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				 if ( checkHit(screenX, screenY)) {
					 	setColor(ConstantAsset.GRID_BUTTONGLOW);
	 					Tween.to(this, 3, animPeriod).target(117 * scaleExpand, 94 * scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
	 					return true;
	 				}
	    			return false;
	    		}
	 			 
	 			 public boolean touchDragged(int screenX, int screenY, int pointer) {
	 				 if ( !checkHit(screenX, screenY)) {
		 					Tween.to(this, 3, animPeriod).target(117, 94 ).ease(TweenEquations.easeOutQuad).start( Helper.getTweenManager());
	 				}
	 				 return super.touchDragged(screenX, screenY, pointer);
	 			 }
	 			
	 			 // Every release tweens the size back to 117x94 and calls onHit when that tween
	 			 // ends, whether or not the release was inside; a release inside also loads
	 			 // MainMenuGP at once. The method always returns false.
	 			 public boolean touchUp(int screenX, int screenY, int pointer, int button)
	 			 {
	 				Tween t = Tween.to(this, 3, animPeriod).target(117, 94 ).ease(TweenEquations.easeOutQuad).start( Helper.getTweenManager());
	 				
	 				t.setCallback(new TweenCallback() {
	 					@Override
	 					public void onEvent(int type, BaseTween<?> source) {	
	 						onHit();
	 					}
	 				 });
	 			
	 				if ( checkHit(screenX, screenY)) {
	 					Helper.LoadScene(new MainMenuGP());
	 				}
	 				return false;
	 		}
		}; 
		addElement(back);
		
		profileBar= new ProfileBar(this,false);
		addElement(profileBar);
		// Starts fully transparent, then shows through the fade-in started from init once the top
		// bar has arrived.
		profileBar.setOpacityWithChilds(0);
		fade= new FadeInOut();
	}
	
	Character2D twinCharacter; 
	
	float destroyPeriod = 1.f;
	float fadeOutTime = 0.4f;
	
	
	@Override
	public void destroyScene() {
		
		System.err.println("Destroying");
		 // twinCharacter is reused as a scratch reference for each element animated below, so the
		 // callback sets it again itself and does not rely on the value it holds by then.
		 twinCharacter = profileBar;
		Tween.to(twinCharacter, 5, AnimationTime.BtnModeFadeOut).target(0).ease(TweenEquations.easeNone).start(Helper.getTweenManager());
		// The top bar only moves up once this profile-bar tween finishes.
		Tween.to(twinCharacter, 6, AnimationTime.BtnModeFadeOut).target(0,0,0).ease(TweenEquations.easeNone).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {	
				
				twinCharacter = modeOptions.topBar;
				TweenPresetsCharacter2D.moveTo(twinCharacter, 0, Helper.getScreenHeight()+78, AnimationTime.BtnAnimOut,TweenEquations.easeOutSine);
			}
		 });
			
		
		twinCharacter = modeOptions.normal;
		// Left buttons leave 500 units past their start X: -400 - 500 = -900.
		TweenPresetsCharacter2D.moveTo(twinCharacter, modeOptions.btnAnimStartLeftX-500, twinCharacter.getY(), AnimationTime.BtnAnimOut,TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null,AnimationTime.FadeOut,true,0);
		twinCharacter = modeOptions.hard;
		TweenPresetsCharacter2D.moveTo(twinCharacter, modeOptions.btnAnimStartLeftX-500, twinCharacter.getY(), AnimationTime.BtnAnimOut,TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null,AnimationTime.FadeOut,true,0);
		
		twinCharacter = modeOptions.timed;
		// Right buttons leave to 1070 + 500 = 1570 over 1.4 times BtnAnimOut, longer than the left
		// pair.
		TweenPresetsCharacter2D.moveTo(twinCharacter, modeOptions.btnAnimStartRightX+500, twinCharacter.getY(), AnimationTime.BtnAnimOut*1.4f,TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null,AnimationTime.FadeOut,true,0);
		twinCharacter = modeOptions.quickTest;
		TweenPresetsCharacter2D.moveTo(twinCharacter, modeOptions.btnAnimStartRightX+500, twinCharacter.getY(), AnimationTime.BtnAnimOut*1.4f,TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null,AnimationTime.FadeOut,true,0);
		
		
		
		twinCharacter = back;
		// The back button slide uses 1.8 times BtnAnimOut, the largest multiple used here, and its
		// end is what calls endDestroy.
		TweenPresetsCharacter2D.moveTo(twinCharacter, -110, twinCharacter.getY(), AnimationTime.BtnAnimOut*1.8f,TweenEquations.easeOutSine).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				
				endDestroy();
			}
		 });
		fade.fadeOut(twinCharacter, null,AnimationTime.FadeOut,true,0);

	}
	
	
	
	float w= Helper.getScreenWidth();
	float h= Helper.getScreenHeight();
	
	public void init()
	{
		super.init();
		// Tweens the top bar to screen height - 78 so its 78-unit height lines up with the screen
		// edge; its completion starts the 1 s profile-bar fade-in.
		Tween t = Tween.to(modeOptions.topBar, 8, AnimationTime.BtnAnimation).target( 0, Helper.getScreenHeight()-78.0f).ease(TweenEquations.easeOutQuad).start( Helper.getTweenManager());
		t.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {	
				
				fade.fadeIn(profileBar, null, 1f, true, 0f);
			}
		 });
	}

}
