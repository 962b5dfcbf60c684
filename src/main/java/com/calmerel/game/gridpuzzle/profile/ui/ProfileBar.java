/*
 * Draws a hidden bar at the top of the screen that holds one Text label, usually the current
 * profile name. The constructors choose the label and where it sits, and names longer than five
 * characters go through scaleProfileName, which narrows the font so the name fits wrapWidth. Every
 * label starts with zero alpha, so it stays invisible until something raises its alpha. step
 * re-centres the label horizontally on every frame, using left and wrapWidth.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.font.DynamicFontFreeType;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

public class ProfileBar extends Character2D
{
	public Text t;
	public float left = 80;
	public float wrapWidth = 150;
	public String name;

	public ProfileBar(Object object, boolean menu)
	{
		// The bar starts 50 below the screen top, is 80 high, the screen width minus 900 wide, and
		// sits at z 2.
		super(0, Helper.getScreenHeight() - 50, Helper.getScreenWidth() - 900, 80, 2, null);
		setVisible(false);
		name = ProfileManager.getInstance().getCurrentProfileName();
		// With no profile the label comes from the game's mode string, or is "Quick", and is never
		// scaled.
		if (name == null)
		{
			if (object instanceof PuzzleGame)
				name = ((PuzzleGame) object).getModeString();
			else
				name = "Quick";
			t = new Text(
					getX() + 20,
					getY() + 20, 30, 30,
					"profileBar", "data/font/ethnocentricrg.ttf", name, getZ());
			// Zero alpha hides the label until it is faded in.
			t.getColor().set(1, 1, 1, 0);
			addElement(t);

		}
		else if (name.length() > 5)
		{
			t = scaleProfileName(name);
			t.getColor().set(1, 1, 1, 0);
			addElement(t);
			if (menu)
				t.setX(20);
		}
		else
		{
			t = new Text(
					getX() + 20,
					getY() + 20, 30, 30,
					"profileBar", "data/font/ethnocentricrg.ttf", name, getZ());
			t.getColor().set(1, 1, 1, 0);
			addElement(t);
		}

	}

	public ProfileBar(String text)
	{
		super(0, Helper.getScreenHeight() - 50, Helper.getScreenWidth() - 900, 80, 2, null);
		setVisible(false);
		// A null text falls back to "Quick" so the label always has content.
		if (text == null)
			text = "Quick";
		t = new Text(
				getX() + 20,
				getY() + 20, 30, 30,
				"profileBar", "data/font/ethnocentricrg.ttf", text, getZ());
		t.getColor().set(1, 1, 1, 0);
		addElement(t);
	}

	/**
	 * The label size comes from txtW and txtH, and no length-based scaling is applied here.
	 */
	public ProfileBar(float txtW, float txtH)
	{
		super(0, Helper.getScreenHeight() - 50, Helper.getScreenWidth() - 900, 80, 2, null);
		setVisible(false);
		name = ProfileManager.getInstance().getCurrentProfileName();
		if (name == null)
		{
			name = "Quick";

		}
		t = new Text(
				25 + getX(),
				10 + getY(), txtW, txtH,
				"profileBarzzzzzzzz", "data/font/ethnocentricrg.ttf", name, getZ());
		t.getColor().set(1, 1, 1, 0);
		addElement(t);
	}

	/**
	 * w and h size only a name of five characters or fewer; longer names use the fixed 30 by 30
	 * from scaleProfileName.
	 */
	public ProfileBar(float x, float y, float w, float h)
	{
		super(0, Helper.getScreenHeight() - 50, Helper.getScreenWidth() - 900, 80, 2, null);
		setVisible(false);
		name = ProfileManager.getInstance().getCurrentProfileName();
		if (name == null)
			name = "Quick";
		if (name.length() > 5)
		{
			t = scaleProfileName(name);
			t.getColor().set(1, 1, 1, 0);
			addElement(t);
		}
		else
		{
			t = new Text(
					getX() + 70,
					getY() + 30, w, h,
					"profileBarzzzzzzzz", "data/font/ethnocentricrg.ttf", name, getZ());
			t.getColor().set(1, 1, 1, 0);
			addElement(t);
		}
	}

	private Text scaleProfileName(String newName)
	{
		// Also overwrites the field t, which each caller then sets again to the same Text.
		t = new Text(
				getX() + left,
				getY() + 30, 30, 30,
				"profileBarzzzzzzzzzz", "data/font/ethnocentricrg.ttf", newName, getZ());
		// The width is measured with the font at its default width, before any shrinking.
		float tw = t.getFont().getBounds(newName).width;
		if (tw > wrapWidth)
		{
			// shrink the font width so the name fits into wrapWidth
			float r = wrapWidth / tw;
			t.fw = DynamicFontFreeType.defFontW * r;
		}
		return t;
	}

	@Override
	public void step()
	{
		super.step();
		// Centres the label inside the wrapWidth span that starts at left: with left 80, wrapWidth
		// 150 and a label 100 wide, x becomes 105.
		t.setX(left + (wrapWidth - t.getW()) / 2);
	}

}
