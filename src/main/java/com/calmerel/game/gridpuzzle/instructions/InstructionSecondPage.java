/*
 * Builds the second instruction screen, a single white wrapped paragraph explaining the row and
 * column number clues, over a themed panel centred on the screen. The constructor adds the
 * background, then the text, the panel and the buttons. Its next button holds a third page that is
 * constructed along with this one, and its back button builds a fresh first page on hit.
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

public class InstructionSecondPage extends PGFSceneElement {
	
	Background background;
	
	Text text;
	
	TextWrapped textwrapped;
	Character2D image;
	
	BackButton backbutton;
	NextButton nextbutton;
	
	public InstructionSecondPage() {
		background = new Background();
		
		
		
		addElement(background);
		
		Text();
		Image();
		Buttons();
		
	}
	public void Text() {
		String body = " There are numbers assigned to both rows and columns. These numbers indicate the number of boxes you have to select. \n\nThe number(s) in either row or column represent the number of box(s) you need to mark in the respective row or column. \n\nA '-' between the numbers represent a gap between the selected boxes. A '-' means at least 1 box gap should exist between the checked boxes. it can be more than a 1 box gap !! \n\nRemember to maintain the order of the numbers, i.e. '2-1' is not the same as '1-2'  ";

		textwrapped = new TextWrapped(Helper.getScreenWidth()/2-300-50, Helper.getScreenHeight() - 100, 25, 40, 2, "i3rd",
				"data/font/BLASTER.TTF", body, true, 700f, false);
		textwrapped.setColor(Color.WHITE);
		addElement(textwrapped);
		
	}
	
	public void Image(){
		// The panel's left edge is half the width minus 400 and it is 800 wide, so it stays
		// horizontally centred at any screen width.
		image = new Character2D(Helper.getScreenWidth()/2-300 -100 , 150, 800, 600, 1, ConstantAsset.getPathGridPuzzle()+"poembox.png");
		addElement(image);
		Theme.setToThemeColor(image.getColor());
	}
	public void Buttons(){
		nextbutton = new NextButton(Helper.getScreenWidth() - 345, 20, 325, 84,1);
		nextbutton.setScene(new InstructionThirdPage());
		addElement(nextbutton);
		// A new first page is built only when pressed, since the first page itself constructs this
		// one for its next button.
		backbutton = new BackButton(50, 20, 325, 84,1){
			@Override
			public void onHit() {
				super.onHit();
				Helper.LoadScene(new InstructionFirstPage());
			}
		};
		addElement(backbutton);
	}
}
