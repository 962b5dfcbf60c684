/*
 * Builds the last instruction screen, which explains four power-ups, each as a white wrapped
 * paragraph with a 50 by 50 icon beside it on a themed panel. The constructor adds the background
 * first and then runs Text, Image and Buttons in that order, so every element is in the scene once
 * construction returns. The next button is bound to a main menu scene built together with this
 * page, while the back button builds the fourth page only when pressed.
 */
package com.calmerel.game.gridpuzzle.instructions;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.buttons.BackButton;
import com.calmerel.game.gridpuzzle.buttons.NextButton;
import com.calmerel.game.gridpuzzle.menu.MainMenuGP;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class InstructionFifthPage extends PGFSceneElement {
	Background background;
	
	Text text;
	
	TextWrapped textwrapped;
	Character2D image;
	
	BackButton backbutton;
	NextButton nextbutton;
	
	public InstructionFifthPage() {
		background = new Background();
		
		
		
		addElement(background);
		
		Text();
		Image();
		Buttons();
		
	}
	
	
	public void Text() {
		String body = "Reveal: This mother of all power ups will reveal the placement of symbols on one entire row or column for you!\n\n";

		// Text starts at half the screen width minus 300 and wraps at 650 pixels; on a 1280 wide
		// screen it runs from 340 to 990, inside the panel that Image places from 240 to 1040.
		textwrapped = new TextWrapped(Helper.getScreenWidth()/2-300, Helper.getScreenHeight() - 100, 25, 40, 2, "i3rd",
				"data/font/BLASTER.TTF", body, true, 650f, false);
		textwrapped.setColor(Color.WHITE);
		addElement(textwrapped);
		
		// Each icon sits 50 pixels left of and 50 pixels below the top of its paragraph, so at
		// width 1280 it spans 290 to 340 and ends where the text begins.
		Character2D powerImg = new Character2D(Helper.getScreenWidth()/2-300-50, Helper.getScreenHeight() - 100-50, 50, 50,  2,ConstantAsset.POWER_REVEIL);
		addElement(powerImg);
		
		
		body = "Peek: This nifty little tool will unveil  one symbol on the grid for you for that stage.\n\n";

		// Reassigning textwrapped leaves only the newest paragraph in the field; earlier ones
		// remain on screen because they were already added.
		textwrapped = new TextWrapped(Helper.getScreenWidth()/2-300, Helper.getScreenHeight() - 220, 25, 40, 2, "i3rd",
				"data/font/BLASTER.TTF", body, true, 650f, false);
		textwrapped.setColor(Color.WHITE);
		addElement(textwrapped);
		
		Character2D powerImg1 = new Character2D(Helper.getScreenWidth()/2-300-50, Helper.getScreenHeight() - 220-50, 50, 50,  2,ConstantAsset.POWER_FIXED_BLOCK);
		addElement(powerImg1);
		
		
		body = "Undo: As the name suggests, if you feel you've made a mistake by placing a symbol and don’t want to lose out on points then just hit undo and it will be undone!\n\n";

		textwrapped = new TextWrapped(Helper.getScreenWidth()/2-300, Helper.getScreenHeight() - 320, 25, 40, 2, "i3rd",
				"data/font/BLASTER.TTF", body, true, 650f, false);
		textwrapped.setColor(Color.WHITE);
		addElement(textwrapped);
		
		
		Character2D powerImg2 = new Character2D(Helper.getScreenWidth()/2-300-50, Helper.getScreenHeight() - 320-50, 50, 50,  2,ConstantAsset.POWER_UNDO);
		addElement(powerImg2);
		
		
		
		body = "Time Freeze: If you are feeling the pressure of the clock counting down or you want to rake up some extra points then freezing the timer can be mighty useful.\n\n";

		textwrapped = new TextWrapped(Helper.getScreenWidth()/2-300, Helper.getScreenHeight() - 470, 25, 40, 2, "i3rd",
				"data/font/BLASTER.TTF", body, true, 650f, false);
		textwrapped.setColor(Color.WHITE);
		addElement(textwrapped);
		
		
		Character2D powerImg3 = new Character2D(Helper.getScreenWidth()/2-300-50, Helper.getScreenHeight() - 470-50, 50, 50,  2,ConstantAsset.POWER_TIME_FREEZE);
		addElement(powerImg3);
		
		
		
	}
	
	public void Image(){
		image = new Character2D(Helper.getScreenWidth()/2-300 -100 , 150, 800, 600, 1, ConstantAsset.getPathGridPuzzle()+"poembox.png");
		addElement(image);
		Theme.setToThemeColor(image.getColor());
	}
	public void Buttons(){
		nextbutton = new NextButton(Helper.getScreenWidth() - 345, 20, 325, 84,1);
		nextbutton.setScene(new MainMenuGP());
		addElement(nextbutton);
		// Back loads a new fourth page only on hit, whereas next's main menu was built with this
		// page; prebuilding the previous page as well would make neighbouring pages construct each
		// other without end.
		backbutton = new BackButton(50, 20, 325, 84,1){
			@Override
			public void onHit() {
				super.onHit();
				Helper.LoadScene(new InstructionFourthPage());
			}
		};
		addElement(backbutton);
	}
}
