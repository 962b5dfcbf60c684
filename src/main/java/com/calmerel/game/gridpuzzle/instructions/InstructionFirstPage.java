/*
 * Builds the opening instruction screen: a white title and wrapped introduction on a themed panel
 * at the left, with a sample board image filling the right half. The next button holds a second
 * page built right away, which in turn builds the rest of the instruction chain down to the main
 * menu. The back button keeps BackButton's own behaviour, with no override.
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

public class InstructionFirstPage extends PGFSceneElement {
	
	Background background;
	
	Text text;
	
	TextWrapped textwrapped;
	Character2D image;
	
	BackButton backbutton;
	NextButton nextbutton;
	
	public InstructionFirstPage() {
		background = new Background();
		
		
		
		addElement(background);
		
		Text();
		Image();
		Buttons();
		
	}
	
	public void Text() {
		
		String intro = "Weclome to Grid puzzle Game ";
		text = new Text(150, Helper.getScreenHeight() - 135, 35, 40, "hud", "data/font/BLASTER.TTF", intro, 2);
		text.setColor(Color.WHITE);
		addElement(text);
		
		String body = "In this game you will have to create a pattern on the Gridboard according to the configuration given for each row and column.\n\n Initially your board will look like this. ";

		// The paragraph starts at x 40 and wraps at half the screen width minus 80, so on a 1280
		// wide screen it ends at 600, inside the panel spanning 20 to 620.
		textwrapped = new TextWrapped(40, 500, 35, 40, 2, "i3rd",
				"data/font/AGENCYR.TTF", body, true, Helper.getScreenWidth()/2-80, false);
		textwrapped.setColor(Color.WHITE);
		addElement(textwrapped);
		
		}
	
	public void Image(){
		image = new Character2D(Helper.getScreenWidth()/2+40 , Helper.getScreenHeight()/2-290, Helper.getScreenWidth()/2-40, 600, 1, ConstantAsset.getPathGridPuzzle()+"1.jpg");
		addElement(image);
		
		image = new Character2D(20 , Helper.getScreenHeight()/2-270, Helper.getScreenWidth()/2-40, 600, 1, ConstantAsset.getPathGridPuzzle()+"poembox.png");
		addElement(image);
		// At this point image refers to the panel, not the board picture, so only the panel is
		// passed to the theme.
		Theme.setToThemeColor(image.getColor());
		
	}
	public void Buttons(){
		nextbutton = new NextButton(Helper.getScreenWidth() - 345, 20, 325, 84,1);
		nextbutton.setScene(new InstructionSecondPage());
		addElement(nextbutton);
		backbutton = new BackButton(50, 20, 325, 84,1);
		addElement(backbutton);
	}
}
