/*
 * Builds and animates the options screen: a full-screen background, a top bar, a column of setting
 * buttons, a back button and a title label. The constructor places each element off-screen and
 * fully transparent, and init() then tweens them into place and fades them in. init() also
 * registers a gesture detector so that a fast swipe switches theme, which rebuilds this screen.
 * die() removes that same detector, so the two must stay paired. destroyScene() slides everything
 * back out and calls endDestroy() only when the back button's exit tween finishes.
 */
package com.calmerel.game.gridpuzzle.options;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.GridPuzzleController;
import com.calmerel.game.gridpuzzle.menu.ButtonBack;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.sound.SoundManger;
import com.calmerel.game.gridpuzzle.soundMusicButton.MusicButton;
import com.calmerel.game.gridpuzzle.soundMusicButton.SoundButton;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.game.gridpuzzle.theme.ThemeUI;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.FSGdx;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.core.sceneManager.SceneManager;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.platforms.PlatformGridPuzzle;

public class Options extends PGFSceneElement {


	/**
	 * Chosen by the caller: 2 gives the back button its own touch handling that returns to the
	 * profile scene; any other value uses the plain ButtonBack.
	 */
	int page=1;
	float animPeriod=0.54f;
	float  scaleExpand=2.2f;
	/**
	 * Row n of the button column sits at buttonTop - buttonGap * n, so rows 1 to 5 land at y 580,
	 * 460, 340, 220 and 100.
	 */
	float buttonTop=700,buttonGap=120;
	/**
	 * Common x every button tweens to in init(), 250 left of the screen centre.
	 */
	float x=Helper.getScreenWidth()/2-250;

	private GestureDetector gd;


	/**
	 * Buttons alternate between starting left of the screen and starting right of it, so they
	 * sweep in from opposite sides.
	 */
	float btnAnimStartLeftX=-200;
	float btnAnimStartRightX=Helper.getScreenWidth()+300;

	/**
	 * Set only by the two-argument constructor; init() reads it to tell a theme rebuild apart from
	 * a normal entry.
	 */
	boolean fromSwitchTheme=false;
	/**
	 * Chains to Options(page) first, so every element already exists before the flag is set.
	 */
	public Options(int page, boolean fromSwitchTheme)
	{
		this(page);
		this.fromSwitchTheme=fromSwitchTheme;

		PlatformGridPuzzle.getInstance().osSpecificFunctions.showChartboost();
	}
	public Options(int page)
	{

		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("OPTIONS");


		this.page=page;


		addElement("options_menu_bg",new Character2D(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(),0, ConstantAsset.BG_COMMON) {
			@Override
			public void init() {
				super.init();
			}
		});

		// Starts 78 above the top edge of the screen; init() tweens it down to screenHeight - 78.
		topBar=new Character2D(0,78+Helper.getScreenHeight(),Helper.getScreenWidth(),78,1,ConstantAsset.TopBar);
		addElement(topBar);


		// Sound and music buttons are added with names; the other buttons are added without one.
		btnSound=new SoundButton(btnAnimStartLeftX,buttonTop- buttonGap * 1,1);
		addElement("Sound on off",btnSound);

		btnMusic=new MusicButton(btnAnimStartRightX,buttonTop- buttonGap *2,1);
		addElement("Music on off",btnMusic);

		leaderBoardBtn=new LeaderBoardButton(btnAnimStartLeftX,buttonTop- buttonGap *3,1);
		addElement(leaderBoardBtn);

		achievementBtn=new AchievementButton(btnAnimStartRightX,buttonTop- buttonGap *4,1);
		addElement(achievementBtn);

		credits=new CreditsButton(btnAnimStartLeftX,buttonTop- buttonGap *5,1);
		addElement(credits);

		// On page 2, touchDown grows the button by scaleExpand (117x94 becomes about 257x207).
		// touchUp shrinks it back and runs onHit() once that tween ends. It also loads the profile
		// scene straight away rather than waiting for the tween.
		if(page==2)
		{
			back=new ButtonBack(-250, 10, 325, 84,1,ConstantAsset.GRID_COMMON_BUTTON)
			{
				@Override
				public boolean touchDown(int screenX, int screenY, int pointer, int button) {

					if (checkHit(screenX, screenY)){

						setColor(ConstantAsset.GRID_BUTTONGLOW);

						setColor(ConstantAsset.GRID_BUTTONGLOW);


						Tween.to(this, 3, Options.this.animPeriod).target(117 * Options.this.scaleExpand, 94 * Options.this.scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
						return true;
					}
					return false;
				}

				@Override
				public boolean touchUp(int screenX, int screenY, int pointer, int button) {

					if (checkHit(screenX, screenY)){
						setColor(1,1,1,1);

						Tween.to(this, 3, Options.this.animPeriod).target(117, 94).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {

								onHit();
							}
						});

						Helper.LoadScene(new ProfileScene(false, false, false));

						PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("BACK_USED");
						return true;
					}

					return false;
				}
			};
			addElement(back);
		}
		else
		{

			back=new ButtonBack(-250, 10, 325, 84,1,ConstantAsset.GRID_COMMON_BUTTON);
			addElement(back);
		}


