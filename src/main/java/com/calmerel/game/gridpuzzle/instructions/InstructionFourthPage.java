/*
 * Builds the fourth instruction screen, two white wrapped paragraphs introducing power-ups and
 * their recharge rules, placed over a themed 800 by 600 panel. Background, text, panel and buttons
 * are added in that order from the constructor. Next is bound to a fifth page built immediately,
 * whose own next builds the main menu; back creates a new third page only when hit.
 */
package com.calmerel.game.gridpuzzle.instructions;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.buttons.BackButton;
import com.calmerel.game.gridpuzzle.buttons.NextButton;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class InstructionFourthPage extends PGFSceneElement {
	
	Background background;
	
	Text text;
	
	TextWrapped textwrapped;
	Character2D image;
	
	BackButton backbutton;
	NextButton nextbutton;
	
	public InstructionFourthPage() {
		background = new Background();
		
		
		
		addElement(background);
		
		Text();
		Image();
		Buttons();
		
	}
	
	
	public void Text() {
		String body = "If you are facing difficulties in solving the puzzles then you can use the provided power ups to help you along.\n\n";

		// Text begins at half the width minus 350 and wraps at 700, so on a 1280 wide screen it
		// spans 290 to 990 within the panel's 240 to 1040.
		textwrapped = new TextWrapped(Helper.getScreenWidth()/2-300-50, Helper.getScreenHeight() - 100, 25, 40, 2, "i3rd",
				"data/font/BLASTER.TTF", body, true, 700f, false);
		textwrapped.setColor(Color.WHITE);
		addElement(textwrapped);
		
		body = "You can use these power-ups as much you like but not instantly. If you just used a power up then it will need some recharge time before it can be used again. During this recharge time, the recently used power ups become disabled until fully refreshed. Meanwhile you can fiddle around with other available power ups.Please note that these power ups will only be available in the Regular Mode and each one will be unlocked as you progress through the game. So play more to unlock more.";

		// The second paragraph starts 140 pixels lower than the first; after this the field holds
		// only this paragraph.
		textwrapped = new TextWrapped(Helper.getScreenWidth()/2-300-50, Helper.getScreenHeight() - 240, 25, 40, 2, "i3rd",
				"data/font/BLASTER.TTF", body, true, 700f, false);
		textwrapped.setColor(Color.WHITE);
		addElement(textwrapped);
		
	}
	
	public void Image(){
		image = new Character2D(Helper.getScreenWidth()/2-300 -100 , 150, 800, 600, 1, ConstantAsset.getPathGridPuzzle()+"poembox.png");
		addElement(image);
		Theme.setToThemeColor(image.getColor());
	}
	public void Buttons(){
		nextbutton = new NextButton(Helper.getScreenWidth() - 345, 20, 325, 84,1);
		nextbutton.setScene(new InstructionFifthPage());
		addElement(nextbutton);
		// Loading on hit avoids the endless mutual construction a prebuilt previous page would
		// cause, since the third page builds this one for its next button.
		backbutton = new BackButton(50, 20, 325, 84,1){
			@Override
			public void onHit() {
				super.onHit();
				Helper.LoadScene(new InstructionThirdPage());
			}
		};
		addElement(backbutton);
	}
}
