/*
 * Builds and animates the level-select screen: a LevelUI, a profile bar, an info button, a
 * Continue button, a back button and three top-right buttons (tutorial, settings, share), all
 * parented to this Character2D. The constructor places most buttons off-screen and hides the
 * profile bar, then optionally adds a slider, an ad or a rating popup. init() slides them in as a
 * chain: the back and Continue buttons and the level bar start together, and the level bar's tween
 * callback starts the info button, the profile bar and the top-right buttons. step() plays any
 * queued achievements once. destroyScene() reverses the layout and calls endDestroy() only after
 * the info button and then the level bar have left. The field twinCharacter is a shared scratch
 * target that both setup code and tween callbacks reassign.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.LeaderboardController;
import com.calmerel.game.gridpuzzle.SettingzButton;
import com.calmerel.game.gridpuzzle.ShareButton;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUp;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUpRate;
import com.calmerel.game.gridpuzzle.gameGenerator.CareerEventsHandler;
import com.calmerel.game.gridpuzzle.levelUI.LevelUI;
import com.calmerel.game.gridpuzzle.menu.ButtonInstruction;
import com.calmerel.game.gridpuzzle.menu.MainMenuGP;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.profileInfo.ProfileInfoScene;
import com.calmerel.game.gridpuzzle.slider.SliderTickr;
import com.calmerel.game.gridpuzzle.theme.Theme;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

import java.util.ArrayList;

public class ProfileScene extends Character2D {

	/**
	 * Set by showAchievementOnStart and cleared by step() after one pass, so a queued list is
	 * played once per call.
	 */
	protected boolean showAchievement;
	/**
	 * Held by reference as passed in; step() reads it only while showAchievement is true.
	 */
	protected ArrayList<Integer> showAchievementID;
	/**
	 * Scratch reference reused as the current tween target; tween callbacks overwrite it later, so
	 * its value depends on which tweens have finished.
	 */
	Character2D twinCharacter;
	/**
	 * Duration of the press and release size tweens shared by all five buttons.
	 */
	float animPeriod = 0.54f;
	/**
	 * Growth factor on press, e.g. the Continue button's 325×84 goes toward 390×100.8.
	 */
	float scaleExpand = 1.2f;
	/**
	 * Vertical offset of the top-right buttons; the constructor sets it to 10 for the GREEN theme.
	 */
	float move = 0;
	/**
	 * Size factor of the top-right buttons; the constructor sets it to 0.85 for GREEN, so 93×91
	 * becomes 79.05×77.35.
	 */
	float decAmt = 1;
	float accum = 0;
	
	int showDrawer = 1;
	/**
	 * Becomes true only when the info button finishes its entry tween in init().
	 */
	boolean startAnimation = false;
	/**
	 * Holds the "rated" flag written by the rating dialog.
	 */
	Preferences prefs = Gdx.app.getPreferences("GridPuzzlePref");
	
	LevelUI levelUI;
	ProfileBar profileBar;
	ButtonGlowRed nextGame;
	ButtonInstruction btnTutorial;
	ShareButton btnShare;
	SettingzButton btnSetting;
	ButtonGlowRed back;
	SliderTickr sliderTickr;
	Button infoBtn;
	FadeInOut fade;
	
	/**
	 * bossUnlockFailed adds a slider; showAd wins over showRateUs, so with both true only the ad
	 * is shown.
	 */
	public ProfileScene(boolean bossUnlockFailed, boolean showAd, boolean showRateUs) {
		super();

		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("LEVEL_UI");

		// nextGame is assigned further down this constructor, so this callback relies on stage
		// selections arriving after construction has finished.
		levelUI = new LevelUI(10) {

			@Override
			public void onStageSelected(boolean lockStage) {
				if(lockStage){
					nextGame.deactivate();
				}else{
					nextGame.activate();
				}
			}
		};
		addElement(levelUI);

		// On GREEN the top-right row moves to y = screenHeight - 84 - 15 + 10 and shrinks to 85%
		// size.
		if(Theme.getTheme().equals(Theme.EnumTheme.GREEN)){
			move = 10;
			decAmt = 0.85f;
		}
		
		imagePath = null;
		
		// Starts fully transparent; init() fades it in only after the level bar has arrived.
		profileBar = new ProfileBar(0, 0, 40, 40);
		addElement(profileBar);
		profileBar.setOpacityWithChilds(0);

		addInfoButton();

		// buttons start off-screen to the right and slide in on init()
		nextGame = new ButtonGlowRed(800 + (Helper.getScreenWidth() - 325 - 20), 20, 325, 84, 1, ConstantAsset.GRID_COMMON_BUTTON) {
			@Override
			public void init() {
				super.init();

				// Label sits 55 units above the button origin, centred across the button width.
				txt = new TextWrapped(getX(), getY() + 55, 35, 45, getZ()+1, "glowRedGameText", ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);
				txt.setText("Continue");
			}
			
			@Override
			public void onHit() {
				super.onHit();

				// Runs after the base hit handling, so any effect of super.onHit happens before
				// the new stage event.
				CareerEventsHandler.getInstance().onNewStage();
			}
			
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// Claiming the touch by returning true lets this button receive the matching drag
				// and release.
				if(checkHit(x, y)){
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					ProfileScene.this.nextGame.setColor(ConstantAsset.GRID_BUTTONGLOW);

					Tween.to(ProfileScene.this.nextGame, 3, animPeriod).target(325 * scaleExpand, 84 * scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					
					return true;	
				}
				
				return false;
			}
			
			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				// Dragging off the button shrinks it back to the constructed 325×84 without
				// cancelling the press.
				if(!checkHit(x, y)){
					Tween.to(ProfileScene.this.nextGame, 3, animPeriod).target(325,84).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			}
			
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				// Releasing on the button fires onHit directly; releasing elsewhere returns false
				// and does nothing.
				if(checkHit(x, y)){
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					ProfileScene.this.nextGame.setColor(ConstantAsset.GRID_BUTTONGLOW);
					onHit();

					return true;
				}
				return false;
			}
		};
		addElement(nextGame);

		// Final x is screenWidth - 285, with settings 95 to the right and share 190 to the right;
		// all three start 800 further right, e.g. 1795 rather than 995 on a 1280-wide screen.
		btnTutorial = new ButtonInstruction(800 + (Helper.getScreenWidth() - 300 + 15), Helper.getScreenHeight()- 84 - 15 + move, decAmt * 93, decAmt * 91, 1) {
			
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				if(checkHit(x, y)){
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					ProfileScene.this.btnTutorial.setColor(ConstantAsset.GRID_BUTTONGLOW);

					Tween.to(ProfileScene.this.btnTutorial, 3, animPeriod).target(93*scaleExpand,91*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}

				return false;
			}
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				if(checkHit(x, y)){
					// Resets the tint to opaque white before firing the action.
					setColor(1f,1f,1f,1);

					onHit();

					return true;
				}
				return false;
			}
			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				if(!checkHit(x, y)){
					Tween.to(ProfileScene.this.btnTutorial, 3, animPeriod).target(93,91).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			}

		};
		addElement("tutorialzz", btnTutorial);

		// Its x sits 190 past the tutorial button, making it the rightmost of the three.
		btnShare = new ShareButton(800 + (Helper.getScreenWidth() - 300 + 95 + 95 + 15), Helper.getScreenHeight()- 84 - 15 + move, decAmt * 93, decAmt * 91, 1) {
			
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				if(checkHit(x, y)){
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					ProfileScene.this.btnShare.setColor(ConstantAsset.GRID_BUTTONGLOW);

					Tween.to(ProfileScene.this.btnShare, 3, animPeriod).target(93*scaleExpand,91*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}
				return false;
			}
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				// Unlike the other buttons, the release is handed to ShareButton's own touchUp on
				// both paths, so the share action comes from the base class rather than a direct
				// onHit call.
				if(checkHit(x, y)){
					setColor(1f,1f,1f,1);
					Tween.to(ProfileScene.this.btnShare, 3, animPeriod).target(93,91).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());

					return super.touchUp(x, y, pointer, button);
				}
				return super.touchUp(x, y, pointer, button);
			}
			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				if(!checkHit(x, y)){
					Tween.to(ProfileScene.this.btnShare, 3, animPeriod).target(93,91).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			}

		};
		addElement("sharezz", btnShare);

		// Placed between tutorial and share, 95 units right of tutorial.
		btnSetting = new SettingzButton(800 + (Helper.getScreenWidth() - 300 + 95 + 15), Helper.getScreenHeight()- 84 - 15 + move, decAmt * 93, decAmt * 91, 1) {

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				if(checkHit(x, y)){
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					ProfileScene.this.btnSetting.setColor(ConstantAsset.GRID_BUTTONGLOW);

					Tween.to(ProfileScene.this.btnSetting, 3, animPeriod).target(93*scaleExpand,91*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					return true;
				}
				return false;
			}
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				if(checkHit(x, y)){
					setColor(1f,1f,1f,1);

					onHit();
					return true;
				}
				return false;
			}
			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				if(!checkHit(x, y)){
					Tween.to(ProfileScene.this.btnSetting, 3, animPeriod).target(93,91).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			}
		};
		addElement("settings", btnSetting);
		
		// Starts at x = -110, left of the screen, and slides to x = 10 in init().
		back = new ButtonGlowRed(-110, 10, 117, 94, 1, ConstantAsset.GRID_COMMON_BACK_BUTTON) {
			@Override
			public void init() {
				super.init();
				// Drops the text label that ButtonGlowRed.init creates, so only the back image
				// shows.
				txt.die();
			}

			@Override
			public void onHit() {
				super.onHit();

				// Asks for confirmation; only the yes branch leaves the scene.
				DrPopUp mapPopup = new DrPopUp(true, 30, "Are you sure you want to go back?", 35, this){

					@Override
					public void yesPressed() {
						super.yesPressed();

						PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("BACK_USED");
						// Loads a new main menu scene after recording the checkpoint.
						Helper.LoadScene(new MainMenuGP());
					}
				};
				ProfileScene.this.addElement(mapPopup);
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				if(checkHit(x, y)){
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					ProfileScene.this.back.setColor(ConstantAsset.GRID_BUTTONGLOW);
					Tween.to(ProfileScene.this.back, 3, animPeriod).target(117*scaleExpand,94*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());

					return true;
				}
				return false;
			}
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				if(checkHit(x, y)){
					setColor(1f,1f,1f,1);

					onHit();
					return true;
				}
				return false;
			}
			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				if(!checkHit(x, y)){
					Tween.to(ProfileScene.this.back, 3, animPeriod).target(117,94).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				}
				return super.touchDragged(x, y, pointer);
			}
		};
		addElement(back);
		
		// Must exist before init() runs, since every entry and exit fade goes through it.
		fade = new FadeInOut();
		
		if(bossUnlockFailed){
			ShowDoctor(false);
		}
		
		if(showAd){
			showAd();
		} else if (showRateUs){
			showRating();
		}
	}

	/**
	 * Stores the ids for the next step(); the list must hold at least one id, because step() runs
	 * index 0 unconditionally.
	 */
	public void showAchievementOnStart(ArrayList<Integer> achievementID) {
		System.out.println("showAchievement: " + achievementID);
		showAchievement = true;
		this.showAchievementID = achievementID;
	}

	private void showAd() {
		PlatformGridPuzzle.getInstance().osSpecificFunctions.showChartboost();
	}

	private void showRating() {
		System.out.println("Show rating dialog");
		// yesPressed is overridden without calling super, so pressing yes only opens the rating
		// action and stores the flag.
		DrPopUpRate rateDialog = new DrPopUpRate(70, "Please rate us if you like the game. It really helps us a lot. Like a whole bunch alot. Thank you very much.", 30, this){
			@Override
			public void yesPressed() {
				PlatformGridPuzzle.getInstance().osSpecificFunctions.rateUS();
				// Writing "rated" and flushing keeps the answer in the preferences store after the
				// app closes.
				prefs.putBoolean("rated", true);
				prefs.flush();
			}
		};
		addElement(rateDialog);
	}

	private void ShowDoctor(boolean b) {
		// The only caller passes false, which goes straight to the SliderTickr constructor.
		sliderTickr = new SliderTickr(5, b);
		addElement(sliderTickr);
	}

	private void addInfoButton() {
		// Starts at x = -100 with no image of its own; init() adds the info icon as a child near
		// its top edge.
		infoBtn = new Button(-100, Helper.getScreenHeight() - 100, 270, 95, getZ() + 1, null) {

			@Override
			public void init() {
				super.init();

				Character2D img = new Character2D(getX(), getY() + getH() - 53, 64, 57, getZ(), ConstantAsset.BAR_INFO_BUTTON);
				addElement(img);
			}

			@Override
			public void onHit() {
				super.onHit();

				String profileName = ProfileManager.getInstance().getCurrentProfileName();

				// Opens the info scene for whichever profile is current at the moment of the tap.
				Helper.LoadScene(new ProfileInfoScene(profileName, false, false));
			}
		};
		addElement(infoBtn);
	}

	@Override
	public void step() {
		super.step();
		
		// Builds the chain from the last id backward so each runnable can capture the one after
		// it, e.g. for ids [a,b,c]: r2 calls achieved(c, active, null), r1 calls achieved(b,
		// active, r2), r0 calls achieved(a, active, r1).
		if(showAchievement){
			// chain the achievements so each one is shown after the previous one finishes
			Runnable[] postAchievementsRunnables = new Runnable[showAchievementID.size()];

			for(int i = showAchievementID.size() - 1; i >= 0; i--){
				final int id = showAchievementID.get(i);

				if(i == showAchievementID.size() - 1){
					postAchievementsRunnables[i] = new Runnable(){

						@Override
						public void run() {
							LeaderboardController.achieved(id, active, null);
						}

					};
				}else{
					final Runnable nextRunnable = postAchievementsRunnables[i + 1];
					postAchievementsRunnables[i] = new Runnable(){

						@Override
						public void run() {
							LeaderboardController.achieved(id, active, nextRunnable);
						}

					};
				}
			}

			// Only the head is started here; each later achievement runs when
			// LeaderboardController invokes the runnable passed to it.
			postAchievementsRunnables[0].run();

			// Cleared after the chain is started, so later frames do not restart it.
			showAchievement = false;
		}
	}

	public void postAchievement(final int id) {
	}
	
	@Override
	public void init() {
		super.init();
		
		// The back and Continue buttons slide in at once with the level bar below; they don't wait
		// for any callback.
		TweenPresetsCharacter2D.moveTo(back, 10, 10, AnimationTime.BtnAnimOut);
		fade.fadeIn(back, null, AnimationTime.BtnAnimOut, true, 0);

		TweenPresetsCharacter2D.moveTo(nextGame, Helper.getScreenWidth() - 325 - 20, 20, AnimationTime.BtnAnimOut);
		fade.fadeIn(nextGame, null, AnimationTime.BtnAnimOut, true, 0);

		twinCharacter = levelUI.levelBar;
		// The rest of the entry runs from this tween's completion callback, so the info button and
		// the top-right row appear only after the level bar reaches screenWidth/2 - 383,
		// screenHeight - 85.
		Tween.to(twinCharacter, 8, AnimationTime.BtnAnimOut).target(Helper.getScreenWidth()/2-383, Helper.getScreenHeight() - 85).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// The callback repoints the scratch field, so code that runs afterwards sees
				// infoBtn.
				twinCharacter = infoBtn;

				float offsetX = 0;
				float offsetY = 100;

				// GREEN moves the info button to (6, screenHeight - 106) instead of (0,
				// screenHeight - 100).
				if(Theme.getTheme().equals(Theme.EnumTheme.GREEN)){
					offsetX = (float) 6;
					offsetY = (float) 106;
				}
				
				Tween.to(twinCharacter, 8, AnimationTime.BtnAnimOut).target(offsetX, Helper.getScreenHeight() - offsetY).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						startAnimation = true;
					}
				});
				
				fade.fadeIn(twinCharacter, null, AnimationTime.BtnAnimOut, true, 0);

				fade.fadeIn(profileBar, null, AnimationTime.TextFadeIn, true, 0);
				
				// Each top-right button keeps its constructed y and slides only in x; its fade
				// runs twice as long as the slide.
				TweenPresetsCharacter2D.moveTo(btnTutorial, Helper.getScreenWidth() - 300 + 15, btnTutorial.getY(), AnimationTime.BtnAnimOut);
				fade.fadeIn(btnTutorial, null, AnimationTime.BtnAnimOut * 2, true, 0);
				
				TweenPresetsCharacter2D.moveTo(btnSetting, Helper.getScreenWidth() - 300 + 95 + 15, btnSetting.getY(), AnimationTime.BtnAnimOut);
				fade.fadeIn(btnSetting, null, AnimationTime.BtnAnimOut * 2, true, 0);
				
				TweenPresetsCharacter2D.moveTo(btnShare, Helper.getScreenWidth() - 300 + 95 + 95 + 15, btnShare.getY(), AnimationTime.BtnAnimOut);
				fade.fadeIn(btnShare, null, AnimationTime.BtnAnimOut * 2, true, 0);
			}
		});
	}
	
	@Override
	public void destroyScene() {
		// Only starts the exit tweens; endDestroy() is called from the last tween callback in
		// removeAll.
		removeAll();
	}
	
	private void removeAll() {

		// Setting goRight on each slider that exists lets it leave on its own; a null slider is
		// skipped.
		if(sliderTickr != null){
			sliderTickr.goRight = true;
		}

		if(levelUI.sliderTickr != null){
			levelUI.sliderTickr.goRight = true;
		}

		levelUI.ribbon.destroyScene();

		if(levelUI.levelBar.tickr != null){
			levelUI.levelBar.tickr.die();
		}

		twinCharacter = btnTutorial;
		// Each button returns 800 past its resting x; the y here leaves out the GREEN offset, so
		// on that theme the button also shifts up by 10 as it leaves.
		TweenPresetsCharacter2D.moveTo(twinCharacter, Helper.getScreenWidth() - 300 + 15 + 800, Helper.getScreenHeight()- 84 - 15, AnimationTime.BtnAnimOut, TweenEquations.easeOutSine);
		fade.fadeOut(btnTutorial, null, AnimationTime.BtnAnimOut, true, 0);
		
		twinCharacter = btnSetting;
		TweenPresetsCharacter2D.moveTo(twinCharacter, Helper.getScreenWidth() - 300 + 95 + 15 + 800, Helper.getScreenHeight()- 84 - 15, AnimationTime.BtnAnimOut, TweenEquations.easeOutSine);
		fade.fadeOut(btnSetting, null, AnimationTime.BtnAnimOut, true, 0);
		
		twinCharacter = btnShare;
		TweenPresetsCharacter2D.moveTo(twinCharacter, Helper.getScreenWidth() - 300 + 95 + 95 + 15 + 800, Helper.getScreenHeight()- 84 - 15, AnimationTime.BtnAnimOut, TweenEquations.easeOutSine);
		fade.fadeOut(btnShare, null, AnimationTime.BtnAnimOut, true, 0);
		
		twinCharacter = profileBar;
		// Two tweens drive the profile bar's values to zero over the exit duration.
		Tween.to(twinCharacter, 5, AnimationTime.BtnAnimOut).target(0).ease(TweenEquations.easeNone).start(Helper.getTweenManager());
		Tween.to(twinCharacter, 6, AnimationTime.BtnAnimOut).target(0,0,0).ease(TweenEquations.easeNone).start(Helper.getTweenManager());
		
		twinCharacter = infoBtn;
		// Exit runs in series: the info button returns to (-100, screenHeight - 100), then the
		// level bar rises 300 above its entry position, and only then is endDestroy() called, so
		// teardown takes about two exit periods.
		Tween.to(twinCharacter, 8, AnimationTime.BtnAnimOut).target(-100, Helper.getScreenHeight() - 100).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				twinCharacter = levelUI.levelBar;

				Tween.to(twinCharacter, 8, AnimationTime.BtnAnimOut).target(Helper.getScreenWidth()/2-383, Helper.getScreenHeight() - 85 + 300).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						endDestroy();
					}
				});
			}
		});
		
		// twinCharacter is still infoBtn here, because the callback above runs only when its tween
		// finishes.
		fade.fadeOut(twinCharacter, null, AnimationTime.BtnAnimOut, true, 0);
		
		twinCharacter = back;
		// The back button returns to its constructed spot (-110, 10).
		TweenPresetsCharacter2D.moveTo(twinCharacter, -110, 10, AnimationTime.BtnAnimOut, TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null, AnimationTime.BtnAnimOut, true, 0);
		
		twinCharacter = nextGame;
		// Continue leaves 800 to the right of its resting x, back where the constructor placed it.
		TweenPresetsCharacter2D.moveTo(twinCharacter, Helper.getScreenWidth() - 325 - 20 + 800, 20, AnimationTime.BtnAnimOut, TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null, AnimationTime.BtnAnimOut, true, 0);
	}
}
