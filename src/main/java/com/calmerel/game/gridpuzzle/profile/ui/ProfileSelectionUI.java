/*
 * A scene where the player creates a profile or picks one from a scrolling ribbon. The constructor
 * places the top bar and back button off-screen. With no stored profiles it shows a create-profile
 * popup. Otherwise it builds the new-profile button, its glow, the "Add profile" text and one
 * ribbon row per profile, then calls unloadProfile. init slides these elements into place and
 * fades them in, and destroyScene reverses that and calls endDestroy when the back button's exit
 * move finishes. Creating a profile loads it, calls startNextGame and stores its name in
 * selectedProfile. It then opens a mode popup, whose choice leads to a tutorial popup.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUp;
import com.calmerel.game.gridpuzzle.gameGenerator.GameGenerator;
import com.calmerel.game.gridpuzzle.menu.ButtonBack;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.tutorial.basic.TutorialBasic;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

import alroTo.ribbon.Ribbon;

public class ProfileSelectionUI extends Character2D
{
	Character2D addProfile;
	Character2D addProfileGlow;
	Button newBtn;
	ButtonBack back;
	DrPopUp createBtn;
	ProfileBar profileBar;

	Text tAddProfile;
	TextWrapped txtProCreate;
	/**
	 * Duration of the new-profile button's grow and shrink size tweens.
	 */
	float animPeriod = 0.54f;
	/**
	 * Press scale for the new-profile button, so 93x91 grows to about 111.6x109.2.
	 */
	float scaleExpand = 1.2f;
	Ribbon ribbon;
	Character2D topBar;

	/**
	 * Name of the profile just created. The mode popup and the tutorial popup both look the
	 * profile up by this name, so it is set before loadPopUp is called.
	 */
	private String selectedProfile = "";

	/**
	 * While false, the ribbon keeps the slow centering speeds set in loadProfiles. The first touch
	 * or the first centered item switches to faster speeds and sets this to true, so the switch
	 * happens only once.
	 */
	boolean ribbonAppear = false; // Initially the ribbon should disappear
	float destroyPeriod = 1f, fadeOutTime = 0.4f;
	/**
	 * Shared helper that runs every fade-in in init and every fade-out in destroyScene.
	 */
	FadeInOut fade = new FadeInOut();

	public ProfileSelectionUI()
	{
		PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("ProfileSelectionUI");

		setImagePath(ConstantAsset.BG_COMMON);

		// The top bar starts above the screen at screen height + 78, and init tweens it down to
		// screen height - 78.
		topBar = new Character2D(0, Helper.getScreenHeight() + 78, Helper.getScreenWidth(),
				78, 1, ConstantAsset.TopBar);
		addElement(topBar);

		// The button starts at x -250, off the left edge, and init moves it to x 10.
		back = new ButtonBack(-250, 10, 325, 84, 1,
				ConstantAsset.GRID_COMMON_BACK_BUTTON);
		addElement(back);

		// The profile count picks the layout. With zero profiles, newBtn, addProfileGlow,
		// addProfile and ribbon stay null; init checks the first two before using them.
		int totalProfiles = ProfileManager.getInstance().profiles.getProfiles().size();

		if (totalProfiles == 0)
			addCreateButton();
		else
		{
			addNewButton();
			addText();
			loadProfiles();
			ProfileManager.getInstance().unloadProfile();
		}

		// The profile bar is added last and hidden; init fades it in only after the top bar's
		// slide completes.
		profileBar = new ProfileBar("Profiles");
		addElement(profileBar);
		profileBar.setOpacityWithChilds(0);
	}

	/**
	 * Opens the mode popup for selectedProfile. Either button stores the mode on that profile
	 * (true for fun, false for challenge) and then opens the tutorial popup.
	 */
	private void loadPopUp(String text)
	{
		ModeSelectionPopUp popUp = new ModeSelectionPopUp(80)
		{
			@Override
			public void funPressed()
			{
				ProfileManager.getInstance().getProfile(selectedProfile).setProfileModeType(true);
				loadTutorialPopUp("");
			}

			@Override
			public void challengePressed()
			{
				ProfileManager.getInstance().getProfile(selectedProfile).setProfileModeType(false);
				loadTutorialPopUp("");
			}
		};
		addElement(popUp);
	}

	/**
	 * Prints the selected profile and its mode to stderr, then offers the tutorial. OK loads the
	 * TutorialBasic scene and No calls playNextGame.
	 */
	private void loadTutorialPopUp(String text)
	{
		System.err.println("selectedPro: " + selectedProfile);
		System.err.println("selectedProIsFunMode: "
				+ ProfileManager.getInstance().getProfile(selectedProfile).getProfileModeIsFun());
		GoToTutorialPopUp popUp = new GoToTutorialPopUp(80)
		{
			@Override
			public void okPressed()
			{
				Helper.LoadScene(new TutorialBasic(false));
			}

			@Override
			public void noPressed()
			{
				GameGenerator.getInstance().playNextGame();
			}
		};
		addElement(popUp);
	}

	/**
	 * Prompt popup used when no profile exists, from the constructor or from profileRemoved. OK
	 * pauses this scene and opens the system text input, and every outcome resumes the scene
	 * first. Empty input or cancel adds the prompt again.
	 */
	private void addCreateButton()
	{
		createBtn = new DrPopUp(false, 32, "Please create a profile to start", 35, this)
		{
			@Override
			public void okPressed()
			{
				super.okPressed();

				ProfileSelectionUI.this.pause();
				Gdx.input.getTextInput(new Input.TextInputListener()
				{
					@Override
					public void input(String text)
					{
						if (text.length() == 0)
						{
							ProfileSelectionUI.this.resume();
							addCreateButton();
						}
						else
						{
							// Names are cut to 8 characters, so "abcdefghij" becomes "abcdefgh".
							if (text.length() > 8)
							{
								text = text.substring(0, 8);
							}

							// The duplicate check runs on the cut name, so a long name whose first
							// 8 characters match a stored profile is rejected. A rejection only
							// resumes the scene and does not add the prompt again.
							if (ProfileManager.getInstance().profiles.getProfile(text) != null)
							{
								// We don't allow same profile to be already
								// created
								ProfileSelectionUI.this.resume();
							}
							else
							{
								ProfileSelectionUI.this.resume();
								// The profile is loaded before startNextGame, and selectedProfile
								// is set before loadPopUp because that popup's callbacks read it.
								ProfileManager.getInstance().loadProfile(text);
								GameGenerator.getInstance().startNextGame(false, this); // profile
																						// created
																						// so
																						// lets
																						// load
																						// game
																						// field
								selectedProfile = text;
								loadPopUp(text);
							}
						}
					}

					@Override
					public void canceled()
					{
						ProfileSelectionUI.this.resume();
						addCreateButton();
					}
				}, "ENTER PROFILE NAME", "");
			}
		};
		addElement(createBtn);
	}

	/**
	 * Builds an imageless 30x30 holder whose init adds the "Add profile " text near the top-right
	 * at alpha 0. The holder's opacity is set to 0 so that the fade in init reveals it.
	 */
	private void addText()
	{
		addProfile = new Character2D(Helper.getScreenWidth() - 400, Helper.getScreenHeight() - 55, 30, 30,
				1, null)
		{
			@Override
			public void init()
			{
				super.init();
				tAddProfile = new Text(Helper.getScreenWidth() - 400, Helper.getScreenHeight() - 55, "profileselc",
						"Add profile ", 2);
				tAddProfile.setFontPath(ConstantAsset.BUTTON_FONT_PATH);
				tAddProfile.setW(30);
				tAddProfile.setColor(1, 1, 1, 0);
				addElement(tAddProfile);
			}
		};
		addElement(addProfile);
		addProfile.setOpacityWithChilds(0);
	}

	/**
	 * Called with the number of ribbon rows left after a removal, and does something only at zero.
	 * It then deactivates the text, the new button and the glow and shows the create prompt again.
	 */
	private void profileRemoved(int size)
	{
		if (size == 0)
		{
			addProfile.deactivate();
			newBtn.deactivate();
			addProfileGlow.deactivate();
			addCreateButton();
		}
	}

	/**
	 * Builds the round new-profile button starting off the right edge at screen width + 94,
	 * together with its pulsing glow. init slides both to screen width - 94.
	 */
	private void addNewButton()
	{
		newBtn = new ButtonGlowRed(Helper.getScreenWidth() + 94, Helper.getScreenHeight() - 110, 93, 91, getZ() + 1,
				ConstantAsset.BUTTON_NEW_PROFILE_CREATE)
		{
			@Override
			public void onHit()
			{
				super.onHit();
				ProfileSelectionUI.this.pause();

				Gdx.input.getTextInput(new Input.TextInputListener()
				{
					// Unlike the create prompt, this path has no empty-name check and no
					// 8-character cut. A duplicate name only resumes the scene.
					@Override
					public void input(String text)
					{
						if (ProfileManager.getInstance().profiles.getProfile(text) != null)
						{
							// We don't allow same profile to be already
							// created
							ProfileSelectionUI.this.resume();
						}
						else
						{
							ProfileSelectionUI.this.resume();
							ProfileManager.getInstance().loadProfile(text);
							GameGenerator.getInstance().startNextGame(false, this); // profile
																					// created
																					// so
																					// lets
																					// load
																					// game
																					// field
							selectedProfile = text;
							loadPopUp(text);
						}
					}

					@Override
					public void canceled()
					{
						ProfileSelectionUI.this.resume();
					}
				}, "ENTER PROFILE NAME", "");
			}

			// On a hit, tints the button with the glow colour and starts tween type 3 toward its
			// 93x91 size times scaleExpand. The return value reports whether the touch hit the
			// button.
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button)
			{
				boolean handled;
				// Lets check if it is hit, so that these hit checks don't need
				// to be handled later on
				if (checkHit(screenX, screenY))
				{
					setColor(ConstantAsset.GRID_BUTTONGLOW);
					newBtn.setColor(ConstantAsset.GRID_BUTTONGLOW);
					Tween.to(newBtn, 3, ProfileSelectionUI.this.animPeriod)
							.target(93 * ProfileSelectionUI.this.scaleExpand, 91 * ProfileSelectionUI.this.scaleExpand)
							.ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
					handled = true;
				}
				else
					handled = false;
				return handled;
			}

			// Dragging off the button tweens it back to 93x91. The event is still passed to the
			// superclass.
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer)
			{
				if (!checkHit(screenX, screenY))
					Tween.to(newBtn, 3, ProfileSelectionUI.this.animPeriod).target(93, 91)
							.ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
				return super.touchDragged(screenX, screenY, pointer);
			}

			// Releasing over the button restores white and shrinks it to 93x91. onHit runs only
			// when that shrink tween completes, so the name prompt opens after the animation; a
			// release off the button returns false and never calls onHit.
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button)
			{
				boolean handled;
				// Lets check if it is hit, so that these hit checks don't need
				// to be handled later on
				if (checkHit(screenX, screenY))
				{
					setColor(1, 1, 1, 1);

					Tween.to(newBtn, 3, ProfileSelectionUI.this.animPeriod).target(93, 91)
							.ease(TweenEquations.easeOutQuad)
							.start(Helper.getTweenManager()).setCallback(new TweenCallback()
							{
								@Override
								public void onEvent(int arg0, BaseTween<?> arg1)
								{
									onHit();
								}
							});

					handled = true;
				}
				else
					handled = false;
				return handled;
			}
		};
		addElement(newBtn);

		newBtn.setX(Helper.getScreenWidth() + 94);
		newBtn.setY(Helper.getScreenHeight() - 110);

		// The glow is 10 wider and 10 taller than the 93x91 button and is offset by -5 on both
		// axes so it frames the button. It sits two z layers above the button.
		addProfileGlow = new Character2D(Helper.getScreenWidth() + 94 - 5, Helper.getScreenHeight() - 110 - 5, 103, 101,
				getZ() + 3, ConstantAsset.ADD_PROFILE_GLOW);
		addElement(addProfileGlow);

		// Tween type 5 runs toward 0 after a 0.5 delay and repeats as a yoyo forever, so the glow
		// keeps pulsing in 0.5-long swings.
		Tween.to(addProfileGlow, 5, 0.5f).target(0).delay(0.5f).repeatYoyo(Tween.INFINITY, 0.0f)
				.start(Helper.getTweenManager());
	}

	private void loadProfiles()
	{
		// The ribbon is inset 20 from each side (width screen - 40), and its y uses half of 275
		// while its height is 311.
		ribbon = new Ribbon(Ribbon.RibbonMode.HORIZONTAL, 0, 20, (Helper.getScreenHeight() / 2) - 275.0f / 2,
				Helper.getScreenWidth() - 40, 311, getZ())
		{
			@Override
			public boolean touchDown(float x, float y, int pointer, int button)
			{
				// The first touch raises the centering speed from 0.005/0.001 to 0.07/0.01.
				if (!ribbonAppear)
				{
					ribbon.bringCloseStepPercent = 0.07f;
					ribbon.ddv = 0.01f;
					ribbonAppear = true;
				}
				return super.touchDown(x, y, pointer, button);
			}

			@Override
			public void eventItemBroughtToCenter(Character2D item)
			{
				super.eventItemBroughtToCenter(item);

				if (!ribbonAppear)
				{
					ribbon.bringCloseStepPercent = 0.07f;
					ribbon.ddv = 0.01f;
					ribbonAppear = true;
				}
			}
		};

		addElement(ribbon);

		// Speed to bring the focused ribbon row to the center
		ribbon.bringCloseStepPercent = 0.005f;
		ribbon.ddv = 0.001f; // Accelarator of the speed to bring the focused
								// ribbon row to the center
		// Maximum and minimum size of the unfocused ribbon rows. Their shape
		// und size will in between transform on scroll.
		ribbon.maxWidth = 391f;
		ribbon.maxHeight = 311f;
		// Unfocused rows shrink to 40%: 391 x 0.4 = 156.4 wide and 311 x 0.4 = 124.4 tall.
		float ratio = 0.4f;
		ribbon.minWidth = ribbon.maxWidth * ratio;
		ribbon.minHeight = ribbon.maxHeight * ratio;

		// Row order follows the iteration order of the profiles map's key set.
		Object profileNames[] = ProfileManager.getInstance().profiles.getProfiles().keySet().toArray();

		for (Object s : profileNames)
		{
			String profileName = (String) s;
			{
				System.err.println("Profile: " + profileName);

				String profileBoxImage;

				// Fun-mode profiles get the fun box image, and all others get the normal one.
				if (!ProfileManager.getInstance().getProfile(profileName).getProfileModeIsFun())
					profileBoxImage = ConstantAsset.PROFILE_BUTTON;
				else
					profileBoxImage = ConstantAsset.PROFILE_BUTTON_FUN;

				ProfileNameRow pnr = new ProfileNameRow(this, ribbon.getX(), ribbon.getY(), 391, 311,
						ribbon.getZ() + 1, profileBoxImage, profileName)
				{
					// Deletes the profile, saves records, then removes this row from the ribbon.
					// profileRemoved receives the count read after the removal, so deleting the
					// last row passes 0.
					@Override
					protected void onRemove(String profileName)
					{
						ProfileManager.getInstance().profiles.removeProfile(profileName);
						ProfileManager.getInstance().saveRecords();
						ribbon.removeItem(ribbon.getItemList().indexOf(this), true, true, true);
						profileRemoved(ribbon.getItemList().size());
					}

					@Override
					public void onHit()
					{
						super.onHit();
						ribbon.focusItem(this);
					}
				};

				ribbon.push(pnr);
			}
		}
		// Repositioning runs once, after every row has been pushed.
		ribbon.reposition(Helper.getScreenWidth(), 0);
	}

	@Override
	public void init()
	{
		// Each button is hidden at opacity 0 and then slides in from its off-screen start while
		// fading in. The top bar takes 0.75 to slide down.
		super.init();

		float btnAnimPeriod = 0.75f;

		Tween.to(topBar, 8, btnAnimPeriod).target(0, Helper.getScreenHeight() - 78)
				.ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager())
				.setCallback(new TweenCallback()
				{
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1)
					{
						fade.fadeIn(profileBar, null, AnimationTime.TextFadeIn, true, 0);
					}
				});

		// The text fades in over 40% of the normal text fade time.
		fade.fadeIn(addProfile, null, AnimationTime.TextFadeIn * 0.4f, true, 0);

		if (newBtn != null)
		{
			newBtn.setOpacityWithChilds(0);
			TweenPresetsCharacter2D.moveTo(newBtn, Helper.getScreenWidth() - 94, Helper.getScreenHeight() - 110,
					AnimationTime.BtnAnimation);
			fade.fadeIn(newBtn, null, AnimationTime.FadeIn, true, 0);
		}

		if (addProfileGlow != null)
		{
			addProfileGlow.setOpacityWithChilds(0);
			TweenPresetsCharacter2D.moveTo(addProfileGlow, Helper.getScreenWidth() - 94 - 5,
					Helper.getScreenHeight() - 110 - 5, AnimationTime.BtnAnimation);
			fade.fadeIn(addProfileGlow, null, AnimationTime.FadeIn, true, 0);
		}

		back.setOpacityWithChilds(0);
		TweenPresetsCharacter2D.moveTo(back, 10, 10, AnimationTime.BtnAnimation);
		fade.fadeIn(back, null, AnimationTime.FadeIn, true, 0);
	}

	/**
	 * Scratch reference that destroyScene reassigns for each element. The top-bar callback sets it
	 * again itself before using it, so the later reassignments do not affect that callback.
	 */
	Character2D twinCharacter;

	@Override
	public void destroyScene()
	{
		twinCharacter = profileBar;

		// The profile bar runs tween type 5 to 0 and tween type 6 to (0, 0, 0). When the second
		// tween completes, the top bar moves back up to screen height + 78.
		Tween.to(twinCharacter, 5, AnimationTime.TextFadeIn).target(0).ease(TweenEquations.easeNone)
				.start(Helper.getTweenManager());

		Tween.to(twinCharacter, 6, AnimationTime.TextFadeIn).target(0, 0, 0).ease(TweenEquations.easeNone)
				.start(Helper.getTweenManager()).setCallback(new TweenCallback()
				{
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1)
					{
						twinCharacter = topBar;
						TweenPresetsCharacter2D.moveTo(twinCharacter, 0, Helper.getScreenHeight() - -78,
								AnimationTime.BtnAnimOut, TweenEquations.easeOutSine);
					}
				});

		twinCharacter = addProfile;

		fade.fadeOut(twinCharacter, null, AnimationTime.BtnFadeOut, true, 0);

		twinCharacter = newBtn;

		// The new button and its glow return to their off-screen start positions at 1.8x the exit
		// duration while fading out.
		TweenPresetsCharacter2D.moveTo(twinCharacter, Helper.getScreenWidth() + 94, Helper.getScreenHeight() - 110,
				AnimationTime.BtnAnimOut * 1.8f, TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null, AnimationTime.BtnFadeOut, true, 0);

		twinCharacter = addProfileGlow;

		TweenPresetsCharacter2D.moveTo(twinCharacter, Helper.getScreenWidth() + 94 - 5,
				Helper.getScreenHeight() - 110 - 5, AnimationTime.BtnAnimOut * 1.8f, TweenEquations.easeOutSine);
		fade.fadeOut(twinCharacter, null, AnimationTime.BtnFadeOut, true, 0);

		twinCharacter = back;

		// The back button's move to x -110 drives the teardown timing, because endDestroy runs
		// only when this tween completes. The ribbon, when present, is destroyed immediately.
		TweenPresetsCharacter2D.moveTo(twinCharacter, -110, twinCharacter.getY(), AnimationTime.BtnAnimOut * 1.8f,
				TweenEquations.easeOutSine).setCallback(new TweenCallback()
				{
					@Override
					public void onEvent(int arg0, BaseTween<?> arg1)
					{
						endDestroy();
					}
				});

		fade.fadeOut(twinCharacter, null, AnimationTime.BtnFadeOut, true, 0);

		if (ribbon != null)
			ribbon.destroyScene();
	}
}
