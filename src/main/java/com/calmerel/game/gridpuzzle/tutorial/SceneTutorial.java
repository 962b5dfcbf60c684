/*
 * Builds the tutorial menu scene: a top bar, a "Tutorials" profile bar, a horizontal ribbon of
 * buttons for the basic tutorial and for the power-up tutorials the current profile has played,
 * and a back button to the profile scene. The constructor builds every element in its starting
 * state. init then slides the top bar and back button in and fades the profile bar in.
 * destroyScene reverses those moves and calls endDestroy. Ribbon buttons need two taps: the first
 * makes the button the ribbon's focused item, and a tap on the already focused button loads its
 * tutorial scene.
 */
package com.calmerel.game.gridpuzzle.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.Profile;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileBar;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.tutorial.basic.TutorialBasic;
import com.calmerel.game.gridpuzzle.tutorial.powerup.TutorialPowerUp;
import com.calmerel.game.gridpuzzle.versionSupport.VersionInfo;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

import alroTo.ribbon.Ribbon;

public class SceneTutorial extends Character2D
{
	/**
	 * Scratch reference reused in destroyScene for whichever element the next tween targets; each
	 * call receives the reference current at that moment, so reassigning it later does not
	 * retarget a tween already started.
	 */
	Character2D twinCharacter;
	/**
	 * Duration of the back button's grow and shrink press animation.
	 */
	float animPeriod = 0.54f ;
	/**
	 * Factor applied to the back button's 117 by 94 size while pressed, giving about 140.4 by
	 * 112.8.
	 */
	float scaleExpand = 1.2f ;
	/**
	 * Set on the first touch or centred item; guards the one-time switch from slow to fast ribbon
	 * values so it runs only once.
	 */
	boolean ribbonAppear = false ;
	Character2D topBar;
	ProfileBar profileBar;
	FadeInOut fade;
	Ribbon tutorialRibbon ;
	ButtonGlowRed back;
	public SceneTutorial()
	{					
		setImagePath(ConstantAsset.BG_COMMON);	
		// Starts at screenHeight + 78 with a height of 78, so init can slide it down by 156 units
		// to screenHeight - 78.
		topBar = new Character2D(0, Helper.getScreenHeight() + 78f, Helper.getScreenWidth(), 78f, getZ() + 1, ConstantAsset.TopBar);
		addElement(topBar);	
		profileBar = new ProfileBar("Tutorials");
		addElement(profileBar);
		fade = new FadeInOut();
		
		
		// The vertical position is half the screen height minus 237.5; with a screen height of
		// 1280 that is 640 - 137.5 - 100 = 402.5.
		tutorialRibbon = new Ribbon(Ribbon.RibbonMode.HORIZONTAL,30,20,(Helper.getScreenHeight() / 2f) - 137.5f -100, Helper.getScreenWidth()-40f, 520f, getZ() + 1)
		{
			// The ribbon moves slowly until the first user interaction, then speeds up
			@Override
			public boolean touchDown(float x, float y, int pointer, int button)
			{				 
				if(!ribbonAppear)
				{
					tutorialRibbon.bringCloseStepPercent = .07f ;
					tutorialRibbon.ddv = .01f ;
					ribbonAppear = true ;
				}
				return super.touchDown(x, y, pointer, button);

			}
			@Override
			public void eventItemBroughtToCenter(Character2D item )
			{
				super.eventItemBroughtToCenter(item);
				// Same one-time switch as in touchDown, so an item reaching the centre also ends
				// the slow phase even if touchDown never fired.
				if(!ribbonAppear)
				{
					tutorialRibbon.bringCloseStepPercent = .07f ;
					tutorialRibbon.ddv = .01f ;
					ribbonAppear = true ;
				}	
			}
		};
		// Slow starting values; they hold until the first touch or centred item raises them to .07
		// and .01.
		tutorialRibbon.bringCloseStepPercent = .005f ;
		tutorialRibbon.ddv = .001f ;
		addElement(tutorialRibbon);
		tutorialRibbon.maxWidth = 410f ;
		tutorialRibbon.maxHeight = 321f ;
		// Minimum item size is 55% of the maximum: 225.5 by about 176.6.
		tutorialRibbon.minWidth = tutorialRibbon.maxWidth*(.55f) ;
		tutorialRibbon.minHeight = tutorialRibbon.maxHeight*(.55f) ;
		float bw = 400f ;
		float bh = 300f ;
		// Buttons are centred horizontally on the scene; starting at y = 600, each later button is
		// placed 320 units lower (its 300 height plus a 20 gap).
		float bx = getW() / 2 - bw / 2 ;
		float by = 600f;
		ButtonGlowRed basic = new ButtonGlowRed(bx,by,bw,bh,z+1,ConstantAsset.PROFILE_BUTTON)
		{		
			@Override
			public void onHit()
			{
				super.onHit();
				// First tap only focuses this button in the ribbon; a tap on the already focused
				// button opens the basic tutorial.
				if(tutorialRibbon.getFocusedItem()!=this)
				{
					tutorialRibbon.focusItem(this);					
				}
				else
					Helper.LoadScene(new TutorialBasic(true)) ;
			}			
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) 
			{
				// The base press handling still runs, but false is returned so the touch is
				// reported as unhandled.
				super.touchDown(screenX, screenY, pointer, button);
				return false;
			}		
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer)
			{
				super.touchDragged(screenX, screenY, pointer);
				return false;
			}
			@Override
			protected void addText()
			{
				// The label spans the button width minus 40 and is centred; its caption is set
				// after construction through basic.txt.setText.
				txt = new TextWrapped(getX() + 10f, getY() + 60f, 40f, 40f, getZ() + 1, "glowRedeGameTextzzzz", ConstantAsset.BUTTON_FONT_PATH, "", true, getW() - 40f, false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
			}
			@Override
			public void step()
			{
				super.step();
				if(txt.isInitialized())
				{
					// Keeps the label 53% of the button height above the button's y, 159 units for
					// a 300-high button, so it follows the button as it moves.
					txt.setY(this.getY() + this.getH() * 0.53f );
					txt.setX(txt.getX() + 15f );
				}
			}			
		};
		// The basic tutorial button is always pushed, with no profile check.
		basic.txt.setText("Basic Gameplay");
		tutorialRibbon.push(basic);
		by=by-20f - bh ;
		basic = new ButtonGlowRed(bx,by,bw,bh,z+1,ConstantAsset.PROFILE_BUTTON)
		{		
			@Override
			public void onHit()
			{
				super.onHit();
				if(tutorialRibbon.getFocusedItem()!=this)
					tutorialRibbon.focusItem(this);
				else
				Helper.LoadScene(new TutorialPowerUp(0,true)) ;
			}	
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) 
			{
				super.touchDown(screenX, screenY, pointer, button);
				return false;
			}		
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer)
			{
				super.touchDragged(screenX, screenY, pointer);
				return false;
			}
			@Override
			protected void addText()
			{
				txt = new TextWrapped(getX() + 20f, getY() + 60f, 40f, 40f, getZ() + 1, "glowRedeGameTextzzzz", ConstantAsset.BUTTON_FONT_PATH, "", true, getW() - 40f, false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
			}
			@Override
			public void step()
			{
				super.step();
				if(txt.isInitialized())
				{
					txt.setY(this.getY() + this.getH() * 0.53f );
					txt.setX(txt.getX() + 15f );
				}
			}			
		};
		basic.txt.setText("Item: Peek");
		// Each power-up button joins the ribbon only when a current profile exists and has played
		// the matching tutorial; otherwise it is deactivated and never pushed. The index given to
		// isTutorialPlayed is the TutorialPowerUp index plus one, e.g. Peek checks 1 and loads 0.
		Profile p = ProfileManager.getInstance().getCurrentProfile();
		if(p == null)
			basic.deactivate();
		else
		if(!p.isTutorialPlayed(1))
			basic.deactivate();
	else
		tutorialRibbon.push(basic);
		by=by-20f - bh ;
		basic = new ButtonGlowRed(bx,by,bw,bh,z+1,ConstantAsset.PROFILE_BUTTON)
		{		
			@Override
			public void onHit()
			{
				super.onHit();
				if(tutorialRibbon.getFocusedItem()!=this)
					tutorialRibbon.focusItem(this);
				else
				Helper.LoadScene(new TutorialPowerUp(4,true)) ;
			}	
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) 
			{
				super.touchDown(screenX, screenY, pointer, button);
				return false;
			}		
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer)
			{
				super.touchDragged(screenX, screenY, pointer);
				return false;
			}
			@Override
			protected void addText()
			{
				txt = new TextWrapped(getX() + 20f, getY() + 60f, 40f, 40f, getZ() + 1, "glowRedeGameTextzzzz", ConstantAsset.BUTTON_FONT_PATH, "", true, getW() - 40f, false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
			}
			@Override
			public void step()
			{
				super.step();
				if(txt.isInitialized())
				{
					txt.setY(this.getY() + this.getH() * 0.53f );
					txt.setX(txt.getX() + 15f );
				}
			}			
		};
		basic.txt.setText("Item: Randomize");
		if(p == null)
			basic.deactivate();
		else
		if(!p.isTutorialPlayed(5))
			basic.deactivate();
	else
		tutorialRibbon.push(basic);
		by=by-20f - bh ;
		basic = new ButtonGlowRed(bx,by,bw,bh,z+1,ConstantAsset.PROFILE_BUTTON)
		{		
			@Override
			public void onHit()
			{
				super.onHit();
				if(tutorialRibbon.getFocusedItem()!=this)
					tutorialRibbon.focusItem(this);
				else
				Helper.LoadScene(new TutorialPowerUp(1,true)) ;
			}	
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) 
			{
				super.touchDown(screenX, screenY, pointer, button);
				return false;
			}		
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer)
			{
				super.touchDragged(screenX, screenY, pointer);
				return false;
			}
			@Override
			protected void addText()
			{
				txt = new TextWrapped(getX() + 20f, getY() + 60f, 40f, 40f, getZ() + 1, "glowRedeGameTextzzzz", ConstantAsset.BUTTON_FONT_PATH, "", true, getW() - 40f, false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
			}
			@Override
			public void step()
			{
				super.step();
				if(txt.isInitialized())
				{
					txt.setY(this.getY() + this.getH() * 0.53f );
					txt.setX(txt.getX() + 15f );
				}
			}			
		};
		basic.txt.setText("Item: UNDO");
		if(p == null)
			basic.deactivate();
		else
		if(!p.isTutorialPlayed(2))
			basic.deactivate();
	else
		tutorialRibbon.push(basic);
		// The TIME FREEZE and REVEAL buttons are built only when the version does not use two
		// power-ups.
		if(!VersionInfo.getInstance().isUse2PowerUps())
		{
			by=by-20f - bh ;
			basic = new ButtonGlowRed(bx,by,bw,bh,z+1,ConstantAsset.PROFILE_BUTTON)
			{		
				@Override
				public void onHit()
				{
					super.onHit();
					if(tutorialRibbon.getFocusedItem()!=this)
						tutorialRibbon.focusItem(this);
					else
					Helper.LoadScene(new TutorialPowerUp(2,true)) ;
				}	
				@Override
				public boolean touchDown(int screenX, int screenY, int pointer, int button) 
				{
					super.touchDown(screenX, screenY, pointer, button);
					return false;
				}		
				@Override
				public boolean touchDragged(int screenX, int screenY, int pointer)
				{
					super.touchDragged(screenX, screenY, pointer);
					return false;
				}
				@Override
				protected void addText()
				{
					txt = new TextWrapped(getX() + 20f, getY() + 60f, 40f, 40f, getZ() + 1, "glowRedeGameTextzzzz", ConstantAsset.BUTTON_FONT_PATH, "", true, getW() - 40f, false);
					txt.setColor(Color.WHITE);
					addElement(txt);
					txt.setAlignment(BitmapFont.HAlignment.CENTER);
				}
				@Override
				public void step()
				{
					super.step();
					if(txt.isInitialized())
					{
						txt.setY(this.getY() + this.getH() * 0.53f );
						txt.setX(txt.getX() + 15f );
					}
				}			
			};
			basic.txt.setText("Item: TIME FREEZE");
			// Besides the played check, TIME FREEZE is pushed only when the current profile is not
			// in fun mode; in fun mode it is neither pushed nor deactivated.
			if(p == null)
				basic.deactivate();
			else
			if(!p.isTutorialPlayed(3))
				basic.deactivate();
		else
			if(!(ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun()))
				tutorialRibbon.push(basic);
			by=by-20f - bh ;
			basic = new ButtonGlowRed(bx,by,bw,bh,z+1,ConstantAsset.PROFILE_BUTTON)
			{		
				@Override
				public void onHit()
				{
					super.onHit();
					if(tutorialRibbon.getFocusedItem()!=this)
						tutorialRibbon.focusItem(this);
					else
					Helper.LoadScene(new TutorialPowerUp(3,true)) ;
				}	
				@Override
				public boolean touchDown(int screenX, int screenY, int pointer, int button) 
				{
					super.touchDown(screenX, screenY, pointer, button);
					return false;
				}		
				@Override
				public boolean touchDragged(int screenX, int screenY, int pointer)
				{
					super.touchDragged(screenX, screenY, pointer);
					return false;
				}
				@Override
				protected void addText()
				{
					txt = new TextWrapped(getX() + 20f, getY() + 60f, 40f, 40f, getZ() + 1, "glowRedeGameTextzzzz", ConstantAsset.BUTTON_FONT_PATH, "", true, getW() - 40f, false);
					txt.setColor(Color.WHITE);
					addElement(txt);
					txt.setAlignment(BitmapFont.HAlignment.CENTER);
				}
				@Override
				public void step()
				{
					super.step();
					if(txt.isInitialized())
					{
						txt.setY(this.getY() + this.getH() * 0.53f );
						txt.setX(txt.getX() + 15f );
					}
				}			
			};
			basic.txt.setText("Item: REVEAL");
			if(p == null)
				basic.deactivate();
			else
			if(!p.isTutorialPlayed(4))
				basic.deactivate();
		else
			tutorialRibbon.push(basic);
		}
		// Starts at x = -50, partly off the left edge; init slides it to x = 10.
		back  = new ButtonGlowRed(-50, 10f, 117f, 94f, 1 ,ConstantAsset.GRID_COMMON_BACK_BUTTON)
		{
			@Override
			public void init()
			{
				super.init();
				// Removes the label created by the base init, so the back button shows only its
				// image.
				txt.die();			
			}
			@Override
			public void onHit()
			{
				super.onHit();
				if(tutorialRibbon.getFocusedItem()!=this)
					tutorialRibbon.focusItem(this);
				// Loads the profile scene whether or not the focus branch ran.
				Helper.LoadScene(new ProfileScene(false,false,false));
			}
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) 
			{
				boolean ret =false;
				// On a hit, tints the button and grows it toward 140.4 by 112.8 over animPeriod; a
				// touch elsewhere returns false and changes nothing.
				if(checkHit(screenX, screenY))
				{
					this.setColor(ConstantAsset.GRID_BUTTONGLOW);
					back.setColor(ConstantAsset.GRID_BUTTONGLOW);
					Tween.to(back, 3, animPeriod).target(117f * scaleExpand, 94f * scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					ret = true;
				}
				return ret;
			}
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer)
			{
				// Dragging off the button shrinks it back to 117 by 94 before the base drag
				// handling runs.
				if(!checkHit(screenX, screenY))
				{
					Tween.to(back, 3, animPeriod).target(117f, 94f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(screenX, screenY, pointer);
			}
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) 
			{
				boolean ret =false;
				// Only a release over the button acts: it restores white, shrinks back to the base
				// size, and calls onHit when that tween completes, so the scene change waits for
				// the shrink. A release elsewhere returns false.
				if(checkHit(screenX, screenY))
				{
					setColor(1,1,1, 1);
					Tween tw = Tween.to(back, 3, animPeriod).target(117f, 94f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					tw.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							onHit();
						}
					});
					ret = true;
				}
				return ret;
			}
			
		};
		addElement(back);
		// Called after every button has been pushed, so the ribbon holds its full item set at this
		// point.
		tutorialRibbon.reposition(Helper.getScreenWidth(), 0);
	}

	@Override
	public void destroyScene()
	{
		// Only the ribbon teardown depends on this null check; the tweens below run in every case.
		if(tutorialRibbon != null)
			tutorialRibbon.destroyScene();
		twinCharacter = back;
		// Slides the back button off to x = -110. Only this tween's completion calls endDestroy,
		// so the profile bar and top bar tweens below are not awaited.
		TweenPresetsCharacter2D.moveTo(twinCharacter, -110f, twinCharacter.getY(), AnimationTime.BtnAnimOut, TweenEquations.easeOutSine).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) 
			{
				endDestroy();
			}
		});
		twinCharacter = profileBar;
		// Two tweens over TextFadeIn drive the profile bar to 0 and to (0,0,0) alongside the back
		// button's slide. When the second one finishes, the top bar rises back to its starting
		// position above the screen.
		Tween.to(twinCharacter, 5, AnimationTime.TextFadeIn).target(0).ease(TweenEquations.easeNone).start(Helper.getTweenManager());
		Tween tw = Tween.to(twinCharacter, 6, AnimationTime.TextFadeIn).target(0,0,0).ease(TweenEquations.easeNone).start(Helper.getTweenManager());
		tw.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{		
				// Reassigned inside the callback, after the earlier tweens have already taken
				// their targets.
				twinCharacter = topBar;
				TweenPresetsCharacter2D.moveTo(twinCharacter,0, Helper.getScreenHeight()+78f, AnimationTime.BtnAnimOut, TweenEquations.easeOutSine);
			}
		});
	}

	@Override
	public void init()
	{
		super.init();
		// Slides the top bar from screenHeight + 78 down to screenHeight - 78; the profile bar
		// fades in only after the bar arrives.
		Tween tw = Tween.to(topBar, 8, AnimationTime.BtnAnimOut).ease(TweenEquations.easeOutQuad).target(0, Helper.getScreenHeight() - 78f).start(Helper.getTweenManager());
		tw.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				fade.fadeIn(profileBar, null, AnimationTime.TextFadeIn, true, 0);

			}
		});
		// At the same time the back button keeps its y, slides from x = -50 to 10 and fades in.
		Tween.to(back, 8, AnimationTime.BtnAnimOut).target(10f, back.getY()).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
		fade.fadeIn(back, null, AnimationTime.BtnAnimOut, false, 0);
	
	}
	
}
