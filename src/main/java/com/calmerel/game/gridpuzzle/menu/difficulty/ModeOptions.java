/*
 * Builds the mode-selection panel: a top bar plus four ModeButtons, each an anonymous subclass
 * that grows while pressed, shrinks back when the pointer drags off, and on release inside loads a
 * PuzzleGame set up for that mode. The constructor places the left pair (normal, hard) at
 * btnAnimStartLeftX and the right pair (timed, quickTest) at btnAnimStartRightX, off their final
 * spots. init must then run to make each button transparent, slide it to its column and fade it
 * in. SelectModeScene owns the panel and reads topBar, the four buttons and the start-X fields to
 * animate everything out.
 */
package com.calmerel.game.gridpuzzle.menu.difficulty;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.sound.SoundManger;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.core.sceneManager.SceneManager;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.platforms.PlatformGridPuzzle;

public class ModeOptions extends PGFSceneElement {
	String boximagepath = ConstantAsset.BUTTON_SELECTION;
	String tickimagepath = ConstantAsset.BUTTON_TICK;
	int normalDifficultySelected= 0;
		
	/**
	 * Duration of the press-grow and drag-off-shrink tweens below; scaleExpand is the size factor
	 * applied while a button is held.
	 */
	float animPeriod = 0.74f;
	float scaleExpand= 1.2f;
	
	/**
	 * Every button is 325x84 scaled by these, so 487.5x126 at rest and 487.5*1.2 = 585 by 126*1.2
	 * = 151.2 while pressed.
	 */
	float multiplierW = 1.5f;
	float multiplierH = 1.5f;
	

	Text statusText;
	Character2D tick,tickNormal,tickHard,tickTimed,tickQuickTest;
    Button okButton;	

    float base_x;
    float base_y;
    float base_w;
    float base_h;
    
    /**
     * Both start X values are recomputed in the constructor: this initializer runs while base_x is
     * still 0, giving 850 for the right side, while the constructor uses the real x, e.g.
     * 110*2+850 = 1070.
     */
    float btnAnimStartLeftX = - 200;
    float btnAnimStartRightX =  base_x* 2+850;
    
