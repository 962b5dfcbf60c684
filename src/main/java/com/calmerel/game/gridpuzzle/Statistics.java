/*
 * Builds a statistics screen whose pages cycle through a best-scores table and one score page per
 * saved profile. Page content lives in the container child, which is emptied before each page is
 * drawn. The top bar, the arrow buttons and the back button stay on the element itself.
 * profileCounter selects the page: 0 is the best-scores table and k shows profileNames[k - 1].
 * Profile names are read once, in loadRecords, from the keys of ProfileManager's profile map.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.game.gridpuzzle.buttons.BackButton;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

import java.util.ArrayList;

public class Statistics extends PGFSceneElement {

	BackButton backbutton;
	Text t;
	TextWrapped text;
	Character2D background, board;
	int profileCounter = -1;
	String profileName;
	Object[] profileNames;
	int numScores = 3;
	float scrollAmount = 20;

	/**
	 * Holds only the current page's elements, so killAllChild can clear a page without touching
	 * the fixed controls.
	 */
	PGFSceneElement container = new PGFSceneElement();

	public Statistics() {
		addElement(container);
		// Records must load before the first page because showProfile indexes profileNames.
		loadRecords();
		// -1 lets the first showNextProfile step to 0, the best-scores page.
		profileCounter = -1;
		showNextProfile(); // show highscores
		addTopBarControls();
		Buttons();
	}

	protected void loadRecords() {
		ProfileManager.getInstance().loadRecords();
		profileNames = ProfileManager.getInstance().profiles.getProfiles()
				.keySet().toArray();
		for(Object s:profileNames){
			String profileName = (String)s;
			System.out.println("Profile: "+profileName);
		}

	}

	protected void addTopBarControls() {
		Character2D topBar = new Character2D(0, Helper.getScreenHeight() - 80,
				Helper.getScreenWidth(), 80, 4, ConstantAsset.TopBar);
		addElement(topBar);
		// Right arrow sits 135 from the right edge, vertically centred on the 80-high bar, since
		// 36.45 is half of the 72.9 height.
		Button b = new ButtonGlowRed(Helper.getScreenWidth() - 135,
				topBar.getY() + topBar.getH() / 2 - 36.45F, 58.5f, 72.9f, 5,
				ConstantAsset.arrow) {

			@Override
			public void onHit() {
				super.onHit();
				showNextProfile();
			}

		};
		addElement(b);
		// The left arrow sits one button width (58.5) left of the right one and is mirrored in
		// init to point the other way.
		b = new ButtonGlowRed(Helper.getScreenWidth() - 135 - 58.5f,
				topBar.getY() + topBar.getH() / 2 - 36.45F, 58.5f, 72.9f, 5,
				ConstantAsset.arrow) {

			@Override
			public void init() {
				super.init();
				setFlipX(true);
			}

			@Override
			public void onHit() {
				super.onHit();
				showPrevProfile();
			}

		};
		addElement(b);

	}

	protected void showNextProfile() {
		container.killAllChild();
		// Wraps after the last profile: with two profiles the counter runs 0, 1, 2, then 3 exceeds
		// the size and returns to 0.
		profileCounter++;
		if (profileCounter > ProfileManager.getInstance().profiles
				.getProfiles().size()) {
			profileCounter = 0;
		}
		if (profileCounter == 0)
			showBestScores();
		else {
			showProfile(profileCounter - 1);
		}

	}

	protected void showPrevProfile() {
		container.killAllChild();
		profileCounter--;
		// Going below zero wraps to the last profile page, whose counter equals the profile count.
		if (profileCounter < 0) {
			profileCounter = ProfileManager.getInstance().profiles
					.getProfiles().size();
		}
		if (profileCounter == 0)
			showBestScores();
		else {
			showProfile(profileCounter - 1);
		}

	}

	protected void showProfile(int profileCounter) {
		// Takes the zero-based profile index, so callers pass profileCounter - 1.
		profileName = (String) profileNames[profileCounter];
		System.out.println("Showing next profile: "+profileName);
		loadImages();
		addTitle("PROFILE: " + profileName.toUpperCase());
		Intro();
		WriteProfileScores(ProfileManager.getInstance().profiles
				.getProfile(profileName).getScores());
	}

	protected void showBestScores() {
		System.out.println("Showing Best Scores");
		addTitle("BEST SCORES");
		WriteBestScores();
	}

	
	
	public void WriteBestScores() {
		// Score box is inset 80 on each side and starts 130 from the bottom.
		Character2D scoreBox=new Character2D(80, 130, Helper.getScreenWidth() - 160,
				Helper.getScreenHeight() - 300, 1, ConstantAsset.POEM_BOX);
		container.addElement(scoreBox);
		


		// Header columns sit at box x + 180, 480 and 880 on y 580; the rows below use offsets 200,
		// 500 and 915.
		text = new TextWrapped(scoreBox.getX()+180, 580, 50, 15, 2, "bestScore",
				"data/font/BLASTER.TTF", "GAME MODE", false,
				Helper.getScreenWidth(), false);
		text.getColor().set(1, 1, 1, 1);
		container.addElement(text);
		text = new TextWrapped(scoreBox.getX()+180+300, 580, 50, 15, 2, "bestScore",
				"data/font/BLASTER.TTF", "PROFILE NAME", false,
				Helper.getScreenWidth(), false);
		text.getColor().set(1, 1, 1, 1);
		container.addElement(text);
		text = new TextWrapped(scoreBox.getX()+180+700, 580, 50, 15, 2, "bestScore",
				"data/font/BLASTER.TTF", "SCORE", false, Helper.getScreenWidth(),
				false);
		text.getColor().set(1, 1, 1, 1);
		container.addElement(text);
		
		
		int i = 0;
		// One row per game mode in enum order, each 73 lower than the last starting at 500: the
		// third mode (i = 2) lands at 354.
		for (PuzzleGame.GameMode mode : PuzzleGame.GameMode.values()) {
			float score = ProfileManager.getInstance().bestScores
					.getHighestScore(mode);
			String name = ProfileManager.getInstance().bestScores
					.getHighestProfileName(mode);
			text = new TextWrapped(scoreBox.getX()+200, 500 - i * 73, 50, 15, 2, "bestScore",
					"data/font/BLASTER.TTF", mode + "", false,
					Helper.getScreenWidth(), false);
			text.getColor().set(1, 1, 1, 1);
			container.addElement(text);
			text = new TextWrapped(scoreBox.getX()+180+320, 500 - i * 73, 50, 15, 2, "bestScore",
					"data/font/BLASTER.TTF", name, false,
					Helper.getScreenWidth(), false);
			text.getColor().set(1, 1, 1, 1);
			container.addElement(text);
			text = new TextWrapped(scoreBox.getX()+180+735, 500 - i * 73, 50, 15, 2, "bestScore",
					"data/font/BLASTER.TTF", (int) score + "",
					false, Helper.getScreenWidth(), false);
			text.getColor().set(1, 1, 1, 1);
			container.addElement(text);
			i++;
		}
	}

	public void loadImages() {
		background = new Character2D(0, 0, Helper.getScreenWidth(),
				Helper.getScreenHeight(), 0, "data/gridpuzzle/bg.png");
		container.addElement(background);

		// Four boards in a 2x2 layout: left column at half width - 525.2, right column at half
		// width + 74.8, rows at y 450 and 100.
		board = new Character2D(Helper.getScreenWidth() / 2 - 580 + 54.8f, 450,
				438.4f, 254f, 0, ConstantAsset.POEM_BOX);
		// Each board's scroll signs follow its quadrant (x positive on the left, negative on the
		// right; y negative on the top row, positive on the bottom), the same signs Intro and
		// WriteProfileScores give that quadrant's label and scores.
		board.scroll(scrollAmount, -scrollAmount);
		container.addElement(board);

		board = new Character2D(Helper.getScreenWidth() / 2 - 580 + 54.8f, 100,
				438.4f, 254f, 0, ConstantAsset.POEM_BOX);
		container.addElement(board);
		board.scroll(scrollAmount, scrollAmount);

		board = new Character2D(Helper.getScreenWidth() / 2 + 20 + 54.8f, 450,
				438.4f, 254f, 0, ConstantAsset.POEM_BOX);
		container.addElement(board);
		board.scroll(-scrollAmount, -scrollAmount);
		// The right-column boards are mirrored.
		board.setFlipX(true);

		board = new Character2D(Helper.getScreenWidth() / 2 + 20 + 54.8f, 100,
				438.4f, 254f, 0, ConstantAsset.POEM_BOX);
		board.setFlipX(true);
		board.scroll(-scrollAmount, scrollAmount);

		container.addElement(board);

	}

	public void Intro() {

		// Mode labels go NORMAL top-left, HARD bottom-left, TIME top-right and QUICK TRIAL
		// bottom-right, matching the board quadrants.
		t = new Text(225, Helper.getScreenHeight() - 120, 40, 35, "g",
				"data/font/BLASTER.TTF", "NORMAL MODE", 1);
		t.getColor().set(1, 1, 1, 1);
		container.addElement(t);
		t.scroll(scrollAmount, -scrollAmount);

		t = new Text(245, 330, 40, 35, "g", "data/font/BLASTER.TTF",
				"HARD MODE", 1);
		t.scroll(scrollAmount, scrollAmount);
		t.getColor().set(1, 1, 1, 1);
		container.addElement(t);

		t = new Text(Helper.getScreenWidth() / 2 + 225,
				Helper.getScreenHeight() - 120, 40, 35, "g",
				"data/font/BLASTER.TTF", "TIME MODE", 1);
		t.scroll(-scrollAmount, -scrollAmount);
		t.getColor().set(1, 1, 1, 1);
		container.addElement(t);

		t = new Text(Helper.getScreenWidth() / 2 + 235, 330, 40, 35, "g",
				"data/font/BLASTER.TTF", "QUICK TRIAL", 1);
		t.scroll(-scrollAmount, scrollAmount);
		t.getColor().set(1, 1, 1, 1);
		container.addElement(t);

	}

	protected void addTitle(String title) {
		t = new Text(125, Helper.getScreenHeight() - 30, 40, 15, "hi",
				"data/font/BLASTER.TTF", title, 1);
		// Centred horizontally only.
		t.setCentered(true, false);
		t.getColor().set(1, 1, 1, 1);
		container.addElement(t);
	}

	public void Buttons() {
		backbutton = new BackButton(50, 20, 325, 84, 1);
		addElement(backbutton);
	}

	/**
	 * scores is read as four groups at offsets 0, 5, 10 and 15, three entries each, so the list
	 * needs at least 18 entries or get throws IndexOutOfBoundsException. Each group is drawn in
	 * the quadrant of the matching Intro label, rows 40 apart.
	 */
	public void WriteProfileScores(ArrayList<Float> scores) {
		for (int i = 0; i < numScores; i++) {
			float score = scores.get(i);
			text = new TextWrapped(270, 600 - i * 40, 32, 25, 2, "scortime",
					"data/font/BLASTER.TTF", (i + 1) + ".             "
							+ (int) score, false, Helper.getScreenWidth(),
					false);
			text.getColor().set(1, 1, 1, 1);
			container.addElement(text);
			text.scroll(scrollAmount, -scrollAmount);
		}

		for (int i = 0; i < numScores; i++) {
			float score = scores.get(i + 5);
			text = new TextWrapped(270, 250 - i * 40, 80, 25, 2, "scortime",
					"data/font/BLASTER.TTF", (i + 1) + ".             "
							+ (int) score, false, Helper.getScreenWidth(),
					false);
			text.getColor().set(1, 1, 1, 1);
			container.addElement(text);
			text.scroll(scrollAmount, scrollAmount);
		}

		for (int i = 0; i < numScores; i++) {
			float score = scores.get(i + 10);
			text = new TextWrapped(Helper.getScreenWidth() / 2 + 240,
					600 - i * 40, 32, 25, 2, "scortime",
					"data/font/BLASTER.TTF", (i + 1) + ".             "
							+ (int) score, false, Helper.getScreenWidth(),
					false);
			text.getColor().set(1, 1, 1, 1);
			container.addElement(text);
			text.scroll(-scrollAmount, -scrollAmount);

		}

		for (int i = 0; i < numScores; i++) {
			// The last group shows score / 1000 and score % 1000 joined by a colon: 65432 gives
			// "65:432".
			float score = scores.get(i + 15);
			text = new TextWrapped(Helper.getScreenWidth() / 2 + 240,
					245 - i * 40, 30, 30, 2, "scortime",
					"data/font/BLASTER.TTF", (i + 1) + ".             "
							+ (int) (score / 1000) + ":"
							+ (int) (score % 1000), false,
					Helper.getScreenWidth(), false);
			text.getColor().set(1, 1, 1, 1);
			container.addElement(text);
			text.scroll(-scrollAmount, scrollAmount);
		}
	}
}
