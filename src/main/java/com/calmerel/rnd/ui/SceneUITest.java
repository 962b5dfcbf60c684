/*
 * Builds a test scene with a drawer list, a button that loads another scene, a button that
 * switches its color between white and blue, and a deactivated character that logs when it is
 * activated. The list is filled with a button, blank characters and texts. step then adds one new
 * text and one new character to the list each time more than 100 of step time has built up, six
 * times in all.
 */
package com.calmerel.rnd.ui;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.Text;

public class SceneUITest extends PGFSceneElement {

	long accum = 0;
	int count = 0;

	public SceneUITest() {
		super();
		addListTest();
		Button c = new Button(10, 10, 200, 200, 1) {
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer,
					int button) {
				if (checkHit(screenX, screenY)) {
					Helper.LoadScene(new SceneUIMine());
					return true;
				}
				return false;
			}
		};
		this.addElement(c);

		Button c1 = new Button(10, 310, 200, 200, 1) {
			@Override
			public void init() {
				super.init();
				enableTouch(false);
			}
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer,
					int button) {
				if (checkHit(screenX, screenY)) {
					// Any color other than white switches to white.
					if (this.getColor().equals(Color.WHITE))
						this.setColor(Color.BLUE);
					else
						this.setColor(Color.WHITE);
					return true;
				}
				return false;
			}
		};
		this.addElement(c1);

		Character2D cc = new Character2D() {
			public void activate() {
				super.activate();
				Helper.printDebug("activate is being called", 2);
			};
		};
		this.addElement(cc);
		// The character is deactivated right after being added, so the override logs only if
		// activate is called later.
		cc.deactivate();

	}
	ListDrawer listElement;

	public void init() {

	}

	void addListTest() {
		// The drawer starts at (400, 0) and opens to (400, 500); a pad of 30 separates the items.
		listElement = new ListDrawer(400, 0, 300, 500, 0, 400, 500);
		listElement.setPadBetweenElements(30);
		this.addElement(listElement);

		Character2D c = new Button(10, 100, 500, 100, 2) {
			public boolean touchDown(int screenX, int screenY, int pointer,
					int button) {
				if (checkHit(screenX, screenY)) {
					this.setColor(Color.RED);
				} else {
					this.setColor(Color.WHITE);
				}
				// The color only shows whether the press hit; the superclass still handles the
				// press.
				return super.touchDown(screenX, screenY, pointer, button);
			};
		};

		listElement.push(c);

		for (int i = 0; i < 4; i++) {
			Character2D c1 = new Character2D(10, 100, 500, 100, 2);
			// A left margin of 200 places this character 200 to the right of the container's left
			// edge.
			listElement.push(c1, 200, 0, 0, 0);
			Text text = new Text(10, 10, "arial", "This is a sample text");
			text.setZ(3);
			listElement.push(text);
			Text text1 = new Text(10, 10, "arial",
					"Ow! This is just another sample text and its not important :)");
			text1.setZ(3);
			listElement.push(text1, 0, 0, 0, 0);
		}
	}

	@Override
	public void step() {
		super.step();
		accum += Helper.getStepTime();
		// The check passes for count 0 through 5, so six pairs are added, and accum restarts from
		// 0 after each one.
		if (accum > 100 && count <= 5) {
			count++;
			accum = 0;

			Text text = new Text(10, 10, "arial", count
					+ " New: This is a sample text");
			Helper.printDebug("Text: " + text.getText(), 2);
			text.setZ(3);
			listElement.push(text);

			Character2D c1 = new Character2D(10, 100, 500, 100, 2);
			listElement.push(c1, 200, 0, 0, 0);

		}
	}
}
