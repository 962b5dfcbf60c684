/*
 * Shows quick-play best and current scores near the top-right and keeps a win streak that code
 * holding the "hud" field reaches through its FSHud subscription. The text holders are built only
 * in quick play, and each step rewrites their text from the profile's best scores. saveScore
 * records the streak in the profile in quick play; otherwise, when no hint was used, it defers to
 * the game's scorer.
 */
package com.calmerel.game.gridpuzzle;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

public class HUD extends PGFSceneElement implements FSHud {
	
	/**
	 * These are assigned inside the wrappers' init rather than the constructor, so they stay null
	 * until that init runs and are never created outside quick play.
	 */
	Text textCurrentScore;
	Text textHighestScore;
	float win_streak = 0;
	float highScore = 0;
	PuzzleGame puzgame;
	Character2D txtHighScore;
	Character2D txtCurrentScore;

	public HUD(PuzzleGame puzzlegame) {
		addFields();

		this.puzgame = puzzlegame;
		// Both branches build the same two elements, 110 and 170 below the top edge. They differ
		// only in the best-score text's fourth argument, which is 25 instead of 40 outside
		// QuickTrial.
		if (puzzlegame.quickPlay) {
			if(puzgame.gameMode == PuzzleGame.GameMode.QuickTrial)
			{
			txtHighScore = new Character2D(1450, Helper.getScreenHeight() - 110, 40, 40, 2, null)
			{
				@Override
				public void init() {
					super.init();
					textHighestScore = new Text(1450, Helper.getScreenHeight()- 110, 40, 40,
							"hsud", "data/font/BLASTER.TTF", "", 2);
					textHighestScore.getColor().set(Color.WHITE);
					addElement(textHighestScore);
				}
			};
			addElement(txtHighScore);

			txtCurrentScore = new Character2D(1450, Helper.getScreenHeight() - 170, 40, 40, 2, null)
			{
				@Override
				public void init() {
					super.init();
					textCurrentScore = new Text(1450, Helper.getScreenHeight() - 170, 40, 40,
							"hsud", "data/font/BLASTER.TTF", "", 2);
					textCurrentScore.getColor().set(Color.WHITE);
					addElement(textCurrentScore);
				}
			};
			addElement(txtCurrentScore);
			}
			else
			{
				txtHighScore = new Character2D(1450, Helper.getScreenHeight() - 110, 40, 40, 2, null)
				{
					@Override
					public void init() {
						super.init();
						textHighestScore = new Text(1450, Helper.getScreenHeight()- 110, 40, 25,
								"hsud", "data/font/BLASTER.TTF", "", 2);
						textHighestScore.getColor().set(Color.WHITE);
						addElement(textHighestScore);
					}
				};
				addElement(txtHighScore);

				txtCurrentScore = new Character2D(1450, Helper.getScreenHeight() - 170, 40, 40, 2, null)
				{
					@Override
					public void init() {
						super.init();
						textCurrentScore = new Text(1450, Helper.getScreenHeight() - 170, 40, 40,
								"hsud", "data/font/BLASTER.TTF", "", 2);
						textCurrentScore.getColor().set(Color.WHITE);
						addElement(textCurrentScore);
					}
				};
				addElement(txtCurrentScore);			
			}
		}
	}

	@Override
	public void init() {
		super.init();
		// Each init starts the streak back at 0.
		resetWinStreak();
	}

	/**
	 * Creates the "hud" field with an FSHud subscription line and subscribes this HUD to it, so
	 * the streak calls can reach it through the field.
	 */
	private void addFields() {
		new Field("hud") {
			@Override
			public void defineSubscriptionLines() {
				addSubscriptionLine(FSHud.class);
			}
		};
		Field.getField("hud").subscribe(FSHud.class, this);
	}

	@Override
	public void resetWinStreak() {
		win_streak = 0;
	}

	/**
	 * The mode argument is used only on the non-quick-play path. A quick-play game records the
	 * streak under "trial" and then saves the profile.
	 */
	public void saveScore(String mode) {
		if (puzgame.quickPlay) {

			ProfileManager.getInstance().bestScores.recordScore("trial", puzgame.getGameMode(), win_streak);
			ProfileManager.getInstance().saveRecords();
		}
		if (!(puzgame.quickPlay) && !(puzgame.usedHint))
			puzgame.scorer.saveScore(mode);
	}

	@Override
	public void addWinStreak() {
		win_streak += 1f;

	}

	public void setWinStreak(float f) {
		win_streak = f;
	}

	@Override
	public void step() {
		super.step();
		// The text elements exist only in quick play, so this early return keeps step away from
		// the null fields.
		if (!puzgame.quickPlay)
			return;
		highScore = ProfileManager.getInstance().bestScores.getHighestScore(puzgame.gameMode);
		if(puzgame.gameMode == PuzzleGame.GameMode.QuickTrial) {
			// Divides the stored best by 1000, keeps two decimals and swaps the point for a colon,
			// so 12340 becomes "12.34" and then "12:34".
			String highestScore = String.format("%.2f", ((float)highScore/1000)).replace(".",":");
			textHighestScore.setText("Best Time : "+ highestScore);
			textCurrentScore.setText("");
		}
		else
		{
			textHighestScore.setText("Best Streak : " + (int) highScore);
			textCurrentScore.setText("Current Streak : " + (int) win_streak);
		}

			
	}

}
