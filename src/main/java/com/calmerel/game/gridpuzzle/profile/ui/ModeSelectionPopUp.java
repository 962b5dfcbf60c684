/*
 * Shows a centred 548 by 350 dialog over two full-screen dark layers, with a title and two stacked
 * buttons for choosing between fun and challenge modes. Each button runs its empty hook,
 * funPressed or challengePressed, then removes the dialog through die. A subclass supplies the
 * real behaviour by overriding the hooks. Layering matches the tutorial dialog: the box at z + 3,
 * the dark layers at z, the buttons at z + 4 and the title at z + 5.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ModeSelectionPopUp extends Button
{

	public ModeSelectionPopUp(int z)
	{
		// Offsetting by half the box size, 274 and 175, centres the box on screen.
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
		// The first layer keeps its default colour and the second, at the same z, is set to half
		// alpha, so the darkening adds up.
		Button bg = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), getZ() - 3, "data/gridpuzzle/black_bg.png");
		addElement(bg);
		bg = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), getZ() - 3, "data/gridpuzzle/black_bg.png");
		addElement(bg);
		bg.setColor(1, 1, 1, .5f);
	}

	private void addText()
	{
		String data = "Select mode";

		// The title is placed 90 below the box top and wraps at the box width minus 40.
		TextWrapped texts = new TextWrapped(
				getX() + 20,
				getY() + getH() - 90,
				35,
				35,
				getZ() + 2,
				"datazzzwww",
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
		addFunModeButton();
		addChallengeModeButton();
	}

	private void addChallengeModeButton()
	{
		// Both buttons are 260 wide and start at x + w/2 - 130, which centres them; Challenge sits
		// 30 up from the bottom.
		ButtonGlowRed cancel = new ButtonGlowRed(
				x + w / 2f - 130,
				30 + y,
				260,
				60,
				z + 1,
				ConstantAsset.GRID_COMMON_BUTTON)
		{

			@Override
			public void init()
			{
				super.init();
				// The label is added during init, after super.init, and placed 40 above the
				// button's y.
				txt = new TextWrapped(getX(), getY() + 40, 25, 25, getZ() + 1, "glowRedzGameText", ConstantAsset.BUTTON_FONT_PATH, "", true,
						getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
				txt.setText("Challenge");
			}

			@Override
			public void onHit()
			{
				super.onHit();
				// The mode hook runs before the dialog is removed, so it can still read the
				// dialog's state.
				ModeSelectionPopUp.this.challengePressed();
				ModeSelectionPopUp.this.thisDie();
			}
		};
		addElement(cancel);
	}

	private void addFunModeButton()
	{
		// Fun sits at y + 120, 30 above the top of the Challenge button at y + 30 + 60.
		ButtonGlowRed apply = new ButtonGlowRed(
				x + w / 2f - 130,
				120 + y,
				260,
				60,
				z + 1,
				ConstantAsset.GRID_COMMON_BUTTON)
		{

			@Override
			public void init()
			{
				super.init();
				txt = new TextWrapped(getX(), getY() + 40, 25, 25, getZ() + 1, "glowRedzGameText", ConstantAsset.BUTTON_FONT_PATH, "", true,
						getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
				txt.setText("Fun");
			}

			@Override
			public void onHit()
			{
				super.onHit();
				ModeSelectionPopUp.this.funPressed();
				ModeSelectionPopUp.this.thisDie();
			}
		};
		addElement(apply);
	}

	/**
	 * Empty by default; a subclass reacts to the chosen mode here.
	 */
	public void funPressed()
	{
	}

	public void challengePressed()
	{
	}

	/**
	 * Lets the anonymous buttons call die on the enclosing dialog.
	 */
	public void thisDie()
	{
		die();
	}

}
