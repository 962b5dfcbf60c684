/*
 * Builds the credits scene: a looping animated title image on the left, a non-scrolling list of
 * people rows on the right, and a back button that returns to the options scene. The constructor
 * creates these elements and the shared FadeInOut. init then zeroes their opacity, fades them in
 * and slides the back button onto the screen. destroyScene reverses this and reaches endDestroy
 * from the completion of the list fade and of the back button slide. Each list row is a
 * Character2D with a null image path whose text children are created in the row's own init, using
 * the row's coordinates at that time.
 */
package com.calmerel.game.gridpuzzle.options;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.ButtonBack;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.image.ImageSequence;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;
import com.calmerel.rnd.ui.ListElement;

public class Credits extends PGFSceneElement {

	/**
	 * Holds every credits row, pushed in display order by the addNames helpers.
	 */
	ListElement le;

Character2D title;
	
ButtonBack back;
	
	/**
	 * Shared by init and destroyScene for every fade in and fade out of the three elements.
	 */
	FadeInOut fade;
	
	public Credits() {
		addTitle();
		addNames();
		addBackButton();
		
		fade = new FadeInOut();
	}

	private void addBackButton() {
		// Starts off-screen at x -250; init slides it to x 10.
		back = new ButtonBack(-250,10,325,84,1,ConstantAsset.GRID_COMMON_BACK_BUTTON){
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				// A release over the button glows it, fires onHit, records the back checkpoint and
				// loads Options(1).
				if(checkHit(screenX, screenY)){
					
					setColor(1, 1, 1, 1);
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					onHit();
					PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("BACK_USED");
					Helper.LoadScene(new Options(1));
					
					return true;
				}else {
					return false;
				}

			}
		};
		
