/*
 * On init, adds a test tooltip, loads the UI test scene and creates a bare character whose courses
 * are advanced on every step.
 */
package com.calmerel.rnd.ui;

import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.rnd.ui.toolTips.TestToolTip;

public class UITestController extends Element {
	Character2D c;

	public UITestController() {

	}

	@Override
	public void init() {
		this.addElement(new TestToolTip());
		Helper.LoadScene(new SceneUITest());
		c = new Character2D();
	}

	@Override
	public void step() {
		super.step();
		c.stepCourses();
	}
}
