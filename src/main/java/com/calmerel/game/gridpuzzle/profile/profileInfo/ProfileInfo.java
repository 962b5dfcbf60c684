/*
 * Builds the detailed statistics window for one profile: a window placed off-screen to the left, a
 * title row, and six stat rows filled from the profile's per-mode data. A summary button inside
 * the window calls detailsButtonPressed, an empty hook that an owner overrides to react to the
 * press. A back button picks the next scene from fromProfileSelection and the career handler. The
 * constructor only places the window at x = -1240, and moving it on screen is left to the owner.
 */
package com.calmerel.game.gridpuzzle.profile.profileInfo;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.PuzzleGame;
import com.calmerel.game.gridpuzzle.gameGenerator.CareerEventsHandler;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.ProfileInfoData;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileScene;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileSelectionUI;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.platforms.PlatformGridPuzzle;

import java.util.HashMap;

/*
 * User information window
 */
public class ProfileInfo extends Character2D {

	Character2D background;
	Character2D profile;
	Character2D topBar;
	/**
	 * Decides where the back button leads: the profile selection scene when true, otherwise the
	 * career flow.
	 */
	boolean fromProfileSelection;
	ButtonGlowRed back;
	/**
	 * Parent of the title row, the stat rows and the summary button; its position and size are the
	 * reference for every child's placement.
	 */
	Character2D infoWindow;
	FadeInOut fade;

