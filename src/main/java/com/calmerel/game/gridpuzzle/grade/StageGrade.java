/*
 * Builds the same badge as LevelGrade: a GRADE sprite with the grade in white upper-case text, "?"
 * for an empty grade, and the label kept centred every step.
 */
package com.calmerel.game.gridpuzzle.grade;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

public class StageGrade extends Character2D {
	public StageGrade(float x, float y, float w, float h, int z, String grade) {
		super(x, y, w, h, z, ConstantAsset.GRADE);
		this.grade = grade;
		addGrade();
	}

	public Text gradeTxt;
	public String grade;

	public void addGrade() {
		if (grade.equals("")) {
			grade = "?";
		}
		gradeTxt = new Text(getX(), getY(), 45, 45, "gradeTextzzzzzz",
				ConstantAsset.GRADE_FONT_PATH, grade.toUpperCase(), z + 1);
		gradeTxt.setColor(Color.WHITE);
		addElement(gradeTxt);
	}

	@Override
	public void step() {
		super.step();
		if (gradeTxt.isInitialized()) {
			// Puts the label's vertical middle on the badge's top edge: y + h − labelH/2, so half
			// the label rises above the badge.
			gradeTxt.setX(getX() + getW() / 2f - gradeTxt.getW() / 2f);
			gradeTxt.setY(getY() + getH() - gradeTxt.getH() / 2f);
		}
	}

}