		addElement(back);
	}

	private void addNames(){

		// Placed at x 650, 600 wide and 25 short of the screen height, at z 2. Rows therefore sit
		// at z 3 and their text at z 4, above the title at z 1.
		le = new ListElement(650, 0, 600, Helper.getScreenHeight()-25, 2) {
			@Override
			public void init() {
				super.init();
				// Both scroll axes are turned off, so the list cannot be scrolled and the pushed
				// rows have to fit within its height.
				le.getScroller().setScrollHorizontal(false);
				le.getScroller().setScrollVertical(false);
			}
		};
		addElement(le);

		addNameRow("Alex J Morgan", "CEO");
		
		addNameRow("Brian Keller","Art Director","Carla Stone","Project Director");

		addNameRow("Daniel P Reed","Game Artist","Elena Brooks","Game Developer");
		
		addNameRow("Frank Weston","Concept Artist","Grace Holt","Game Developer");
		
		addNameRow("Henry Lane","3D Game Artist","Irene Walsh","Game Developer");

		addNameRow("Jason Pike","Game Developer","Karen Doyle","Game Developer");
		
		addNameRow("Leo Marsh","Game Designer","Maria Quinn","Game Developer");
		
		// The empty second name and designation leave the right column blank, as handled in the
		// four-argument addNameRow.
		addNameRow("Nathan Cole","Project Manager","","");

		addNameRow("Special thanks to");
		
		addThanksRow("Olivia Grant, Peter Lowe, Rita, Sam, Tom & Example Studio");
		
	}
	
	private void addNameRow(String name){
		
		// A 60-high row with one centred, upper-cased line at size 35, used here for the "Special
		// thanks to" line.
		Character2D nameRow = new Character2D(le.getX(), 0, le.getW(), 60, le.getZ()+1, null){
			public void init() {
				super.init();
				TextWrapped tw = new TextWrapped(this.getX(), this.getY()+this.getH() - 30, 35,35, this.getZ()+1,
						"creditsTW4", ConstantAsset.TEXT_FONT_PATH, name.toUpperCase(), true, this.getW(), false);
				addElement(tw);
				tw.setColor(Color.WHITE);
				tw.setAlignment(BitmapFont.HAlignment.CENTER);
				
			}
		};
		le.push(nameRow);
		
	}
	
	private void addThanksRow(String name){
		
		Character2D nameRow = new Character2D(le.getX(), 0, le.getW(), 60, le.getZ()+1, null){
			public void init() {
				super.init();
				// Same layout as the single-name row but with smaller size-25 text for the longer
				// thanks line.
				TextWrapped tw = new TextWrapped(this.getX(), this.getY()+this.getH() - 30, 25,25, this.getZ()+1,
						"creditsTW4", ConstantAsset.TEXT_FONT_PATH, name.toUpperCase(), true, this.getW(), false);
				addElement(tw);
				tw.setColor(Color.WHITE);
				tw.setAlignment(BitmapFont.HAlignment.CENTER);
				
			}
		};
		le.push(nameRow);
		
	}

	private void addNameRow(String name, final String designation, String name2, final String designation2){
		
		// An 80-high row for two people. Both columns span the full row width and are separated
		// only by left and right alignment. Each name is at size 35, with its bracketed
		// designation 35 lower at size 25 in the second font.
		Character2D nameRow = new Character2D(le.getX(), 0, le.getW(), 80, le.getZ()+1, null){
			public void init() {
				super.init();
				
				TextWrapped tw = new TextWrapped(this.getX(), this.getY()+this.getH() - 10, 35,35, this.getZ()+1,
						"creditsTW", ConstantAsset.TEXT_FONT_PATH, name.toUpperCase(), true, this.getW(), false);
				addElement(tw);
				tw.setColor(Color.WHITE);
				tw.setAlignment(BitmapFont.HAlignment.LEFT);
				
				TextWrapped tw1 = new TextWrapped(this.getX(), tw.getY() - 35, 25,25, this.getZ()+1,
						"creditsTW2", ConstantAsset.TEXT_FONT_PATH2, "("+designation.toUpperCase()+")", true, this.getW(), false);
				addElement(tw1);
				tw1.setColor(Color.WHITE);
				tw1.setAlignment(BitmapFont.HAlignment.LEFT);
				
			
				// An empty left name also blanks its bracketed designation.
				if(name.equals("")){
				tw1.setText("");
				}
				
				TextWrapped tw2 = new TextWrapped(this.getX(), this.getY()+this.getH() - 10, 35,35, this.getZ()+1,
						"creditsTW", ConstantAsset.TEXT_FONT_PATH, name2.toUpperCase(), true, this.getW(), false);
				addElement(tw2);
				tw2.setColor(Color.WHITE);
				tw2.setAlignment(BitmapFont.HAlignment.RIGHT);
				
				TextWrapped tw3 = new TextWrapped(this.getX(), tw2.getY() - 35, 25,25, this.getZ()+1,
						"creditsTW2", ConstantAsset.TEXT_FONT_PATH2,designation2.equals("") ? "" : "("+designation2.toUpperCase()+")", true, this.getW(), false);
				addElement(tw3);
				tw3.setColor(Color.WHITE);
				tw3.setAlignment(BitmapFont.HAlignment.RIGHT);
				
				
				if(name2.equals("")){
					tw3.setText("");
					}
				
				
			}
		};
		le.push(nameRow);
		
	}
	
	private void addNameRow(String name, final String designation){
		
		// A single person centred across an 80-high row, using the same sizes and spacing as the
		// two-column row.
		Character2D nameRow = new Character2D(le.getX(), 0, le.getW(), 80, le.getZ()+1, null){
			public void init() {
				super.init();
				
				TextWrapped tw = new TextWrapped(this.getX(), this.getY()+this.getH() - 10, 35,35, this.getZ()+1,
						"creditsTW", ConstantAsset.TEXT_FONT_PATH, name.toUpperCase(), true, this.getW(), false);
				addElement(tw);
				tw.setColor(Color.WHITE);
				tw.setAlignment(BitmapFont.HAlignment.CENTER);
				
				TextWrapped tw1 = new TextWrapped(this.getX(), tw.getY() - 35, 25,25, this.getZ()+1,
						"creditsTW2", ConstantAsset.TEXT_FONT_PATH2, "("+designation.toUpperCase()+")", true, this.getW(), false);
				addElement(tw1);
				tw1.setColor(Color.WHITE);
				tw1.setAlignment(BitmapFont.HAlignment.CENTER);
				
			
			}
		};
		le.push(nameRow);
		
	}
	
	private void addTitleRow(String title){
		
		// An 80-high row with one centred, upper-cased line at size 50, placed 20 below y + h.
		Character2D titleRow = new Character2D(le.getX(), 0, le.getW(), 80, le.getZ()+1, null){
			public void init() {
				super.init();
				TextWrapped tw = new TextWrapped(this.getX(), this.getY()+this.getH() - 20, 50,50, this.getZ()+1,
						"creditsTW3", ConstantAsset.TEXT_FONT_PATH, title.toUpperCase(), true, this.getW(), false);
				addElement(tw);
				tw.setColor(Color.WHITE);
				tw.setAlignment(BitmapFont.HAlignment.CENTER);
				
			
				
			}
		};
		le.push(titleRow);
		
	}
	


	private void addTitle() {
		
		 // With height 318.6, y = screen height / 2 - 159.3 + 15 centres the image vertically
		 // (159.3 is half the height) and then lifts it by 15.
		 title = new Character2D(20, Helper.getScreenHeight()/2f - 159.3f + 15, 579.6f,318.6f,1,ConstantAsset.ANIMATION_PATH+"1.png");
		
		addElement(title);
		
		// plays once, holds the last frame for a second, then starts over
		ImageSequence is = new ImageSequence(title,80, 10, true,ConstantAsset.ANIMATION_PATH , "imageAnimation"){
			
			float accum = 0;
			
			boolean start = true;

			public void step() {
				super.step();
				
			if(start)	{
				
				// Frame index 9 ends a pass: the sequence pauses on that frame and switches to the
				// waiting branch.
				if (curIndex == 9) { 
					pause();
					start = false;
				}
				
			}
			 
			 else if(!start){
				 
					// Step time is summed while paused. At 1000, the counter and the frame index
					// are reset to 0 before resume, so the next pass starts from the first frame.
					accum += Helper.getStepTime();

					if(accum>=1000){
						accum = 0;
						curIndex = 0;
						start = true;
						resume();
					}
			 }
				
			}
		};
		addElement(is);
		
		
	}
	
	public void init() {
		super.init();
		
		// Each element is zeroed before its fade in so it starts invisible. The back button also
		// slides from -250 to x 10 over the button animation time, while the title and list fade
		// in over 1.
		back.setOpacityWithChilds(0);;
		TweenPresetsCharacter2D.moveTo(back, 10, 10, AnimationTime.BtnAnimation);
		fade.fadeIn(back,null, AnimationTime.FadeIn, true, 0);
		
		title.setOpacityWithChilds(0);
		fade.fadeIn(title,null, 1, true, 0);
		
		le.setOpacityWithChilds(0);
		fade.fadeIn(le,null, 1, true, 0);
		
		
	}
	
	public void destroyScene() {
		// Title, list and back button fade out together. The back button also slides left to x
		// -110, keeping its y, over 1.8 times the button exit time.
		fade.fadeOut(title,null, 1, true, 0);
		
		// endDestroy is called from two completion callbacks: this list fade-out and the back
		// button slide below.
		fade.fadeOut(le,new TweenCallback() {
			public void onEvent(int type, BaseTween<?> source) {
				endDestroy();
			}
		},1, true, 0);
		TweenPresetsCharacter2D.moveTo(back, -110, back.getY(), AnimationTime.BtnAnimOut*1.8f, TweenEquations.easeOutSine).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				endDestroy();
			}
		});
		fade.fadeOut(back,null, AnimationTime.BtnFadeOut, true, 0);

	}
}
