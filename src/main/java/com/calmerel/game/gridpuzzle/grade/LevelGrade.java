/*
 * Shows a grade badge: a sprite from the GRADE asset with the grade string drawn on top in white
 * upper-case text. An empty grade is shown as "?", and each step the label is re-centred on the
 * badge.
 */
package com.calmerel.game.gridpuzzle.grade;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;

public class LevelGrade extends Character2D {
	public LevelGrade(float x, float y, float w, float h, int z, String grade) {
		super(x, y, w, h, z, ConstantAsset.GRADE);
		System.err.println("GRADEZZZ: "+grade);
		this.grade = grade;
		addGrade();
	}

	public Text gradeTxt;
	public String grade;

	public void addGrade() {
		// grade must not be null here, because equals is called on it.
		if (grade.equals("")) {
			grade = "?";
		}
		System.err.println("GRADEZZZ: "+grade);
		gradeTxt = new Text(getX(), getY(), 45, 45, "gradeTextzzzzzz",
				ConstantAsset.GRADE_FONT_PATH, grade.toUpperCase(), z + 1);
		gradeTxt.setColor(Color.WHITE);
		addElement(gradeTxt);
	}

	@Override
	public void step() {
		super.step();
		if (gradeTxt.isInitialized()) {
			// The label is centred horizontally on the badge. For example, x 100, w 80 and label
			// width 30 give 100 + 40 − 15 = 125.
			gradeTxt.setX(getX() + getW() / 2f - gradeTxt.getW() / 2f);
			gradeTxt.setY(getY() + getH() - gradeTxt.getH() / 2f);
		}
	}

}
