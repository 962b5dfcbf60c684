/*
 * Runs the profile information scene: a background, a top bar carrying the profile name, back and
 * continue buttons, and a statistics window that switches between summary and detailed views. The
 * constructor opens the summary view. Each view's own button creates the other view, which tweens
 * in to its centred position, then slides the old view off to the right and kills it when that
 * tween ends. newLevel decides which of the two buttons stays active, and both call backHitFunc.
 * destroyScene tweens everything away and calls endDestroy only after the top bar has finished
 * leaving.
 */
package com.calmerel.game.gridpuzzle.profile.profileInfo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUp;
import com.calmerel.game.gridpuzzle.gameGenerator.CareerEventsHandler;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileSelectionUI;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.font.DynamicFontFreeType;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

public class ProfileInfoScene extends PGFSceneElement {

	/**
	 * Current detailed view; null until the first switch to details and replaced on each later
	 * switch.
	 */
	ProfileInfo pInfoDetails;
	/**
	 * Current summary view; first set by the constructor's call to activateSummaryWindow.
	 */
	ProfileInfoSum pInfoSum;
	Character2D sumInfoWindow;

	String profileName;
	boolean fromProfileSelection;
	boolean newLevel;

	Character2D background;
	Character2D topBar;
	Character2D profile;

	ButtonGlowRed back;
	ButtonGlowRed continueBtn;

	FadeInOut fade;

	public ProfileInfoScene(String profileName, boolean fromProfileSelection,
			boolean newLevel) {
		super();

		this.profileName = profileName;
		this.fromProfileSelection = fromProfileSelection;
		this.newLevel = newLevel;

		// Background image
		background = new Character2D(0, 0, Helper.getScreenWidth(),
				Helper.getScreenHeight(), 0, ConstantAsset.BG_COMMON);
		addElement(background);

		// Top bar
		topBar = new Character2D(0, Helper.getScreenHeight() + 78,
				Helper.getScreenWidth(), 78, 1, ConstantAsset.TopBar);
		addElement(topBar);

		// Profile icon
		profile = new Character2D(30 + background.getX(),
				Helper.getScreenHeight() + 78, 40, 40, 20, null) {
			@Override
			public void init() {
				super.init();

				Text nameProfile = new Text(ProfileInfoScene.this.background.getX() + 20,
						Helper.getScreenHeight() + 128, 40, 25,
						"profileNamezzfgh", ConstantAsset.BUTTON_FONT_PATH,
						ProfileInfoScene.this.profileName, 2);
				nameProfile.setColor(Color.WHITE);
				this.addElement(nameProfile);

				// Shrink down text if needed
				if (ProfileInfoScene.this.profileName.length() > 5) {
					float tw = nameProfile.getFont()
							.getBounds(ProfileInfoScene.this.profileName).width;
					float availableW = 250;
					if (tw > availableW) {
						float r = availableW / tw;
						nameProfile.fw = DynamicFontFreeType.defFontW * r;
					}
				}
			}
		};

		addElement(profile);
		topBar.addElement(profile);

		// Back Button
		back = new ButtonGlowRed(-110, 10, 117, 94, 1,
				ConstantAsset.GRID_COMMON_BACK_BUTTON) {
			@Override
			public void init() {
				super.init();
				txt.die();
			}

			@Override
			public void onHit() {
				super.onHit();
				ProfileInfoScene.this.backHitFunc();
			}
		};
		addElement(back);

		// Continue Button
		continueBtn = new ButtonGlowRed(
				Helper.getScreenWidth() - 370,
				10,
				320,
				75,
				1, ConstantAsset.GRID_COMMON_BUTTON) {
			@Override
			public void init() {
				super.init();
				txt.die();
				txt = new TextWrapped(getX(), getY() + 45, 30, 45, getZ() + 1,
						"glowRedeGameTextqq", ConstantAsset.BUTTON_FONT_PATH,
						"Continue", true, getW(), false);
				txt.setColor(Color.WHITE);
				addElement(txt);
				txt.setAlignment(BitmapFont.HAlignment.CENTER);

			}

			@Override
			public void onHit() {
				super.onHit();
				ProfileInfoScene.this.backHitFunc();
			}

		};

		addElement(continueBtn);
		fade = new FadeInOut();

		// With a new level the popup is shown and only Continue stays usable; otherwise only Back
		// does.
		if (newLevel) {

			addElement(new DrPopUp(false, 5,
					"Congratulations! you have unlocked a new level", 35, this));
			back.deactivate();
		} else {

			continueBtn.deactivate();
		}

		// The scene opens on the summary view.
		activateSummaryWindow();
	}

	/**
	 * Shared by both buttons. It returns to profile selection, or, when onProfileInfoDone returns
	 * false, loads ProfileScene with its second flag equal to newLevel.
	 */
	protected void backHitFunc() {
		PlatformGridPuzzle.getInstance().osSpecificFunctions
				.testFlightPassCheckPoint("BACK_USED");
		if (fromProfileSelection) {

			Helper.LoadScene(new ProfileSelectionUI());

		} else {

			if (!CareerEventsHandler.getInstance().onProfileInfoDone()) {

				if (newLevel) {

					Helper.LoadScene(new ProfileScene(false, true, false));

				} else {

					Helper.LoadScene(new ProfileScene(false, false, false));
				}

			}
		}
	}