    Character2D topBar;
    FadeInOut fade;
    public ModeOptions(float x, float y, float w, float h, int z) {
    	// Sets a static flag on SceneManager, so constructing this element changes its state
    	// beyond this panel.
    	SceneManager.useTransition = false;
    	
    	PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("ModeOptions");
    	
    	
    	base_x = x;
		base_y = y;
		base_w = w;
		base_h = h;
		
		btnAnimStartLeftX = - 400;
		btnAnimStartRightX =  base_x* 2+850;
		
		
		// Starts at y = screen height + 78, outside the visible area; SelectModeScene.init tweens
		// it to screen height - 78 and destroyScene sends it back.
		topBar = new Character2D(0,Helper.getScreenHeight()+78,Helper.getScreenWidth(),78, 1, ConstantAsset.TopBar);
		addElement(topBar);
		
		
    	// Left column, upper row: y is base_y + 220, so with base_y 250 it sits at 470 above hard
    	// at 250.
    	normal = new ModeButtons(btnAnimStartLeftX,220 + base_y ,325 * multiplierW,84  * multiplierH, z, "normal")
    	{
    		public void onHit()
    		{
    			super.onHit();
    			// The first PuzzleGame argument is 5 for three buttons and 7 only for hard; the
    			// third argument takes the values 0 to 3, one per button.
    			Helper.LoadScene(	new PuzzleGame(5,-1,0,true,false));
    		}
    		// Claims the touch (returns true) only if it lands on the button, then tints it and
    		// tweens its two size values up to the scaleExpand size.
    		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
	    		   
 				if ( checkHit(screenX, screenY)) {
 					setColor(ConstantAsset.GRID_BUTTONGLOW);
 					ModeOptions.this.normal.setColor(ConstantAsset.GRID_BUTTONGLOW);
 					Tween.to(ModeOptions.this.normal, 3, animPeriod).target(325 * multiplierW * scaleExpand, 84  * multiplierH * scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
 					
 					return true;
 				}
	    		return false;
	    	}
 			 
 			 // Once the pointer leaves the button, its size tweens back to 487.5x126; the drag
 			 // still goes to the base handler either way.
 			 public boolean touchDragged(int screenX, int screenY, int pointer) {
 				 if ( !checkHit(screenX, screenY)) {
 					Tween.to(ModeOptions.this.normal, 3, animPeriod).target(325 * multiplierW, 84  * multiplierH).ease(TweenEquations.easeOutQuad).start( Helper.getTweenManager());
 				}
 					 return super.touchDragged(screenX, screenY, pointer);
 			 }
 			
 			 // A release inside fires onHit, which replaces the scene, so the grown size is not
 			 // tweened back; a release outside returns false and leaves the button as it is.
 			 public boolean touchUp(int screenX, int screenY, int pointer, int button)
 			 {
 				 if ( this.checkHit(screenX, screenY)) {
 					setColor(ConstantAsset.GRID_BUTTONGLOW);
					ModeOptions.this.normal.setColor(ConstantAsset.GRID_BUTTONGLOW);
 					 this.onHit();
 					 return true;
 				 }
 				return false;
 			 }
    	} ;
    	addElement(normal);

    	hard = new ModeButtons(btnAnimStartLeftX,base_y ,325 * multiplierW,84  * multiplierH, z, "hard")
    	{
    		public void onHit()
    		{
    			super.onHit();
    			Helper.LoadScene(	new PuzzleGame(7,-1,1,true,false));
    		}
    		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
	    		   
 				if ( checkHit(screenX, screenY)) {
 					setColor(ConstantAsset.GRID_BUTTONGLOW);
 					ModeOptions.this.hard.setColor(ConstantAsset.GRID_BUTTONGLOW);
 					Tween.to(ModeOptions.this.hard, 3, animPeriod).target(325 * multiplierW * scaleExpand, 84  * multiplierH * scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
 					
 					return true;
 				}
	    		return false;
	    	}
 			 
 			 public boolean touchDragged(int screenX, int screenY, int pointer) {
 				 if ( !checkHit(screenX, screenY)) {
 					Tween.to(ModeOptions.this.hard, 3, animPeriod).target(325 * multiplierW, 84  * multiplierH).ease(TweenEquations.easeOutQuad).start( Helper.getTweenManager());
 				}
 					 return super.touchDragged(screenX, screenY, pointer);
 			 }
 			
 			 public boolean touchUp(int screenX, int screenY, int pointer, int button)
 			 {
 				 if ( this.checkHit(screenX, screenY)) {
 					setColor(ConstantAsset.GRID_BUTTONGLOW);
					ModeOptions.this.hard.setColor(ConstantAsset.GRID_BUTTONGLOW);
 					 this.onHit();
 					 return true;
 				 }
 				return false;
 			 }
    	} ;
    	addElement(hard);
    	// For any theme other than GREEN, each button except normal is mirrored: hard vertically,
    	// timed horizontally, quickTest on both axes.
    	if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
    	{
    		hard.setFlipY(true);
    	}

    	// Right column, upper row; it starts at btnAnimStartRightX and init moves it to
    	// base_x*2+450.
    	timed = new ModeButtons(btnAnimStartRightX ,220 + base_y ,325 * multiplierW,84  * multiplierH, z, "timed")
    	{
    		public void onHit()
    		{
    			super.onHit();
    			Helper.LoadScene(	new PuzzleGame(5,-1,2,true,false));
    		}
    		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
	    		   
 				if ( checkHit(screenX, screenY)) {
 					setColor(ConstantAsset.GRID_BUTTONGLOW);
 					ModeOptions.this.timed.setColor(ConstantAsset.GRID_BUTTONGLOW);
 					Tween.to(ModeOptions.this.timed, 3, animPeriod).target(325 * multiplierW * scaleExpand,84  * multiplierH * scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
 					
 					return true;
 				}
	    		return false;
	    	}
 			 
 			 public boolean touchDragged(int screenX, int screenY, int pointer) {
 				 if ( !checkHit(screenX, screenY)) {
 					Tween.to(ModeOptions.this.timed, 3, animPeriod).target(325 * multiplierW, 84  * multiplierH).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
 				}
 					 return super.touchDragged(screenX, screenY, pointer);
 			 }
 			
 			 public boolean touchUp(int screenX, int screenY, int pointer, int button)
 			 {
 				 if ( this.checkHit(screenX, screenY)) {
 						setColor(ConstantAsset.GRID_BUTTONGLOW);
 						ModeOptions.this.timed.setColor(ConstantAsset.GRID_BUTTONGLOW);
 					 this.onHit();
 					 return true;
 				 }
 				return false;
 			 }
    	} ;
    	addElement(timed);
    	if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
    	{
    		timed.setFlipX(true);
    	}
    	
    	quickTest = new ModeButtons(btnAnimStartRightX,base_y ,325 * multiplierW,84  * multiplierH, z, "quick")
    	{
    		public void onHit()
    		{
    			super.onHit();
    			Helper.LoadScene(	new PuzzleGame(5,-1,3,true,false));
    		}
    		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
	    		   
 				if ( checkHit(screenX, screenY)) {
 					setColor(ConstantAsset.GRID_BUTTONGLOW);
 					ModeOptions.this.quickTest.setColor(ConstantAsset.GRID_BUTTONGLOW);
 					Tween.to(ModeOptions.this.quickTest, 3, animPeriod).target(325 * multiplierW * scaleExpand, 84  * multiplierH * scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
 					

 					return true;
 					}
	    		return false;
	    	}
 			 
 			 public boolean touchDragged(int screenX, int screenY, int pointer) {
 				 if ( !checkHit(screenX, screenY)) {
 					Tween.to(ModeOptions.this.quickTest, 3, animPeriod).target(325 * multiplierW, 84  * multiplierH).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
 				}
 					 return super.touchDragged(screenX, screenY, pointer);
 			 }
 			
 			 public boolean touchUp(int screenX, int screenY, int pointer, int button)
 			 {
 				 if ( this.checkHit(screenX, screenY)) {
 					setColor(ConstantAsset.GRID_BUTTONGLOW);
					ModeOptions.this.quickTest.setColor(ConstantAsset.GRID_BUTTONGLOW);
 					 this.onHit();
 					 return true;
 				 }
 				return false;
 			 }
    	} ;
    	addElement(quickTest);
    	if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
    	{
    		quickTest.setFlipX(true);
    		quickTest.setFlipY(true);
    	}
    	
		fade= new FadeInOut();
    	
    }
    /**
     * Package-visible and assigned in the constructor above, so SelectModeScene.destroyScene can
     * move and fade each button directly.
     */
    ModeButtons normal,hard,timed,quickTest;
    public void init()
    {
    	super.init();
    	SoundManger.getInstance().playMenu();
		// Alpha for the button and its children drops to 0 first, so the fade-in that follows
		// starts from invisible, while moveTo slides it from its start X to base_x.
		normal.setColorWithChilds(normal.getColor().r, normal.getColor().g, normal.getColor().b, 0);
		TweenPresetsCharacter2D.moveTo(normal, base_x, 220+base_y, AnimationTime.BtnModeAnimIn);		
		fade.fadeIn(normal, null, AnimationTime.BtnModeFadeIn, true, 0f);

		hard.setColorWithChilds(hard.getColor().r, hard.getColor().g, hard.getColor().b, 0);
		TweenPresetsCharacter2D.moveTo(hard, base_x, base_y, AnimationTime.BtnModeAnimIn);
		fade.fadeIn(hard, null, AnimationTime.BtnModeFadeIn, true, 0f);
		
		timed.setColorWithChilds(timed.getColor().r, timed.getColor().g, timed.getColor().b, 0);
		// Right-column final X is base_x*2+450: with base_x 110 that is 670, up from the 1070 it
		// started at.
		TweenPresetsCharacter2D.moveTo(timed, base_x*2+450, 220+base_y, AnimationTime.BtnModeAnimIn);
		fade.fadeIn(timed, null, AnimationTime.BtnModeFadeIn, true, 0f);

		quickTest.setColorWithChilds(quickTest.getColor().r, quickTest.getColor().g, quickTest.getColor().b, 0);
		TweenPresetsCharacter2D.moveTo(quickTest,  base_x*2+450, base_y, AnimationTime.BtnModeAnimIn);
		fade.fadeIn(quickTest, null, AnimationTime.BtnModeFadeIn, true, 0f);

    }
    
   
}
