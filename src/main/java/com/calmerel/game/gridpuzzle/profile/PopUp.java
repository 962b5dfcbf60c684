package com.calmerel.game.gridpuzzle.profile;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

/**
 * Confirmation popup asking "are you sure?" with YES and NO buttons.
 * */
public class PopUp extends Button
{

	public PopUp( int z )
	{
		// The 548 by 350 box is centred: x is half the screen width minus 274 and y is half the
		// screen height minus 175.
		super( Helper.getScreenWidth() / 2f - 274, Helper.getScreenHeight() / 2f - 175, 548, 350, z + 3, ConstantAsset.POEM_BOX );
		
		// The backdrop is added first and given a depth three below the box, so it draws behind
		// the box and its text.
		addBG();
		addText();
		addButtons();
	}
	
	private void addBG()
	{
		Button bg = new Button( 0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), getZ() - 3, "data/gridpuzzle/black_bg.png" );		
		addElement( bg );
		
		// A second full-screen layer is stacked on the first, and only this one is set to half
		// alpha.
		bg = new Button( 0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), getZ() - 3, "data/gridpuzzle/black_bg.png" );		
		addElement( bg );
		
		bg.setColor( 1, 1, 1, 0.5f );
	}
	
	private void addText()
	{
		String data =  "are you sure?";
	
		TextWrapped texts = new TextWrapped( getX() + 20, getY() + getH() - 130, 40, 40, getZ() + 2, "datazzz", ConstantAsset.BUTTON_FONT_PATH, 
				data.toUpperCase(), true, getW() - 40, false
				);
		
		texts.setColor( Color.WHITE );
		
		texts.setAlignment( HAlignment.CENTER );
		
		
		addElement( texts );
	}
	
	private void addButtons()
	{
		addApplyButton();
		addCancelButton();
	}

	/**
	 * Adds a "NO" button that calls cancelPressed and then closes the pop-up.
	 */
	private void addCancelButton()
	{
		// The NO button sits 60 px in from the box's left edge and 20 px above its bottom.
		ButtonGlowRed cancel = new ButtonGlowRed( x + 60, 20 + y, 180, 60, z + 1, ConstantAsset.GRID_COMMON_BUTTON )
		{
			@Override
			public void init()
			{
				super.init();

				txt = new TextWrapped( getX(), getY() + 40, 25, 25, getZ() + 1, "glowRedzGameText", ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false );
				txt.setColor( Color.WHITE );
				addElement( txt );
				txt.setAlignment( HAlignment.CENTER );

				txt.setText( "NO" );
			}

			@Override
			public void onHit()
			{
				super.onHit();
				// The subclass hook runs before the popup is removed, so cancelPressed still sees
				// the popup in place.
				PopUp.this.cancelPressed();
				thisDie();
			}
		};

		addElement( cancel );
	}

	/**
	 * Creates a new button with the text "YES" and adds it to the PopUp.
	 * When the button is clicked, the okPressed method is called followed by the thisDie method.
	 */
	private void addApplyButton()
	{
		// With the box 548 wide, YES starts 338 px in, so its 180 px width leaves 30 px to the
		// right edge.
		ButtonGlowRed apply = new ButtonGlowRed( x + getW() - 210, 20 + y, 180, 60, z + 1, ConstantAsset.GRID_COMMON_BUTTON )
		{
			@Override
			public void init()
			{
				super.init();

				txt = new TextWrapped( getX(), getY() + 40, 25, 25, getZ() + 1, "glowRedzGameText", ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false );
				txt.setColor( Color.WHITE );
				addElement( txt );
				txt.setAlignment( HAlignment.CENTER );

				txt.setText( "YES" );
			}

			@Override
			public void onHit()
			{
				super.onHit();
				// okPressed runs before the popup is removed.
				PopUp.this.okPressed();
				thisDie();
			}
		};

		addElement( apply );
	}

	/**
	 * Empty by default; overridden in sub-classes to determine what happens when YES is pressed.
	 */
	public void okPressed()
	{
		
	}
	
	/**
	 * Empty by default; overridden in sub-classes to specify actions when the cancel button is pressed.
	 */
	public void cancelPressed()
	{
		
	}
	
	/**
	 * Removes this popup.
	 */
	private void thisDie()
	{
		die();
	}
	
}