	/*
	 * Create detail and summary window
	 */
	public void activateDetailsWindow() {

		// Any earlier details window is killed at once, with no exit tween, before the reference
		// is replaced.
		if (pInfoDetails != null) {
			pInfoDetails.die();
		}

		pInfoDetails = new ProfileInfo(profileName, fromProfileSelection,
				newLevel) {
			@Override
			public void init() {
				super.init();

				// The target x of screenWidth / 2 - 540 is half the 1080-px window width, so the
				// window ends centred horizontally.
				Tween.to(ProfileInfoScene.this.pInfoDetails.infoWindow, 8, 1.0f)
						.target(Helper.getScreenWidth() / 2 - 540,
								Helper.getScreenHeight() / 2 - 300)
						.ease(TweenEquations.easeOutQuad)
						.start(Helper.getTweenManager());
			}

			@Override
			public void detailsButtonPressed() {

				// The new summary view is created first, then infoExit slides out whatever
				// pInfoDetails still references, which is this window.
				super.detailsButtonPressed();
				ProfileInfoScene.this.activateSummaryWindow();
				ProfileInfoScene.this.infoExit();
			}

		};

		this.addElement(pInfoDetails);

	}

	public void activateSummaryWindow() {

		if (pInfoSum != null) {
			pInfoSum.die();
		}

		pInfoSum = new ProfileInfoSum(profileName, fromProfileSelection,
				newLevel) {

			@Override
			public void init() {
				super.init();

				// The end position is offset 600 px left and 309.5 px down from the screen centre.
				Tween.to(ProfileInfoScene.this.pInfoSum.sumInfoWindow, 8, 1.0f)
						.target(Helper.getScreenWidth() / 2 - 600,
								Helper.getScreenHeight() / 2 - 309.5f)
						.ease(TweenEquations.easeOutQuad)
						.start(Helper.getTweenManager());

			}

			@Override
			public void summaryButtonPressed() {
				// The new details view is created first, then infoSumExit slides out the summary
				// that pInfoSum still references, which is this one.
				super.summaryButtonPressed();
				ProfileInfoScene.this.activateDetailsWindow();
				ProfileInfoScene.this.infoSumExit();

			}

		};

		this.addElement(pInfoSum);

	}

	@Override
	public void init() {
		super.init();

		// The top bar and the back button slide in; Continue is already placed at screenWidth -
		// 370.
		Tween.to(topBar, 8, AnimationTime.BtnAnimOut)
				.target(0, Helper.getScreenHeight() - 78)
				.ease(TweenEquations.easeOutQuad)
				.start(Helper.getTweenManager());
		Tween.to(back, 8, AnimationTime.BtnAnimOut).target(10, 10)
				.ease(TweenEquations.easeOutQuad)
				.start(Helper.getTweenManager());

	}


	@Override
	public void destroyScene() {

		// Back returns to its off-screen x of -110, Continue leaves to screenWidth + 350, and each
		// open view moves left by a full screen width.
		Tween.to(back, 8, AnimationTime.BtnAnimOut)
				.target(-110, back.getY()).ease(TweenEquations.easeOutQuad)
				.start(Helper.getTweenManager());

		Tween.to(continueBtn, 8, AnimationTime.BtnAnimOut)
				.target(Helper.getScreenWidth() + 350, continueBtn.getY())
				.ease(TweenEquations.easeOutQuad)
				.start(Helper.getTweenManager());

		if (pInfoDetails != null) {
			Tween.to(pInfoDetails, 8, AnimationTime.BtnAnimOut)
					.target(-Helper.getScreenWidth(), pInfoDetails.getY())
					.ease(TweenEquations.easeNone)
					.start(Helper.getTweenManager());
		}

		if (pInfoSum != null) {
			Tween.to(pInfoSum, 8, AnimationTime.BtnAnimOut)
					.target(-Helper.getScreenWidth(), pInfoSum.getY())
					.ease(TweenEquations.easeNone)
					.start(Helper.getTweenManager());
		}

		Tween.to(profile, 5, AnimationTime.TextFadeIn).target(0)
				.ease(TweenEquations.easeNone)
				.start(Helper.getTweenManager());

		// The top bar's exit starts only when this profile tween completes, and endDestroy runs
		// only when the top bar's tween completes.
		Tween.to(profile, 6, AnimationTime.TextFadeIn).target(0, 0, 0)
				.ease(TweenEquations.easeNone).start(Helper.getTweenManager())
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {

						Tween.to(ProfileInfoScene.this.topBar, 8, AnimationTime.BtnAnimOut)
								.target(ProfileInfoScene.this.topBar.getX(),
										Helper.getScreenHeight() + 78)
								.ease(TweenEquations.easeOutSine)
								.start(Helper.getTweenManager())
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type,
											BaseTween<?> source) {
										ProfileInfoScene.this.endDestroy();
									}
								});
					}
				});

	}

	public void infoExit() {

		// Captured in a final local so the callback kills this window even if pInfoDetails is
		// reassigned before the tween ends; if no details window exists, the next line throws
		// NullPointerException.
		final ProfileInfo exitingDetails = pInfoDetails;
		// A target x of screenWidth + 40 puts the window fully past the right edge before it dies.
		Tween.to(pInfoDetails.infoWindow, 8, 1.0f)
				.target(Helper.getScreenWidth() + 40,
						Helper.getScreenHeight() / 2 - 300)
				.ease(TweenEquations.easeOutQuad)
				.start(Helper.getTweenManager()).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						exitingDetails.die();
					}
				});

	}

	public void infoSumExit() {

		// Captured in a final local so the callback kills this summary even if pInfoSum is
		// replaced while it is still sliding out.
		final ProfileInfoSum exitingSum = pInfoSum;
		Tween.to(pInfoSum.sumInfoWindow, 8, 1.0f)
				.target(Helper.getScreenWidth() + 40,
						Helper.getScreenHeight() / 2 - 309.5f)
				.ease(TweenEquations.easeOutQuad)
				.start(Helper.getTweenManager()).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						exitingSum.die();
					}
				});

	}

	@Override
	public void die() {
		super.die();
	}

}
