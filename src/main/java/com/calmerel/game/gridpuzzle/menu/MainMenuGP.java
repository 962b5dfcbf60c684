/*
 * Builds and drives the game's main menu, a scene element made of two theme-dependent bars, a
 * looping logo animation, a right-hand stack of five menu buttons and three small left-hand
 * buttons. The constructor reads saved profile state to queue either a profile migration step or
 * an achievement poster, then places every element by theme. init makes everything transparent and
 * runs startAnimations unless a migration is pending, and startAnimations slides and fades the
 * elements in. Each button shows press feedback with a glow and growth on touchDown and a shrink
 * when dragged off, and fires on touchUp. The five menu buttons fire through onHit, gated by a
 * click lock on this class. destroyScene reverses the entrance and calls endDestroy from the share
 * button's exit tween callback.
 */
package com.calmerel.game.gridpuzzle.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.FeebBackButton;
import com.calmerel.game.gridpuzzle.NotificationButton;
import com.calmerel.game.gridpuzzle.ShareButton;
import com.calmerel.game.gridpuzzle.menu.difficulty.SelectModeScene;
import com.calmerel.game.gridpuzzle.options.Options;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.profilemigration.AchievementPoster;
import com.calmerel.game.gridpuzzle.profilemigration.ProfileMigration;
import com.calmerel.game.gridpuzzle.sound.SoundManger;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.core.sceneManager.SceneManager;
import com.calmerel.pgf2d.elements.animation.image.ImageSequence;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

public class MainMenuGP extends PGFSceneElement {