	public ProfileInfo(String profileName, boolean fromProfileSelection, boolean newLevel) {
		super();
		imagePath = null;
		this.fromProfileSelection = fromProfileSelection;

		// Back button usage
		back = new ButtonGlowRed(-110, 10, 117, 94, 1, ConstantAsset.GRID_COMMON_BACK_BUTTON) {
			@Override
			public void init() {
				super.init();
				// Kills the button's default label so only the back image shows.
				txt.die();
			}

			@Override
			public void onHit() {
				super.onHit();
				PlatformGridPuzzle.getInstance().osSpecificFunctions.testFlightPassCheckPoint("BACK_USED");
				if (ProfileInfo.this.fromProfileSelection) {

					Helper.LoadScene(new ProfileSelectionUI());

				} else {

					// ProfileScene is loaded only when onProfileInfoDone returns false; when it
					// returns true this button loads no scene.
					if (!CareerEventsHandler.getInstance().onProfileInfoDone()) {

						Helper.LoadScene(new ProfileScene(false, false, false));
					}
				}

			}
		};

		// Information window
		infoWindow = new Character2D(-1240, Helper.getScreenHeight() / 2 - 300, 1080, 600, 1, ConstantAsset.INFO_WINDOW) {
			@Override
			public void init() {
				super.init();

				// summary Button
				ButtonGlowRed sumBtn = new ButtonGlowRed(getX() + getW() / 2 - 143.5f, 5 + getY(), 287, 62, getZ() + 1, ConstantAsset.INFO_WINDOW_BUTTON) {
					@Override
					public void init() {
						super.init();
						// The label spans the full button width with centred alignment, 45 px
						// above the button's y.
						TextWrapped txtInfoSum = new TextWrapped(this.getX(), this.getY() + 45, 35, 35, this.getZ() + 1, "txtInfoSum", ConstantAsset.BUTTON_FONT_PATH, "summary", true, this.getW(),
								false);

						this.addElement(txtInfoSum);
						txtInfoSum.setAlignment(BitmapFont.HAlignment.CENTER);

					}

					@Override
					public void onHit() {

						super.onHit();
						// Forwards the press to the outer window's hook so a subclass of
						// ProfileInfo can decide what happens.
						detailsButtonPressed();

					}

				};
				this.addElement(sumBtn);
			}
		};
		addElement(infoWindow);

		// Detailed window Title Text
		infoWindow.addElement(new Titles(infoWindow.getX() + 365, infoWindow.getY() + infoWindow.getH() - 70, infoWindow.getW() - 100, 85, infoWindow.getZ() + 1, "Normal",
				"Hard", "Time", "Quick"));

		// Profile Information
		HashMap<String, ProfileInfoData> profileInfoData = ProfileManager.getInstance().getProfile(profileName).profileInfoData;

		float normalTimePlayed = profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getTimePlayed();
		float hardTimePlayed = profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getTimePlayed();
		float timeTrialPlayed = profileInfoData.get(PuzzleGame.GameMode.TimeTrail.toString()).getTimePlayed();
		float quickTimePlayed = profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getTimePlayed();

		float normalAccuracy = profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getAccuracy();
		float hardAccuracy = profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getAccuracy();
		float timetrialAccuracy = profileInfoData.get(PuzzleGame.GameMode.TimeTrail.toString()).getAccuracy();
		float quickAccuracy = profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getAccuracy();

		float normalBestTime = profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getBestTime();
		float hardBestTime = profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getBestTime();
		float quickBestTime = profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getBestTime();

		// Games played
		infoWindow.addElement(new ProfileRowInfo(infoWindow.getX() + 40, infoWindow.getY() + infoWindow.getH() - 150, infoWindow.getW() - 100, 50, 2, "Games Played",
				"" + profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getGamesPlayed(), "" + profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getGamesPlayed(),
				"" + profileInfoData.get(PuzzleGame.GameMode.TimeTrail.toString()).getGamesPlayed(),
				"" + profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getGamesPlayed()));

		// Time Played
		System.err.println("@@@@@@@@@@@@@@@Checking time : " + normalTimePlayed);
		// Normal time is shown with two decimals and the other modes with one; a value of 12.345
		// reads "12.35" for Normal and "12.3" elsewhere.
		infoWindow.addElement(new ProfileRowInfo(infoWindow.getX() + 40, infoWindow.getY() + infoWindow.getH() - 220, infoWindow.getW() - 100, 50, 2, "Time Played",
				String.format("%.2f", normalTimePlayed), String.format("%.1f", hardTimePlayed), String.format("%.1f", timeTrialPlayed), String.format("%.1f", quickTimePlayed)));

		// Placement Counts
		infoWindow.addElement(new ProfileRowInfo(infoWindow.getX() + 40, infoWindow.getY() + infoWindow.getH() - 290, infoWindow.getW() - 100, 50, 2, "Placement",
				"" + profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getCorrectPlacement(), "" + profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getCorrectPlacement(),
				"" + profileInfoData.get(PuzzleGame.GameMode.TimeTrail.toString()).getCorrectPlacement(),
				"" + profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getCorrectPlacement()));

		// Piece Miss
		infoWindow.addElement(new ProfileRowInfo(infoWindow.getX() + 40, infoWindow.getY() + infoWindow.getH() - 360, infoWindow.getW() - 100, 50, 2, "Errors",
				"" + profileInfoData.get(PuzzleGame.GameMode.Normal.toString()).getMissPlacement(), "" + profileInfoData.get(PuzzleGame.GameMode.Hard.toString()).getMissPlacement(),
				"" + profileInfoData.get(PuzzleGame.GameMode.TimeTrail.toString()).getMissPlacement(),
				"" + profileInfoData.get(PuzzleGame.GameMode.QuickTrial.toString()).getMissPlacement()));

		// Accuracy
		infoWindow.addElement(new ProfileRowInfo(infoWindow.getX() + 40, infoWindow.getY() + infoWindow.getH() - 430, infoWindow.getW() - 100, 50, 2, "Accuracy %",
				String.format("%.1f", normalAccuracy), String.format("%.1f", hardAccuracy), String.format("%.1f", timetrialAccuracy), String.format("%.1f", quickAccuracy)));

		// Best
		infoWindow.addElement(new ProfileRowInfo(infoWindow.getX() + 40, infoWindow.getY() + infoWindow.getH() - 500, infoWindow.getW() - 100, 50, 2, "Best",
				(normalBestTime <= 0) ? "-" : String.format("%.2f", normalBestTime), (hardBestTime <= 0) ? "-" : String.format("%.2f", hardBestTime), "-",
				(quickBestTime <= 0) ? "-" : String.format("%.2f", quickBestTime)));

		fade = new FadeInOut();

	}

	/**
	 * Empty hook called by the summary button; ProfileInfoScene overrides it to bring in the
	 * summary view and slide this window out.
	 */
	public void detailsButtonPressed() {

	}

}
