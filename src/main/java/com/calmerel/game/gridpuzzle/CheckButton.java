/*
 * A check button for the puzzle. A press over it tints it and tweens it to 1.2 times its base
 * size; dragging off or releasing tweens it back. The parent's touch-down sound hook is replaced
 * by check(), which asks PuzzleGame whether the grid is solved and sets its win and lose flags. On
 * a win it plays a clap unless a hint was used, and it pauses the time counter in a non-trial
 * game; a wrong answer plays a buzz. A theme-dependent glow child blinks while glow is enabled,
 * driven by accumulated step time.
 */
package com.calmerel.game.gridpuzzle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;

public class CheckButton extends Button
{
	Character2D glowImg;
	float animPeriod = 0.54f;
	float scaleExpand = 1.2f;
	boolean isGlowEnabled = false;
	PuzzleGame puzgame;
	
	public CheckButton(final float x, final float y, PuzzleGame puzgame)
	{
		super(x, y, 325, 109.2f, 1, ConstantAsset.CHECK_BUTTON);
		this.puzgame = puzgame;
		addGLow();
	}

	private void addGLow()
	{
		// Glow offset and size depend on the theme, so the glow lines up with the 325 by 109.2
		// button under each theme.
		if(Theme.getTheme().equals(Theme.EnumTheme.BLUE))
		{
			glowImg = new Character2D(getX() - 18, getY() - 18,  359, 152.09999f, getZ()+1, ConstantAsset.CHECK_GLOW);
		}
		else if(Theme.getTheme().equals(Theme.EnumTheme.RED))
		{
			glowImg = new Character2D(getX() - 9, getY() - 10,  345, 131.04f, getZ()+1, ConstantAsset.CHECK_GLOW);
		}
		else if(Theme.getTheme().equals(Theme.EnumTheme.GREEN))
		{
			glowImg = new Character2D(getX(), getY(),  325, 109.2f, getZ()+1, ConstantAsset.CHECK_GLOW);
		}
		
		addElement(glowImg);
		glowImg.deactivate();
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		boolean hit = false;
		
		if(checkHit(screenX, screenY)) // animation
		{
			setColor(ConstantAsset.GRID_BUTTONGLOW);
			// The two target values are the base 325 and 109.2 scaled by 1.2, giving 390 and
			// 131.04. touchDragged and touchUp tween back to the base values.
			Tween.to(this, 3, animPeriod).target(325*scaleExpand, 109.2f*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			
			hit = true;
		}
		
		return hit;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		if(!checkHit(screenX, screenY))
		{
			Tween.to(this, 3, animPeriod).target(325,109.2f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());		
		}		
		
		// Unlike touchDown, the hit result here comes from the parent Button.
		return super.touchDragged(screenX, screenY, pointer);
	}
	
	@Override
	public void playSoundTouchDown()
	{
		// The answer is judged wherever the parent calls this sound hook, in place of playing a
		// sound.
		check();
	}
	
	public void check()
	{
		if(puzgame.check())
		{
			puzgame.win = true;
			puzgame.lose = false;
			// A hinted win gets no clap, but win is still set.
			if(!puzgame.usedHint)
				Helper.getAudioHandler().playAudio("clap", 1.0f, true);
			if(!puzgame.isTrialGame())
			{
				if(puzgame.timeCounter != null)
				{
					puzgame.timeCounter.pause();	
				}
			}
		}
		else
		{
			Helper.getAudioHandler().playAudio("buz", 1.0f, true);
			puzgame.win = false;
			puzgame.lose = true;
		}
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		boolean hit = false;
		
		if(checkHit(screenX, screenY))
		{
			System.out.println("Checkbutton touch up");
			setColor(1,1,1,1);
			
			onHit();
			
			Tween tween = Tween.to(this, 3, animPeriod).target(325,109.2f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
			// The callback is empty, so nothing extra runs when the shrink finishes.
			tween.setCallback(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
				}
			});		
			
			hit = true;
		}
		
		return hit;
	}

	@Override
	public void step()
	{
		super.step();
		checkGlowStatus();
	}
	
	public void enableGlow(boolean enable)
	{
		if(!enable)
			glowImg.deactivate();
		
		// Enabling only sets the flag; the glow first appears on the next toggle in
		// checkGlowStatus.
		isGlowEnabled = enable;
	}
	
	public void toggleGlowImage()
	{
		if(!glowImg.isActive())
			glowImg.activate();
		else
			glowImg.deactivate();
	}
	
	float accum = 0;
	/**
	 * Step times are summed, and once the sum exceeds 300 the glow flips and the sum restarts at
	 * zero. The glow therefore blinks at that interval, in the unit of getStepTime.
	 */
	protected void checkGlowStatus()
	{
		if(isGlowEnabled)
		{
			accum += Helper.getStepTime();
			if(accum > 300)
			{
				toggleGlowImage();
				accum = 0;
			}
		}
	}
	
	@Override
	public void deactivate()
	{
		super.deactivate();
	}
	
	@Override
	public void activate()
	{
		super.activate();
		// Hides the glow child again after activation while glow is off, so it stays hidden until
		// enableGlow(true).
		if(!isGlowEnabled)
			glowImg.deactivate();
	}
	
}