	/**
	 * Read only by startAnimations for the left-hand buttons' y target: 600 - 3.7*150 = 45. The
	 * constructor declares its own buttonTop and buttonGap locals, which shadow these two fields
	 * there.
	 */
	float buttonTop = 600f;
	float buttonGap = 150f;
	Character2D homePageBarTop;
	Character2D homePageBarBottom;
	Character2D animationImg1;
	ButtonStartGame btnStartGame;
	ButtonQuickGame btnQuickGame;
	ButtonQuit btnQuit;
	ButtonOptions btnOptions;
	ButtonQuotesGame btnQuotes;
	/**
	 * Duration of every press, drag-off and release tween on the buttons.
	 */
	float animPeriod = .54f;
	/**
	 * Press growth factor: the 325 x 84 buttons grow to 390 x 100.8 and the 93 x 91 ones to 111.6
	 * x 109.2.
	 */
	float scaleExpand = 1.2f;
	/**
	 * Cleared only when the migration step is queued; init then skips startAnimations, so the menu
	 * stays transparent while that step runs.
	 */
	boolean showMenu = true;
	float destroyPeriod = .75f;
	ShareButton btnShare;
	FeebBackButton btnFeedback;
	NotificationButton btnNotification;
	/**
	 * One FadeInOut drives every fade in this menu; it is created as the constructor's last step,
	 * before init or startAnimations can use it.
	 */
	FadeInOut fade;
	public MainMenuGP() {
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("Main Menu");
		// Three outcomes: profiles exist and are not migrated, so migration runs and the menu is
		// held back; profiles are already migrated, so the poster runs; or there are no profiles,
		// so the flag is set and saved at once and the poster runs.
		if(ProfileManager.getInstance().profiles.getProfiles().size() >=1){
			if(ProfileManager.getInstance().bestScores.migrated == false){
				
				showMenu = false;
				this.addStepCourse(new ProfileMigration(this));
				// The flag is set and saved as soon as the step is queued, before the migration
				// step does anything, so any later construction of this menu takes the poster
				// branch.
				ProfileManager.getInstance().bestScores.migrated = true;
				ProfileManager.getInstance().saveRecords();
			}else{
				this.addStepCourse(new AchievementPoster(this));
			}
		}else{
			ProfileManager.getInstance().bestScores.migrated = true;
			ProfileManager.getInstance().saveRecords();
			this.addStepCourse(new AchievementPoster(this));
		}
		// Green theme: a full-width bar 800 high at (0, 0) that only fades. Other themes: a
		// 30-high strip parked above the screen at y = screen height + 30, which startAnimations
		// slides down to screen height - 30.
		if(Theme.getTheme().equals(Theme.EnumTheme.GREEN)) {
			homePageBarTop = new Character2D(0f, 0, Helper.getScreenWidth(), 800, 1, ConstantAsset.HOMEPAGE_BAR);
		} else {
			homePageBarTop = new Character2D(0f, Helper.getScreenHeight()+30, Helper.getScreenWidth(), 30, 1, ConstantAsset.HOMEPAGE_BAR);
		}
		addElement(homePageBarTop);
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN)) {
			// Only non-green themes get a bottom strip; it starts at y = -30, wholly below the
			// screen, and every later use checks it for null.
			homePageBarBottom = new Character2D(0f, -30, Helper.getScreenWidth(), 30, 1, ConstantAsset.HOMEPAGE_BAR) {

				@Override
				public void init() {
					super.init();
					// Flipping both axes shows the shared bar texture turned half a turn relative
					// to the top bar.
					this.setFlipY(true);
					this.setFlipX(true);
				}
			};
			addElement(homePageBarBottom);
		}
		// Vertically centred with an offset: y = screen height / 2 - 126 + 15, i.e. half the 252
		// height less 15.
		animationImg1 = new Character2D(110, Helper.getScreenHeight()/2f - 126+15,613,252, 1, ConstantAsset.ANIMATION_PATH+"1"+".png");
		addElement(animationImg1);
		// Plays the sequence once, holds the last frame for a second, then starts over
		ImageSequence imageSequence = new ImageSequence(animationImg1, 50f, 11, true, ConstantAsset.ANIMATION_PATH, "imageAnimation") {
			float accum = 0;
			boolean start = true;
			@Override
			public void step() {
				super.step();
				if(start) {
					// start tells which phase is active; reaching curIndex 10 pauses the sequence
					// and switches to the hold phase.
					if(curIndex == 10) {
						pause();
						start = false;
					}
				} else if(!start) {
					// Once the summed step time reaches 1000, accum and curIndex go back to 0
					// before resume, so the next run starts at the first frame and each hold is
					// timed from zero.
					accum += Helper.getStepTime();
					if(accum >= 1000) {
						accum = 0;
						curIndex = 0;
						start = true;
						resume();
					}
				}
			}

		};
		addElement(imageSequence);
		// These locals shadow the fields, so the stack uses 620/130 (green 585/140). Gaps below
		// the top: start 0, quick game 1, options 2, quotes 3, quit 4, giving y = 620, 490, 360,
		// 230, 100 outside the green theme.
		float buttonTop = 620f;
		float buttonGap = 130f;
		// Non-green buttons are built at x = 1688 and slide to 888 in startAnimations; green ones
		// are built at 903, never slide and only fade, and are 45 narrower (280 wide).
		float btnAnimStartLeftX = 1688f;
		float buttonResizeVal = 0f;
		if(Theme.getTheme().equals(Theme.EnumTheme.GREEN)) {
			btnAnimStartLeftX = 903f; 
			buttonTop = 585f;
			buttonGap = 140f;
			buttonResizeVal = 45f;
		}
		btnStartGame = new ButtonStartGame(btnAnimStartLeftX, buttonTop, 325f-buttonResizeVal, 84f, 1, ConstantAsset.GRID_COMMON_BUTTON) {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {

				// A hit claims the touch by returning true and shows the glow; only non-green
				// themes also grow the button. A miss returns false, leaving the touch unclaimed.
				if (checkHit(screenX, screenY)) {
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN)){
						Tween.to(btnStartGame,3, animPeriod).target(325*scaleExpand, 84*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());}
					return true;
				}

				return false;
			}

			public boolean touchDragged(int x, int y, int pointer) {
				// Leaving the button shrinks it back to 325 x 84 in non-green themes but keeps the
				// glow colour; the superclass still receives every drag.
				if (!checkHit(x, y)) {
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
						Tween.to(btnStartGame, 3, animPeriod).target(325f, 84f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			};

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {


				// The action fires only on a release over the button while the click lock is open;
				// the lock is closed before onHit, so a repeated release does not run onHit again.
				// A miss or a locked release returns false.
				if (checkHit(screenX, screenY)) {
					if(!isClickLocked()) {
						setColor(1f, 1f, 1f, 1f);
						lockClicks(true);
						onHit();
						return true;
					}
				}

				return false;
			}

		};
		addElement("start game",btnStartGame);

		btnQuickGame = new ButtonQuickGame(btnAnimStartLeftX, buttonTop -1*buttonGap, 325f-buttonResizeVal, 84f, 1, ConstantAsset.GRID_COMMON_BUTTON) {
			@Override
			public void onHit() {
				super.onHit();
				Helper.LoadScene(new SelectModeScene());
			}
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {

				if (checkHit(screenX, screenY)) {
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					// setColor on the implicit this and on the field reach the same button, since
					// the field is assigned before any touch can arrive.
					btnQuickGame.setColor(ConstantAsset.GRID_BUTTONGLOW);
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
						Tween.to(btnQuickGame,3, animPeriod).target(325*scaleExpand, 84*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}

				return false;
			}

			public boolean touchDragged(int x, int y, int pointer) {
				if (!checkHit(x, y)) {
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
						Tween.to(btnQuickGame, 3, animPeriod).target(325f, 84f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			};

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {


				if (checkHit(screenX, screenY)) {
					if(!isClickLocked()) {
						setColor(1f, 1f, 1f, 1f);
						lockClicks(true);
						onHit();
						return true;
					}
				}

				return false;
			}

		};
		addElement(btnQuickGame);

		// Quit sits lowest, four gaps below the top (100, or 25 in green), though it is created
		// before options and quotes.
		btnQuit = new ButtonQuit(btnAnimStartLeftX, buttonTop-4*buttonGap, 325f-buttonResizeVal, 84f, 1, ConstantAsset.GRID_COMMON_BUTTON) {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {

				if (checkHit(screenX, screenY)) {
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					btnQuit.setColor(ConstantAsset.GRID_BUTTONGLOW);
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
						Tween.to(btnQuit,3, animPeriod).target(325*scaleExpand, 84*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}

				return false;
			}

			public boolean touchDragged(int x, int y, int pointer) {
				if (!checkHit(x, y)) {
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
						Tween.to(btnQuit, 3, animPeriod).target(325f, 84f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			};

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {


				if (checkHit(screenX, screenY)) {
					if(!isClickLocked()) {
						setColor(1f, 1f, 1f, 1f);
						lockClicks(true);
						onHit();
						return true;
					}
				}

				return false;
			}

		};
		addElement("quit game",btnQuit);

		btnOptions = new ButtonOptions(btnAnimStartLeftX, buttonTop-2*buttonGap, 325f-buttonResizeVal, 84f, 1, ConstantAsset.GRID_COMMON_BUTTON) {
			@Override
			public void init() {
				super.init();
				if(Theme.getTheme().equals(Theme.EnumTheme.GREEN)){
					txt.die();
					txt = new TextWrapped(getX(), getY()+60, 40, 40, getZ()+1,"quitGameTextsdfge" , ConstantAsset.BUTTON_FONT_PATH, "OPTIONS", true, getW(), false);
					txt.setColor(Color.WHITE);
					addElement(txt);
					txt.setAlignment(BitmapFont.HAlignment.CENTER);
				}
			};
			@Override
			public void onHit() {
				super.onHit();
				// Runs the base onHit, then loads the options scene with argument 1.
				Helper.LoadScene(new Options(1));
			}
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {

				if (checkHit(screenX, screenY)) {
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					btnOptions.setColor(ConstantAsset.GRID_BUTTONGLOW);
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
						Tween.to(btnOptions,3, animPeriod).target(325*scaleExpand, 84*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}

				return false;
			}

			public boolean touchDragged(int x, int y, int pointer) {
				if (!checkHit(x, y)) {
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
						Tween.to(btnOptions, 3, animPeriod).target(325f, 84f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			};

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {


				if (checkHit(screenX, screenY)) {
					if(!isClickLocked()) {
						setColor(1f, 1f, 1f, 1f);
						lockClicks(true);
						onHit();
						return true;
					}
				}

				return false;
			}

		};
		addElement("options",btnOptions);

		// Quotes sits three gaps below the top: 230, or 165 in the green theme.
		btnQuotes = new ButtonQuotesGame(btnAnimStartLeftX, buttonTop-3*buttonGap, 325f-buttonResizeVal, 84f, 1, ConstantAsset.GRID_COMMON_BUTTON) {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {

				if (checkHit(screenX, screenY)) {
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					btnQuotes.setColor(ConstantAsset.GRID_BUTTONGLOW);
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
						Tween.to(btnQuotes,3, animPeriod).target(325*scaleExpand, 84*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}

				return false;
			}

			public boolean touchDragged(int x, int y, int pointer) {
				if (!checkHit(x, y)) {
					if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
						Tween.to(btnQuotes, 3, animPeriod).target(325f, 84f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			};

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {


				if (checkHit(screenX, screenY)) {
					if(!isClickLocked()) {
						setColor(1f, 1f, 1f, 1f);
						lockClicks(true);
						onHit();
						return true;
					}
				}

				return false;
			}

		};

		addElement("quotes",btnQuotes);
		// The three small buttons start off the left edge at x = -220 and slide to 20, 140 and
		// 260. Their constructor y is 620 - 3.7*130 = 139 (green 585 - 518 = 67), while the slide
		// targets y from the fields, 45.
		float btnAnimStartRightX = -220;
		btnShare = new ShareButton(btnAnimStartRightX, buttonTop - 3.7f*buttonGap, 93, 91, 1) {
			@Override
			public void onHit() {
				super.onHit();
			}
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {

				// Unlike the menu buttons, share and feedback grow on press in every theme.
				if(checkHit(screenX, screenY)) {
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					btnShare.setColor(ConstantAsset.GRID_BUTTONGLOW);					
					Tween.to(btnShare, 3, animPeriod).target(93*scaleExpand, 91*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}
				return false;
			}

			public boolean touchDragged(int x, int y, int pointer) {
				if (!checkHit(x, y)) {	
					Tween.to(btnShare, 3, animPeriod).target(93f, 91f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			};

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {

				// A release over the button resets colour and size first; the base touchUp gets
				// the event in both branches, and no click lock is checked.
				if(checkHit(screenX, screenY)) {
					setColor(1f, 1f, 1f, 1f);
					Tween.to(btnShare, 3, animPeriod).target(93f, 91f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return super.touchUp(screenX, screenY, pointer, button);
				}
				return super.touchUp(screenX, screenY, pointer, button);
			}
		};
		
		addElement("shareButtonz",btnShare);
		
		btnFeedback = new FeebBackButton(btnAnimStartRightX,buttonTop - 3.7f*buttonGap, 93, 91, 1) {
			
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				if(checkHit(screenX, screenY)) {
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					btnFeedback.setColor(ConstantAsset.GRID_BUTTONGLOW);					
					Tween.to(btnFeedback, 3, animPeriod).target(93*scaleExpand, 91*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}
				return false;
			}
			
			public boolean touchDragged(int x, int y, int pointer) {
				if (!checkHit(x, y)) {	
					Tween.to(btnFeedback, 3, animPeriod).target(93f, 91f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			};
			
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				if(checkHit(screenX, screenY)) {
					setColor(1f, 1f, 1f, 1f);
					Tween.to(btnFeedback, 3, animPeriod).target(93f, 91f).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					// The feedback form opens from this override, after which the base touchUp
					// still runs.
					PlatformGridPuzzle.getInstance().osSpecificFunctions.openFeedbackForm();
					return super.touchUp(screenX, screenY, pointer, button);
				}
				return super.touchUp(screenX, screenY, pointer, button);
			};
		};
		addElement("feedbackBtn",btnFeedback);		
		
		// Has no press overrides; the callback on its entrance tween decides whether it starts
		// bouncing.
		btnNotification = new NotificationButton(btnAnimStartRightX, buttonTop - 3.7f*buttonGap, 93, 91, 1);		
		addElement("notificationButtonz",btnNotification);
		
		fade = new FadeInOut();

	}


	@Override
	public void init() {
		super.init();
		animationImg1.setOpacityWithChilds(0f);
		homePageBarTop.setColorWithChilds(homePageBarTop.getColor().r, homePageBarTop.getColor().g, homePageBarTop.getColor().b, 0);		
		btnStartGame.setColorWithChilds(btnStartGame.getColor().r, btnStartGame.getColor().g, btnStartGame.getColor().b, 0);
		btnQuickGame.setColorWithChilds(btnQuickGame.getColor().r, btnQuickGame.getColor().g, btnQuickGame.getColor().b, 0);
		btnOptions.setColorWithChilds(btnOptions.getColor().r, btnOptions.getColor().g, btnOptions.getColor().b, 0);
		btnQuit.setColorWithChilds(btnQuit.getColor().r, btnQuit.getColor().g, btnQuit.getColor().b, 0);
		btnQuotes.setColorWithChilds(btnQuotes.getColor().r, btnQuotes.getColor().g, btnQuotes.getColor().b, 0);
		btnShare.setColorWithChilds(btnShare.getColor().r, btnShare.getColor().g, btnShare.getColor().b, 0);
		btnFeedback.setColorWithChilds(btnFeedback.getColor().r, btnFeedback.getColor().g, btnFeedback.getColor().b, 0);
		btnNotification.setColorWithChilds(btnNotification.getColor().r, btnNotification.getColor().g, btnNotification.getColor().b, 0);
		if(showMenu)
			startAnimations();
	}


	/**
	 * Repeats the alpha reset, so it works whenever it is called after init. Slide and fade times
	 * scale by stack position: start 1.0, quick game 1.2, options 1.4, quotes 1.6, quit 1.8, so
	 * lower buttons arrive later.
	 */
	public void startAnimations() {
		// A static SceneManager flag; this class sets it and never restores it.
		SceneManager.useTransition = false;
		SoundManger.getInstance().playMenu();		
		animationImg1.setOpacityWithChilds(0f);
		fade.fadeIn(animationImg1, null, 1, true, 0);
		// Non-green: the top strip slides from screen height + 30 to screen height - 30. Green:
		// the tall bar fades in over 0.9 of the normal fade time.
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(homePageBarTop, 0,Helper.getScreenHeight() - 30, AnimationTime.BtnAnimation);
		else{
			homePageBarTop.setColorWithChilds(homePageBarTop.getColor().r, homePageBarTop.getColor().g, homePageBarTop.getColor().b, 0);			
			fade.fadeIn(homePageBarTop, null, AnimationTime.FadeIn*.9f, true, 0);
		}
		// Null in the green theme; otherwise the strip rises from -30 to 0.
		if(homePageBarBottom !=null)
			TweenPresetsCharacter2D.moveTo(homePageBarBottom, 0,0,AnimationTime.BtnAnimation);

		btnStartGame.setColorWithChilds(btnStartGame.getColor().r, btnStartGame.getColor().g, btnStartGame.getColor().b, 0);
		// Only x changes (1688 to 888); y keeps the constructor's value.
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(btnStartGame, 888f,btnStartGame.getY(), AnimationTime.BtnAnimation);
		fade.fadeIn(btnStartGame, null, AnimationTime.FadeIn, true, 0);

		btnQuickGame.setColorWithChilds(btnQuickGame.getColor().r, btnQuickGame.getColor().g, btnQuickGame.getColor().b, 0);
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(btnQuickGame, 888f,btnQuickGame.getY(),AnimationTime.BtnAnimation*1.2f);
		fade.fadeIn(btnQuickGame, null, AnimationTime.FadeIn*1.2f, true, 0);
		
		btnOptions.setColorWithChilds(btnOptions.getColor().r, btnOptions.getColor().g, btnOptions.getColor().b, 0);
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
		TweenPresetsCharacter2D.moveTo(btnOptions, 888f,btnOptions.getY(), AnimationTime.BtnAnimation*1.4f);
		fade.fadeIn(btnOptions, null, AnimationTime.FadeIn*1.4f, true, 0);
		
		btnQuit.setColorWithChilds(btnQuit.getColor().r, btnQuit.getColor().g, btnQuit.getColor().b, 0);
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(btnQuit, 888f,btnQuit.getY(), AnimationTime.BtnAnimation*1.8f);
		fade.fadeIn(btnQuit, null, AnimationTime.FadeIn*1.8f, true, 0);
		
		btnQuotes.setColorWithChilds(btnQuotes.getColor().r, btnQuotes.getColor().g, btnQuotes.getColor().b, 0);		
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(btnQuotes, 888f,btnQuotes.getY(), AnimationTime.BtnAnimation*1.6f);
		fade.fadeIn(btnQuotes, null, AnimationTime.FadeIn*1.6f, true, 0);

		btnShare.setColorWithChilds(btnShare.getColor().r, btnShare.getColor().g, btnShare.getColor().b, 0);		
		// All three left-hand buttons use 1.8 times the base, so they arrive together.
		TweenPresetsCharacter2D.moveTo(btnShare, 20f,buttonTop - buttonGap*3.7f, AnimationTime.BtnAnimation*1.8f);
		fade.fadeIn(btnShare, null, AnimationTime.FadeIn*1.8f, true, 0);
		
		btnFeedback.setColorWithChilds(btnFeedback.getColor().r, btnFeedback.getColor().g, btnFeedback.getColor().b, 0);		
		TweenPresetsCharacter2D.moveTo(btnFeedback, 140f,buttonTop - buttonGap*3.7f, AnimationTime.BtnAnimation*1.8f);
		fade.fadeIn(btnFeedback, null, AnimationTime.FadeIn*1.8f, true, 0);		
		
		btnNotification.setColorWithChilds(btnNotification.getColor().r, btnNotification.getColor().g, btnNotification.getColor().b, 0);	
		// When the notification button finishes sliding in, startYoyo runs unless isPresent
		// returns true.
		TweenPresetsCharacter2D.moveTo(btnNotification, 260f,buttonTop - buttonGap*3.7f, AnimationTime.BtnAnimation*1.8f).setCallback(new TweenCallback() {					
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if(!btnNotification.isPresent())
					btnNotification.startYoyo();				
			}
		});
		fade.fadeIn(btnNotification, null, AnimationTime.FadeIn*1.8f, true, 0);
	}


	private void lockClicks(boolean lock) {
		locked = lock;
	}

	/**
	 * Set only through lockClicks; this class never sets it back to false, so after the first
	 * accepted release isClickLocked stays true for the life of this menu.
	 */
	boolean locked = false;
	public boolean isClickLocked() {
		return locked;
	}

	@Override
	public void destroyScene() { 
		Character2D elemPointer = homePageBarTop;
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(elemPointer, 0,Helper.getScreenHeight() + 30, AnimationTime.BtnAnimation, TweenEquations.easeOutSine);
		else{
			fade.fadeOut(elemPointer, null, AnimationTime.FadeOut*1, true, 0);
		}
		
		// Null in the green theme, where no bottom strip exists.
		elemPointer = homePageBarBottom;
		if(elemPointer !=null)
			TweenPresetsCharacter2D.moveTo(elemPointer, 0,-30, AnimationTime.BtnAnimation, TweenEquations.easeOutSine);

		elemPointer = btnStartGame;
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(elemPointer, Helper.getScreenWidth()+100,elemPointer.getY(), AnimationTime.BtnAnimation, TweenEquations.easeInBack);
		fade.fadeOut(elemPointer, null, AnimationTime.FadeOut, true, 0);
		
		elemPointer = btnQuickGame;
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(elemPointer, Helper.getScreenWidth()+100, elemPointer.getY(),AnimationTime.BtnAnimation*1.2f, TweenEquations.easeInBack);
		fade.fadeOut(elemPointer, null, AnimationTime.FadeOut*1.2f, true, 0);
		
		elemPointer = btnOptions;
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(elemPointer, Helper.getScreenWidth()+100,elemPointer.getY(), AnimationTime.BtnAnimation*1.4f, TweenEquations.easeInBack);
		fade.fadeOut(elemPointer, null, AnimationTime.FadeOut*1.4f, true, 0);
		elemPointer = btnQuotes;
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(elemPointer, Helper.getScreenWidth()+100,elemPointer.getY(), AnimationTime.BtnAnimation*1.6f, TweenEquations.easeInBack);
		fade.fadeOut(elemPointer, null, AnimationTime.FadeOut*1.6f, true, 0);
		
		elemPointer = btnQuit;
		if(!Theme.getTheme().equals(Theme.EnumTheme.GREEN))
			TweenPresetsCharacter2D.moveTo(elemPointer, Helper.getScreenWidth()+100,elemPointer.getY(), AnimationTime.BtnAnimation*1.8f, TweenEquations.easeInBack);
		fade.fadeOut(elemPointer, null, AnimationTime.FadeOut*1.8f, true, 0);
		
		// The logo fades out over 1, the same duration as its fade-in.
		elemPointer = animationImg1;
		fade.fadeOut(elemPointer, null, 1, true, 0);
		
		elemPointer = btnFeedback;
		TweenPresetsCharacter2D.moveTo(elemPointer, elemPointer.getX() - 300 ,elemPointer.getY(), AnimationTime.BtnAnimation*1.7f,TweenEquations.easeInBack);
		fade.fadeOut(elemPointer, null, AnimationTime.BtnAnimation*1.7f, true, 0);
		
		elemPointer = btnShare;		
		// endDestroy hangs on the share slide, BtnAnimation*1.8, equal to the longest slide
		// started here (quit's), so no slide is still running when it fires; fades use other time
		// bases and are not waited on.
		TweenPresetsCharacter2D.moveTo(elemPointer, elemPointer.getX() - 300 ,elemPointer.getY(), AnimationTime.BtnAnimation*1.8f,TweenEquations.easeInBack).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				endDestroy();				
			}
		});
		fade.fadeOut(elemPointer, null, AnimationTime.BtnAnimation*1.8f, true, 0);
		
		// Stops the bounce startAnimations may have started, then slides the button 300 left over
		// 1.6 times the base, the shortest of the left group.
		btnNotification.stopYoyo();
		TweenPresetsCharacter2D.moveTo(btnNotification, btnNotification.getX() - 300 ,btnNotification.getY(), AnimationTime.BtnAnimation*1.6f,TweenEquations.easeInBack);
		fade.fadeOut(btnNotification, null, AnimationTime.BtnAnimation*1.6f, true, 0);
	}

}
