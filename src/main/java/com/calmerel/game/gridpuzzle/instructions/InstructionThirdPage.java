/*
 * Builds the third instruction screen, a worked example reading the row and column clues, laid out
 * like the first page with text on a themed panel at the left and the board picture filling the
 * right half. Elements are added from the constructor as background, text, then the picture and
 * panel, then buttons. Next holds a fourth page constructed at once; back creates a second page
 * only when hit.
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

public class InstructionThirdPage extends PGFSceneElement {
	
	Background background;
	
	Text text;
	
	TextWrapped textwrapped;
	Character2D image;
	
	BackButton backbutton;
	NextButton nextbutton;
	public InstructionThirdPage() {
		background = new Background();
		
		
		
		addElement(background);
		
		Text();
		Image();
		Buttons();
		
	}
	
	public void Text() {
		String body = "The required condition for row-1 is expressed as  '1-2'. This means that there should be 1 selected box in this row and a gap of atleast 1 space after which 2 adjacent boxes need to be selected.\n\nSimilarly the requred condition for row-3 is expressed as '1-3' . This means that there should be 1 selected box in this row and a gap of atleast 1 space after which another 3 adjacent boxes are placed. \n\nLikewise, column 2 is expressed as 1-1, which means that after the first box is selected, there should be atleast one space before another box can be selected.";

		// The paragraph starts at x 40 and wraps at half the width minus 80, ending at 600 on a
		// 1280 wide screen, inside the panel's 20 to 620 span.
		textwrapped = new TextWrapped(40,Helper.getScreenHeight() - 135, 32, 35, 2, "i3rdss",
				"data/font/AGENCYR.TTF", body, true, Helper.getScreenWidth()/2-80, false);
		textwrapped.setColor(Color.WHITE);
		addElement(textwrapped);
		
		}
	
	public void Image(){
		image = new Character2D(Helper.getScreenWidth()/2+40 , Helper.getScreenHeight()/2-290,Helper.getScreenWidth()/2-40, 600, 1, ConstantAsset.getPathGridPuzzle()+"1.jpg");
		addElement(image);
		
		image = new Character2D(20 , Helper.getScreenHeight()/2-270,   Helper.getScreenWidth()/2-40, 600, 1, ConstantAsset.getPathGridPuzzle()+"poembox.png");
		addElement(image);
		// Because image was reassigned, only the panel is handed to the theme; the board picture
		// is not.
		Theme.setToThemeColor(image.getColor());
		
	}
	public void Buttons(){
		nextbutton = new NextButton(Helper.getScreenWidth() - 345, 20, 325, 84,1);
		nextbutton.setScene(new InstructionFourthPage());
		addElement(nextbutton);
		backbutton = new BackButton(50, 20, 325, 84,1){
			@Override
			public void onHit() {
				super.onHit();
				Helper.LoadScene(new InstructionSecondPage());
			}
		};
		addElement(backbutton);
	}
}
