/*
 * A wide button that toggles the "splash" preference. Its label shows the current state, read with
 * a default of true. A touch grows the button and tints it. Releasing on the button flips both the
 * text and the stored flag, flushes the preferences, and then shrinks the button back, calling
 * onHit() when that ends. Dragging off the button undoes the press.
 */
package com.calmerel.game.gridpuzzle.options;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class SplashButton extends Button {

	public TextWrapped txt;

	float animPeriod=0.54f;
	/**
	 * At 1.2 a pressed button grows from 500x100 to 600x120.
	 */
	float  scaleExpand=1.2f;

	public SplashButton(float x, float y,int layer, final Preferences prefs)
	{
		super(x, y, 500, 100,layer, ConstantAsset.GRID_COMMON_BUTTON);

		this.prefs=prefs;
		addText();
	}


	/**
	 * Supplied by the caller; the button reads and writes only the "splash" key in it.
	 */
	Preferences prefs;
	private void addText() {

		String text;

		if(prefs.getBoolean("splash",true))
			text="SPLASH ON";
		else
			text="SPLASH OFF";


		txt=new TextWrapped(getX(), getY()+60, 45,45, getZ()+1,"back3GameText",ConstantAsset.BUTTON_FONT_PATH,text,true,getW(),false);
		txt.setColor(Color.WHITE);
		addElement(txt);
		txt.setAlignment(BitmapFont.HAlignment.CENTER);

		// For a height of 100 this puts the text at getY() + 27.5 + 40, that is getY() + 67.5.
		txt.setY(getY() + (getH() - 45) / 2 + 40);

	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		if (checkHit(screenX, screenY)){

			setColor(ConstantAsset.GRID_BUTTONGLOW);

			txt.setColor(ConstantAsset.GRID_BUTTONGLOW);

			setColor(ConstantAsset.GRID_BUTTONGLOW);


			Tween.to(this, 3, animPeriod).target(500 * scaleExpand, 100 * scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		// Restores colour and size only after the pointer has left the button, then hands the drag
		// to the base class.
		if (!checkHit(screenX, screenY)){

			txt.setColor(Color.WHITE);
			setColor(1, 1, 1, 1);

			Tween.to(this, 3, animPeriod).target(500, 100).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			return super.touchDragged(screenX, screenY, pointer);
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		if (checkHit(screenX, screenY)){

			txt.setColor(Color.WHITE);
			setColor(1,1,1,1);

			// The displayed text, not the stored preference, decides the new state, so the two
			// stay in step only while the text is changed here alone.
			if(txt.getText().equals("SPLASH ON"))
			{
				txt.setText("SPLASH OFF");
				prefs.putBoolean("splash", false);
			}
			else
			{
				txt.setText("SPLASH ON");
				prefs.putBoolean("splash",true);
			}

			// Without flush() the new value may not be stored.
			prefs.flush();

			Tween.to(this, 3, animPeriod).target(500, 100).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {

					onHit();
				}
			});

		}
		return false;
	}

	@Override
	public void onHit()
	{
		super.onHit();

		System.err.println("Pref state "+ prefs.getBoolean("splash"));


	}

	@Override
	public void step()
	{
		super.step();

		// Copies the button's x onto the label each frame, so the label follows the button while
		// it moves.
		txt.setX(this.getX());
	}

}