		// Holder with no texture for the title. The Text is created in its init(), so the label
		// exists only after the holder is initialised.
		labelTxt=new Character2D(20, Helper.getScreenHeight()-30, 30, 30,1,null)
		{
			@Override
			public void init()
			{

				super.init();
				Options.this.label=new Text(20,Helper.getScreenHeight()-30,30,30,"optionsBar","data/font/ethnocentricrg.ttf","OPTIONS",2)
				{
					public float left=0, wrapWidth=300;
					@Override
					public void step()
					{
						super.step();
						// keep the title centred inside the wrap width
						setX(left + (wrapWidth -getW()) / 2);

					}
				};
				// Starts with zero alpha, matching the holder's zero opacity, so it stays hidden
				// until the top bar tween triggers the fade-in.
				Options.this.label.setColor(1,1,1,0);
				addElement(Options.this.label);

			}
		};
		addElement(labelTxt);
		labelTxt.setOpacityWithChilds(0);
		fade=new FadeInOut();

	}

	Character2D topBar;

	SoundButton                       btnSound;
	MusicButton						btnMusic;
	LeaderBoardButton leaderBoardBtn;
	AchievementButton achievementBtn;
	CreditsButton                    credits;
	ButtonBack                          back;

	Text label;

	 ThemeUI			themeUI;
	Character2D 		labelTxt, twinCharacter;
	FadeInOut 			fade;

	/**
	 * Takes out the detector that addThemeSwitcher() put into the shared input multiplexer.
	 * Without this, a discarded screen would keep reacting to swipes.
	 */
	@Override
	public void die()
	{
		super.die();
		Field.getFirstSubscriber("gdx", FSGdx.class).getInputMultiplexer().removeProcessor(gd);
		System.out.println("AfterRemove: Input processor size: " + Field.getFirstSubscriber("gdx", FSGdx.class).getInputMultiplexer().getProcessors().size);
	}

	/**
	 * Guards fling(); while true, every fast enough fling rebuilds the screen.
	 */
	boolean swipeThemeSwitch=true;

	private void addThemeSwitcher()
	{
		// fling() is the only callback that acts, and every callback returns false, so other input
		// processors still receive the same events.
		gd = new GestureDetector(new GestureDetector.GestureListener() {
			@Override
			public boolean touchDown(float x, float y, int pointer, int button) {
				return false;
			}

			@Override
			public boolean tap(float x, float y, int count, int button) {
				return false;
			}

			@Override
			public boolean longPress(float x, float y) {
				return false;
			}

			@Override
			public boolean fling(float velocityX, float velocityY, int button) {
				// a fast enough swipe in any direction switches to the next theme
				if(swipeThemeSwitch) {

					// Speed is the length of the velocity vector. For example, vx 1200 and vy 900
					// give exactly 1500, which does not pass the strict > 1500 test.
					float v = (float) Math.sqrt((velocityX*velocityX) + (velocityY*velocityY));

					System.out.println("V: " + v);
					if (v > 1500 )
						{
						switchTheme();
					}
				}
				return false;
			}

			@Override
			public boolean pan(float x, float y, float deltaX, float deltaY) {
				return false;
			}

			@Override
			public boolean panStop(float x, float y, int pointer, int button) {
				return false;
			}

			@Override
			public boolean zoom(float initialDistance, float distance) {
				return false;
			}

			@Override
			public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
				return false;
			}
		});


		// The detector is appended to the shared multiplexer, so it runs after any processors
		// added earlier.
		Field.getFirstSubscriber("gdx", FSGdx.class).getInputMultiplexer().addProcessor(gd);

		System.out.println("AfterAdd: Input processor size: " + Field.getFirstSubscriber("gdx", FSGdx.class).getInputMultiplexer().getProcessors().size);
	}

	/**
	 * Moves to the next theme and refreshes the asset constants before building the new Options,
	 * so the new screen loads the new theme's assets. useTransition is set to true here, and the
	 * new screen's init() sets it back to false.
	 */
	public void switchTheme()
	{
		System.out.println("Switching theme");
		Theme.setNextTheme();
		ConstantAsset.updateTeme();

		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("Theme Change");

		SceneManager.useTransition=true;

		// Keeps the current page and sets fromSwitchTheme, so the rebuilt screen skips the normal
		// entry path in init().
		Helper.LoadScene(new Options(page, true));
	}

	@Override
	public void init() {
		super.init();

		// Must run on every init, because die() unconditionally removes gd.
		addThemeSwitcher();

		if(fromSwitchTheme)
		{
			SceneManager.useTransition = false;
			GridPuzzleController.getInstance().addSingleScene();
		}


		SoundManger.getInstance().playMenu();


		// The title fades in from this tween's callback, so it appears only after the top bar has
		// settled.
		Tween.to(topBar, 8, AnimationTime.BtnAnimation).target(0, Helper.getScreenHeight()-78
		).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {

				fade.fadeIn(labelTxt, null, AnimationTime.TextFadeIn, true, 0);
			}
		});


		btnSound.setOpacityWithChilds(0);
		TweenPresetsCharacter2D.moveTo(btnSound,x, buttonTop- buttonGap *1,AnimationTime.BtnAnimation);
		fade.fadeIn(btnSound,null,AnimationTime.FadeIn,true,0);

		btnMusic.setOpacityWithChilds(0);
		TweenPresetsCharacter2D.moveTo(btnMusic,x, buttonTop- buttonGap *2,AnimationTime.BtnAnimation);
		fade.fadeIn(btnMusic,null,AnimationTime.FadeIn,true,0);

		// themeUI and leaderBoardBtn both target row 3, so only one of them is meant to fill that
		// slot. Each is animated only when it is non-null.
		if(themeUI!=null) {
			themeUI.setOpacityWithChilds(0);
			TweenPresetsCharacter2D.moveTo(themeUI, x, buttonTop - buttonGap * 3, AnimationTime.BtnAnimation);
			fade.fadeIn(themeUI, null, AnimationTime.FadeIn, true, 0);
		}

		if(leaderBoardBtn!=null) {
			leaderBoardBtn.setOpacityWithChilds(0);
			TweenPresetsCharacter2D.moveTo(leaderBoardBtn, x, buttonTop - buttonGap * 3, AnimationTime.BtnAnimation);
			fade.fadeIn(leaderBoardBtn, null, AnimationTime.FadeIn, true, 0);
		}
		achievementBtn.setOpacityWithChilds(0);
		TweenPresetsCharacter2D.moveTo(achievementBtn,x, buttonTop- buttonGap *4,AnimationTime.BtnAnimation);
		fade.fadeIn(achievementBtn,null,AnimationTime.FadeIn,true,0);

		credits.setOpacityWithChilds(0);
		TweenPresetsCharacter2D.moveTo(credits,x, buttonTop- buttonGap *5,AnimationTime.BtnAnimation);
		fade.fadeIn(credits,null,AnimationTime.FadeIn,true,0);

		back.setOpacityWithChilds(0);
		TweenPresetsCharacter2D.moveTo(back,10,10,AnimationTime.BtnAnimation);
		fade.fadeIn(back,null,AnimationTime.FadeIn,true,0);
	}

	@Override
	public void destroyScene()
	{
		System.err.println("Destroying");


		// twinCharacter is reused as a cursor for each element in turn; every tween takes the
		// reference at call time, so reassigning it later does not change earlier tweens.
		twinCharacter=labelTxt;
		Tween.to(twinCharacter, 5, AnimationTime.FadeOut*1).target(0).ease(TweenEquations.easeNone).start(Helper.getTweenManager());
		Tween.to(twinCharacter, 6, AnimationTime.FadeOut*1).target(0,0,0).ease(TweenEquations.easeNone).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Runs once the title fade ends, so the top bar leaves after the title has gone.
				twinCharacter=topBar;
				TweenPresetsCharacter2D.moveTo(twinCharacter, 0, Helper.getScreenHeight()+78, AnimationTime.BtnAnimation, TweenEquations.easeOutSine);
			}
		});

		twinCharacter=btnSound;
		TweenPresetsCharacter2D.moveTo(twinCharacter, btnAnimStartLeftX-500, buttonTop- buttonGap *1, AnimationTime.BtnAnimation, TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null, AnimationTime.FadeOut, true, 0);

		twinCharacter=btnMusic;
		// Exit durations grow down the column (1, 1.2, 1.4, 1.6, 1.8 times BtnAnimation), so the
		// buttons leave one after another.
		TweenPresetsCharacter2D.moveTo(twinCharacter, btnAnimStartRightX, buttonTop- buttonGap *2, AnimationTime.BtnAnimation*1.2f, TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null, AnimationTime.FadeOut, true, 0);


		if(themeUI!=null) {
			twinCharacter = themeUI;
			TweenPresetsCharacter2D.moveTo(twinCharacter, btnAnimStartLeftX-500, buttonTop - buttonGap * 3, AnimationTime.BtnAnimation*1.4f, TweenEquations.easeOutSine);
			fade.fadeOut(twinCharacter, null, AnimationTime.FadeOut, true, 0);
		}
		if(leaderBoardBtn!=null) {
			twinCharacter = leaderBoardBtn;
			TweenPresetsCharacter2D.moveTo(twinCharacter, btnAnimStartLeftX-500, buttonTop- buttonGap *3, AnimationTime.BtnAnimation*1.4f, TweenEquations.easeOutSine);
			fade.fadeOut(twinCharacter, null, AnimationTime.FadeOut, true, 0);
		}

		twinCharacter=achievementBtn;
		TweenPresetsCharacter2D.moveTo(twinCharacter, btnAnimStartRightX, buttonTop- buttonGap *4, AnimationTime.BtnAnimation*1.4f, TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null, AnimationTime.FadeOut, true, 0);

		twinCharacter=credits;
		TweenPresetsCharacter2D.moveTo(twinCharacter, btnAnimStartLeftX-500, buttonTop- buttonGap *5, AnimationTime.BtnAnimation*1.6f, TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null, AnimationTime.FadeOut, true, 0);

		twinCharacter=back;
		// The back button has the longest duration of the tweens started here, and its completion
		// triggers endDestroy(), which finishes the teardown.
		TweenPresetsCharacter2D.moveTo(twinCharacter, -110, twinCharacter.getY(), AnimationTime.BtnAnimation*1.8f, TweenEquations.easeOutSine).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				endDestroy();
			}
		});
		fade.fadeOut(twinCharacter, null, AnimationTime.FadeOut, true, 0);






	}


}
