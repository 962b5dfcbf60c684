/*
 * Builds a modal yes/no dialog: a 548 by 350 box centred on screen, two full-screen dark layers
 * beneath it, a centred question and two buttons. Pressing a button calls okPressed or noPressed,
 * which are empty here and left for a subclass to override, then removes the whole dialog through
 * die. Layers are stacked by z around the box at z + 3: the dark layers at z, the buttons at z + 4
 * and the text at z + 5. The children are added only after super runs, because their positions
 * come from the box's own bounds.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class GoToTutorialPopUp extends Button
{

	public GoToTutorialPopUp(int z)
	{
		// Half of 548 is 274 and half of 350 is 175, so subtracting them puts the box's centre at
		// the screen centre.
		super(
				Helper.getScreenWidth() / 2f - 274,
				Helper.getScreenHeight() / 2f - 175,
				548,
				350,
				z + 3,
				ConstantAsset.POEM_BOX);
		addBG();
		addText();
		addButtons();
	}

	private void addBG()
	{
		// Two identical layers at z are stacked; only the second is tinted to half alpha, so
		// together they darken more than either alone.
		Button bg = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), getZ() - 3, "data/gridpuzzle/black_bg.png");
		addElement(bg);
		bg = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), getZ() - 3, "data/gridpuzzle/black_bg.png");
		addElement(bg);
		bg.setColor(1, 1, 1, .5f);
	}

	private void addText()
	{
		String data = "do you want play the tutorial?";

		// The text sits 110 below the box top with 20 pixels of margin each side, so it wraps at
		// 548 - 40 = 508.
		TextWrapped texts = new TextWrapped(
				getX() + 20,
				getY() + getH() - 110,
				35,
				35,
				getZ() + 2,
				"datazzzwww12",
				ConstantAsset.BUTTON_FONT_PATH,
				data.toUpperCase(),
				true,
				getW() - 40, false);
		texts.setColor(Color.WHITE);
		texts.setAlignment(BitmapFont.HAlignment.CENTER);
		addElement(texts);
	}

	private void addButtons()
	{
		addApplyButton();
		addCancelButton();

	}

	private void addCancelButton()
	{
		// NO sits 60 in from the left edge; YES sits at x + 548 - 250 = x + 298, so both 180-wide
		// buttons share the bottom row 20 up.
		ButtonGlowRed cancel = new ButtonGlowRed(
				x + 60,
				20 + y,
				180,
				60,
				z + 1,
				ConstantAsset.GRID_COMMON_BUTTON)
		{

			@Override
			public void init()
			{
				super.init();
				// The label is built inside init, after super.init, and sits 40 above the button's
				// y.
				txt = new TextWrapped(getX(), getY() + 40, 25, 25, getZ() + 1, "glowRedz12GameText", ConstantAsset.BUTTON_FONT_PATH, "", true,
						getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
				txt.setText("NO");
			}

			@Override
			public void onHit()
			{
				super.onHit();
				// The hook runs before die, so an override still sees the dialog alive.
				GoToTutorialPopUp.this.noPressed();
				GoToTutorialPopUp.this.thisDie();
			}
		};
		addElement(cancel);
	}

	private void addApplyButton()
	{
		ButtonGlowRed apply = new ButtonGlowRed(
				x + getW() - 250,
				20 + y,
				180,
				60,
				z + 1,
				ConstantAsset.GRID_COMMON_BUTTON)
		{

			@Override
			public void init()
			{
				super.init();
				txt = new TextWrapped(getX(), getY() + 40, 25, 25, getZ() + 1, "glowRedz12GameText", ConstantAsset.BUTTON_FONT_PATH, "", true,
						getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
				txt.setText("YES");
			}

			@Override
			public void onHit()
			{
				super.onHit();
				GoToTutorialPopUp.this.okPressed();
				GoToTutorialPopUp.this.thisDie();
			}
		};
		addElement(apply);
	}

	/**
	 * Empty hooks; an override adds the action taken for each answer.
	 */
	public void okPressed()
	{
	}

	public void noPressed()
	{
	}

	/**
	 * Gives the anonymous buttons one named way to call die on the dialog.
	 */
	public void thisDie()
	{
		die();
	}

}
