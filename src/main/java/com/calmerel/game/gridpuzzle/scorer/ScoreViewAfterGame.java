/*
 * Builds the end-of-game score panel: level and stage label, game type, score, time, a
 * letter-grade badge, and accuracy and error lines. Every element is positioned relative to the
 * panel's own frame. The accuracy and error figures come from static fields, so the caller must
 * set them before constructing the panel. A Scroller wraps the panel with the game-over box image
 * and slides it onto the screen.
 */
package com.calmerel.game.gridpuzzle.scorer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.grade.StageGrade;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Scroller;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class ScoreViewAfterGame extends Character2D {
	TextWrapped tScore;
	TextWrapped tVal1;
	TextWrapped tVal2;
	TextWrapped tType;
	TextWrapped tTime;
	TextWrapped tVal3;
	TextWrapped tLevelStage;
	int level, stage;

	/**
	 * Read only when the constructor runs. Setting them afterwards does not change a panel that is
	 * already shown.
	 */
	public static float scoreAccuracy, scoreError;
	public Scroller scroller;

	public ScoreViewAfterGame(int score, String grade, String type, int z, int level, int stage, String time) {
		// The panel starts off-screen to the left, at x = -507. The tween at the end of the
		// constructor slides it into view.
		super(-100 - 407, Helper.getScreenHeight() / 2f - 262 + 70, 647, 461, z, null);
		this.z = z;
		this.level = level;
		this.stage = stage;

		// The level and stage are joined with a dot, so level 3, stage 7 reads "3.7".
		tLevelStage = new TextWrapped(getX(), getY() + getH() - 60, 90, 90, this.z + 2, "tLevelStage ", ConstantAsset.BUTTON_FONT_PATH,
				level + "." + stage, true, getW() - 60, false);
		tLevelStage.setColor(1f, 1f, 1f, 1f);
		tLevelStage.setAlignment(BitmapFont.HAlignment.RIGHT);
		tLevelStage.setAw(50);
		addElement(tLevelStage);

		tScore = new TextWrapped(getX(), getY() + 265, 30, 30, this.z + 2, "gamescore ", ConstantAsset.BUTTON_FONT_PATH, "Score   " + score, true,
				getW() - 60, false);
		tScore.setColor(1f, 1f, 1f, 1f);
		tScore.setAlignment(BitmapFont.HAlignment.RIGHT);
		addElement(tScore);

		tType = new TextWrapped(getX(), getY() + 320, 45, 45, this.z + 2, "gametType ", ConstantAsset.BUTTON_FONT_PATH, type, true, getW() - 60,
				false);
		tType.setColor(1f, 1f, 1f, 1f);
		tType.setAlignment(BitmapFont.HAlignment.RIGHT);
		addElement(tType);

		tTime = new TextWrapped(getX(), getY() + 230, 30, 30, this.z + 2, "gametType ", ConstantAsset.BUTTON_FONT_PATH, "Time   " + time + " s",
				true, getW(), false);
		tTime.setColor(1f, 1f, 1f, 1f);
		tTime.setAlignment(BitmapFont.HAlignment.CENTER);
		// Timed games never add the time line. It is still created and repositioned below, but it
		// is not shown.
		if (!type.equals("Timed")) {
			addElement(tTime);
		}

		// An anonymous StageGrade subclass draws the grade letter in the grade font, centred on
		// the badge.
		StageGrade sg = new StageGrade(70 + getX(), getY() + getH() - 220, 148.5f, 127.5f, getZ() + 1, grade) {
			@Override
			public void addGrade() {
				// An empty grade is shown as "-" instead of a blank badge.
				if (this.grade.equals("")) {
					this.grade = "-";
				}
				gradeTxt = new Text(getX(), getY() - 35, 65, 65, "gradeTextzzzzzzszzzzsszz", ConstantAsset.GRADE_FONT_PATH, this.grade.toUpperCase(),
						this.z + 1);
				gradeTxt.setColor(Color.WHITE);
				gradeTxt.setAw(45);

				addElement(gradeTxt);
			}

			@Override
			public void step() {
				// The text is repositioned only after it is initialized, so its width and height
				// are valid when centring.
				if (gradeTxt.isInitialized()) {
					gradeTxt.setX(getX() + getW() / 2 - gradeTxt.getW() / 2+10);
					gradeTxt.setY(getY() + getH() - gradeTxt.getH() / 2-10);
				}
			}

		};
		addElement(sg);

		float accuracyGain = calculateAccuracyGain();
		// Accuracy is rounded to two decimals, so 87.456 shows as "87.46 %".
		tVal1 = new TextWrapped(getX(), getY() + 170, 30, 30, this.z + 2, "gametVal1 ", ConstantAsset.BUTTON_FONT_PATH, "Accuracy   " + String.format("%.2f", accuracyGain) + " %", true, getW(), false);
		tVal1.setColor(1f, 1f, 1f, 1f);
		tVal1.setAlignment(BitmapFont.HAlignment.CENTER);
		addElement(tVal1);

		
		float errorPerGameGain=calculateErrorPerGameGain();
		// The error value is added as a raw float, so 2 errors show as "2.0".
		tVal2 = new TextWrapped(getX(), getY() + 120, 30, 30, this.z + 2, "gametVal2 ", ConstantAsset.BUTTON_FONT_PATH, "Errors   " +errorPerGameGain , true, getW(), false);
		tVal2.setColor(1f, 1f, 1f, 1f);
		tVal2.setAlignment(BitmapFont.HAlignment.CENTER);
		addElement(tVal2);

	    tTime.setX(getX());
		tTime.setY(getY() + 70);
		// Fun-mode profiles hide the accuracy, error and score lines. The time line moves up from
		// +70 to +130 to fill the gap.
		if (ProfileManager.getInstance().getCurrentProfile().getProfileModeIsFun()) {
			tVal1.setVisible(false);
			tVal2.setVisible(false);
			tScore.setVisible(false);
			tTime.setY(getY() + 130);
		}
		// The scroller wraps the whole panel and uses the game-over box image as its backdrop.
		// Both scroll directions are turned off, so it only acts as a sliding frame.
		scroller = new Scroller(this);
		addElement(scroller);
		scroller.setZ(3);
		scroller.setImagePath(ConstantAsset.GAME_OVER_BOX);
		scroller.setScrollHorizontal(false);
		scroller.setScrollVertical(false);
		// Moves the scroller to x = 20 over 0.5 and keeps its current y.
		TweenPresetsCharacter2D.moveTo(scroller, 20, scroller.getY(), 0.5f);
		System.err.println("######################### showing the scoreboard");
	}

	
	/**
	 * Returns the static value as it is, with no per-game arithmetic.
	 */
	private float calculateErrorPerGameGain() {
		return scoreError;
	}

	private float calculateAccuracyGain() {
		return scoreAccuracy;
	}
}
