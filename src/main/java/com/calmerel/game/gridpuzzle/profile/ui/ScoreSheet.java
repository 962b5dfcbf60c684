/*
 * Builds two mirrored panels of statistics read from the current profile. The sheet itself is the
 * left panel, titled "Progression", with level and stage. A flipped copy on the right, titled
 * "Scores", shows total streaks, score and average. Each panel keeps its own row counter, so rows
 * stack 65 apart in the order they are added.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

public class ScoreSheet extends Character2D
{
	static float wFactor = 0.45f;
	static float hFactor = 0.5f;
	static float padX = 60f;

	Character2D currentBack;

	int orderCareer = 0, orderCurrent = 0;
	float padBetweenScores = 65f;

	public ScoreSheet()
	{
		// The panel is 45% of screen width and half of screen height, vertically centered and
		// offset by 25. For a 720-high screen, y = 360 + 25 - 180 = 205.
		super(50, (Helper.getScreenHeight() / 2) + 25 - (float) ((Helper.getScreenHeight() * hFactor) / 2),
				wFactor * Helper.getScreenWidth(), hFactor * Helper.getScreenHeight(),
				2, ConstantAsset.POEM_BOX);

		addCurrentStatus();
		addCareerStatus();
	}

	protected void addCareerStatus()
	{
		Text text;

		text = new Text(getX() + padX, getTop() - 60, 55, 40, "scoretitle", ConstantAsset.BUTTON_FONT_PATH,
				"Progression", getZ() + 1);
		text.getColor().set(Color.WHITE);
		addElement(text);

		addCareerScore("Level: "
				+ ProfileManager.getInstance().getCurrentProfile().getLevelData().level);
		// Stage shows currentStreakIndex over the number of entries in currentStreak.
		addCareerScore("Stage: "
				+ ProfileManager.getInstance().getCurrentProfile().getLevelData().currentStreakIndex + "/"
				+ ProfileManager.getInstance().getCurrentProfile().getLevelData().currentStreak.size());
	}

	protected void addCurrentStatus()
	{
		Text text;

		// The right panel mirrors the left with a 50 margin: for a 1280-wide screen, x = 1280 -
		// 576 - 50 = 654. It must exist before addCurrentScore, which reads its x.
		currentBack = new Character2D((Helper.getScreenWidth() - (Helper.getScreenWidth() * wFactor)) - 50, getY(),
				Helper.getScreenWidth() * wFactor, Helper.getScreenHeight() * hFactor,
				2, ConstantAsset.POEM_BOX);
		currentBack.setFlipX(true);
		addElement(currentBack);

		text = new Text(currentBack.getX() + padX, getTop() - 60, 40, 40, "scoretitle",
				ConstantAsset.BUTTON_FONT_PATH, "Scores", getZ() + 1);
		text.getColor().set(Color.WHITE);
		addElement(text);

		addCurrentScore("Total Streaks: "
				+ ProfileManager.getInstance().getCurrentProfile().getLevelData().streakPlayedTotal);
		addCurrentScore("Score: " + ProfileManager.getInstance().getCurrentProfile().score);

		int spt = ProfileManager.getInstance().getCurrentProfile().getLevelData().streakPlayedTotal;
		// Zero streaks gives an average of 0 instead of dividing by zero.
		float avg = spt == 0 ? 0 : ProfileManager.getInstance().getCurrentProfile().score
				/ ProfileManager.getInstance().getCurrentProfile().getLevelData().streakPlayedTotal;

		addCurrentScore("Average: " + avg);
	}

	private void addCareerScore(String scoreString)
	{
		// Row n sits at getTop() - 150 - n x 65, so the first two rows are 150 and 215 below the
		// top.
		Text text = new Text(getX() + padX, getTop() - 150 - orderCareer * padBetweenScores, 40, 30, "scoresheet",
				ConstantAsset.BUTTON_FONT_PATH, scoreString, getZ() + 1);
		text.getColor().set(Color.WHITE);
		addElement(text);

		orderCareer++;
	}

	private void addCurrentScore(String scoreString)
	{
		Text text = new Text(currentBack.getX() + padX, getTop() - 150 - orderCurrent * padBetweenScores, 30, 30,
				"scoresheet", ConstantAsset.BUTTON_FONT_PATH, scoreString, getZ() + 1);
		text.getColor().set(Color.WHITE);
		addElement(text);

		orderCurrent++;
	}
}
