/*
 * Shows one poem at a time from a list of poem indices, inside a centred 1200x619 window with a
 * page counter. Left and right arrow buttons step through the list and wrap at both ends. poemId
 * is a position in poemsToShow, not a poem index, and showPoem() refreshes both texts from it. The
 * list must be non-empty at construction, since addText() reads its first entry.
 */
package com.calmerel.game.gridpuzzle.quotes;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.Poems;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

import java.util.ArrayList;

public class QuoteBox  extends Character2D {

	TextWrapped poem;
	TextWrapped poemNumber;
	private int poemId = 0;
	/**
	 * Held by reference, not copied, so it is the same list the caller passed in.
	 */
	public ArrayList<Integer> poemsToShow;
	Poems poems;
	
	public QuoteBox(final int z, ArrayList<Integer> poemsToShow) {
		// Centres the window: x = screen width / 2 - 600, y = screen height / 2 - 309.5.
		super(Helper.getScreenWidth() / 2f - 1200/2, 
			  Helper.getScreenHeight() / 2f - 619/2f, 
			  1200,
			  619, 
			  z + 1,
			  ConstantAsset.INFO_WINDOW);
		this.poemsToShow = poemsToShow;
		poems = new Poems();
		addText();
		addButtons();
	}

	private void addButtons()
	{	
		//left button
		addLeftButton();
		
		
		//right button
		addRightButton();
	}

	private void addLeftButton()
	{
		//left button
		ButtonGlowRed leftBtn = new ButtonGlowRed(20 + getX(), 
				   								  getY() + getH() / 2f - 135 / 2f, 
				   								  58.5f, 
				   								  135, 
				   								  getZ() + 1, 
				   								  ConstantAsset.QUOTE_ARROW_BUTTON) {
			@Override public void onHit() {
				super.onHit();
				// Wraps from the first poem to the last; with three poems, pressing left at
				// position 0 goes to position 2 and shows 3/3.
				if(poemId > 0)
				{
					poemId--;
					QuoteBox.this.showPoem();
				}
				else
				{
					QuoteBox.this.poemId = QuoteBox.this.poemsToShow.size() - 1;
					QuoteBox.this.showPoem();
				}
			}
		};
		addElement(leftBtn);
		// Reuses the arrow asset mirrored so it points the other way from the right button.
		leftBtn.setFlipX(true);
	}
	
	private void addRightButton()
	{
		//right button
		ButtonGlowRed rightBtn = new ButtonGlowRed(getX() + getW() - 58.5f - 20, 
				   								 getY() + getH() / 2f - 135 / 2f, 
				   								 58.5f, 
				   								 135, 
				   								 getZ() + 1, 
				   								 ConstantAsset.QUOTE_ARROW_BUTTON) {
			@Override public void onHit() {
				super.onHit();
				// Wraps from the last poem back to position 0.
				if(poemId < QuoteBox.this.poemsToShow.size() - 1)
				{
					poemId++;
					QuoteBox.this.showPoem();
				}
				else
				{
					poemId = 0;
					QuoteBox.this.showPoem();
				}
			}
		};
		addElement(rightBtn);
	}
	
	// show the current poem
	private void showPoem()
	{
		poem.setText(poems.getPoem(poemsToShow.get(poemId)));
		// The counter is 1-based: position 0 of 4 shows 1/4.
		poemNumber.setText((poemId + 1) + "/" + poemsToShow.size());
	}
	
	private void addText()
	{
		// poem text
		poem = new TextWrapped (getX() + 100, 
							    getY() + getH() - 150, 
							    40,
								40,
								getZ() + 1, 
								"quoteszzqwer11234",
								"data/font/AGENCYB.TTF", 
								poems.getPoem(poemsToShow.get(poemId)),
								true,
								getW() - 200, false);
		addElement(poem);
		poem.setColor(Color.WHITE);
		poem.setAlignment(com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment.CENTER);
		
		poemNumber = new TextWrapped (getX() + 100, 
									   getY() + getH() - 25, 
									   40,
									   40,
									   getZ() + 1, 
									   "quoteszzqwerqw1qe1234",
									   "data/font/AGENCYB.TTF", 
									   (poemId + 1) + "/" + poemsToShow.size(),
									   true,
									   getW() - 200, false);
		addElement(poemNumber);
		poemNumber.setColor(Color.WHITE);
		poemNumber.setAlignment(com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment.CENTER);
			   
	}
	
	public void step()
	{
		super.step();
		if(poem.isInitialized())
		{
			// Recentres the poem vertically on each step once it is initialized, setting its y to
			// the box centre plus half the poem height.
			poem.setY(getY() + getH() / 2f + poem.getH() / 2f);
		}
	}
}
