/*
 * A pop-up made of a full-screen background, a flipped dialogue box with the doctor portrait, name
 * and frame animation, text that is stepped out, and a NotificationSelection panel. When the
 * panel's closeMe runs, closeThis removes the background, slides the pop-up below the screen over
 * 0.8 seconds, then calls the onDestroy hook and dies. The text's onFinished turns off looping on
 * doctorAnimation, which is built by addDialogueBox, so that call must come before addText.
 */
package com.calmerel.game.gridpuzzle.drpopup;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.NotificationSelection;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.image.ImageSequence;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class DrPopUpMainMenu extends Character2D{

	Character2D doctor ;

	Character2D doctorBox;
	
	Character2D dialogueBox ;
	
	public ImageSequence doctorAnimation ;

	Button bg ;
	
	public DrPopUpMainMenu(boolean hasTwoButtons, int zorder, String text, float textW,boolean two) {
		// Centred horizontally at 75% of screen width. On a 1280-wide screen, x = 640 - 480 = 160
		// and the width is 960. y is half the screen height plus 100.
		super(Helper.getScreenWidth() / 2f - Helper.getScreenWidth() * 0.75f / 2f , Helper.getScreenHeight() / 2f + 100f, Helper.getScreenWidth() * 0.75f, 250,  zorder, null);

		// Kept in a field so closeThis can kill it before the slide-out starts.
		bg = new Button(0, 0 , 1280, 800, zorder, ConstantAsset.DR_DIALOGUE_BG);
		addElement(bg);
		
		// This also calls addDoctor, which creates doctorAnimation for the text callback.
		addDialogueBox(ConstantAsset.DR_DIALOGUE_BOX);
		
		
		
		addText(text, textW);
		
		
		
		// Placed at x = w/2 - 340 and y = h/2 - 360, with a size of 700×420 at depth 3.
		NotificationSelection sel = new NotificationSelection(Helper.getScreenWidth() / 2f - 340f, Helper.getScreenHeight() / 2f - 180f - 180f, 700f, 420f, 3){
			
			@Override
			public void closeMe() {
				super.closeMe();
				
				// Closing the panel also starts the pop-up's own exit.
				DrPopUpMainMenu.this.closeThis();
			}
			
			
		};
		
		addElement(sel);
	}
	
	private void closeThis(){
		
		bg.die();
		
		// x is kept at its current value and only the target y changes, to 200 past the screen
		// height.
		Tween.to(this, 8, 0.8f).target(getX(), Helper.getScreenHeight() + 200f).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				
				// The hook runs before die(), so overrides still see a live element.
				onDestroy();
				
				die();
			}
		});
	}
	
	/**
	 * An empty hook for subclasses, called once the exit tween completes.
	 */
	public void onDestroy(){
		
	}
	
	private void addText(String text, float textW){

		// x = pop-up x + 140 and y = pop-up y + half its height + 105. The text wraps at the
		// pop-up width minus 20.
		TextWrapped txt = new TextWrapped(50 + (getX() + 90), 105 + (getY() + getH() / 2), textW, 0,
				getZ() + 1, "TutotialTextDR22", ConstantAsset.BUTTON_FONT_PATH, text, true,
				getW() - 20, true){
			
			@Override
			public void onFinished() {
				super.onFinished();
				
				doctorAnimation.setLoop(false);
				
				
			}
			
		};
		
		
		txt.setColor(Color.WHITE);
		// Sets the stepping time to 30; onFinished above runs when the stepping completes.
		txt.setTextSteppingTime(30);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.LEFT);
	}

	

	
	private void addDoctor(){
		
		// Scales both boxes: 256×245 becomes 230.4×220.5, and 173×189 becomes 155.7×170.1.
		float ratio = 0.9f ;
		
		doctorBox = new Character2D(15, 85 + Helper.getScreenHeight() / 2f, 256f * ratio, 245f * ratio, getZ() + 1, ConstantAsset.DR_BOX) {
			public void init(){
				super.init();
				
				setFlipX(true);
			}
		};
		
		addElement(doctorBox);
		
		TextWrapped drName = new TextWrapped(doctorBox.getX(), doctorBox.getY() + 25, 20, 20, doctorBox.getZ() + 2, "nameofthedoctor", ConstantAsset.BUTTON_FONT_PATH, "Dr NONO" , true, doctorBox.getW(), false);
		addElement(drName);
		drName.setAlignment(BitmapFont.HAlignment.CENTER);
		
		// Offset 35 and 40 into the box, showing frame 1.png until the sequence takes over.
		doctor = new Character2D(doctorBox.getX() + 35  , doctorBox.getY() + 40, 173 * ratio, 189 * ratio, getZ() + 1, ConstantAsset.DR_ANIMATION_PATH + "1.png");
		addElement(doctor);
	
		// Frames are read from DR_ANIMATION_PATH. Looping is switched off later by the text's
		// onFinished.
		doctorAnimation = new ImageSequence(doctor, 150, 3, true, ConstantAsset.DR_ANIMATION_PATH, "doctorAnimations");
		addElement(doctorAnimation);
	}
	
	private void addDialogueBox(String backImage){
		
		// The box is shifted 90 right and 50 down in y from the pop-up, and enlarged by 60 in
		// width and 50 in height.
		dialogueBox = new Character2D(getX() + 90, getY() - 50 , getW() + 60, getH() + 50, getZ() + 1, backImage);
		addElement(dialogueBox);
		dialogueBox.setFlipX(true);
		
		addDoctor();
	}
}
