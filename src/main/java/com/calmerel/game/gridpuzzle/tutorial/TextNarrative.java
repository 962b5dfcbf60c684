/*
 * A dialogue panel that reveals narration text a character at a time, with an optional background
 * box and an animated figure beside it. narrate() loads the text, shows the speed-up hint and
 * activates an invisible tap area. Each tap moves animMode from NORMAL through FAST (optional) and
 * SHOW_ALL to FINISHED, shortening the text's stepping time on the way. When the reveal ends, the
 * continue hint replaces the speed-up hint, and narration either waits for one more tap or ends at
 * once. It then calls the overridable onNarrationFinished hook.
 */
package com.calmerel.game.gridpuzzle.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.image.ImageSequence;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class TextNarrative extends Character2D {

	public enum AnimMode {
		NORMAL, FAST, SHOW_ALL, FINISHED
	}

	/**
	 * Font size for the narration text; it also sets the text element's height and is appended to
	 * its id.
	 */
	int fw = 25;

	public AnimMode animMode = AnimMode.NORMAL;

	/**
	 * When false, the first tap skips FAST and goes straight to SHOW_ALL.
	 */
	boolean isFastNeeded = true;

	/**
	 * Whether one more tap is needed once the text is fully shown; when false, the narration ends
	 * as soon as the reveal does.
	 */
	boolean tapBtn = true;

	public ImageSequence doctorAnimation;

	Character2D dialogueBox;

	public Character2D doctor, doctorBox;

	public TextWrapped txt;
	public Button btnSkip;
	public Text contTxt, speedTxt;
	public boolean atTop;

	boolean withContinueButton;

	public TextNarrative(float x, float y, float w, float h, int z,
			String backImage, int fontSize, boolean withContinueButton,
			boolean gameTopDown) {
		super(x, y, w, h, z, null);
		this.withContinueButton = withContinueButton;
		fw = fontSize;
		this.atTop = gameTopDown;
		if (backImage != null)
			addDialogueBox(backImage);

		addText();
		// The text must be loaded and initialised before its height is read below.
		txt.load();
		txt.init();
		System.out.println("Text height: " + txt.getH());
		// Works out to getY() + getH()/2 + textHeight/2. For example, getY 100, getH 200 and a
		// text height of 40 give 220.
		txt.setY(getY() + txt.getH() + getH() / 2 - txt.getH() / 2);

		addButton();

		contTxt = new Text(100 + getX(), 50, 30, 30, "cntBtn",
				ConstantAsset.BUTTON_FONT_PATH, "TAP TO CONTINUE", getZ() + 1) {
			@Override
			public void init() {
				super.init();
				// Keeps the continue hint hidden until finishAnimation activates it.
				contTxt.deactivate();
			}
		};
		contTxt.setColor(Color.WHITE);
		addElement(contTxt);

		if (!gameTopDown)
			speedTxt = new Text(10 + getX(), 300, 20, 20, "cntBtn",
					ConstantAsset.BUTTON_FONT_PATH, "TAP TO SPEED UP",
					getZ() + 1) {
			};
		else
			speedTxt = new Text(100, 300, 20, 20, "cntBtn",
					ConstantAsset.BUTTON_FONT_PATH, "TAP TO SPEED UP",
					getZ() + 1) {
			};
		speedTxt.setColor(Color.WHITE);
		addElement(speedTxt);
	}

	private void addDoctor() {
		float ratio = .9f;
		if (!atTop)
			doctorBox = new Character2D(dialogueBox.getX() + 280, 75, 256
					* ratio, 245 * ratio, getZ(), ConstantAsset.DR_BOX);
		else
			doctorBox = new Character2D(dialogueBox.getX() + dialogueBox.getW()
					* 0.8f, 75, 256 * ratio, 245 * ratio, getZ(),
					ConstantAsset.DR_BOX);
		addElement(doctorBox);

		TextWrapped drName = new TextWrapped(doctorBox.getX(),
				doctorBox.getY() + 25, 20, 20, doctorBox.getZ() + 1,
				"nameofthedoctor", ConstantAsset.BUTTON_FONT_PATH, "Dr NONO",
				true, doctorBox.getW(), false);
		addElement(drName);
		drName.setAlignment(BitmapFont.HAlignment.CENTER);

		doctor = new Character2D(doctorBox.getX() + 35, doctorBox.getY() + 40,
				173 * ratio, 189 * ratio, getZ(), ConstantAsset.DR_ANIMATION_PATH + "1.png");
		addElement(doctor);
		
		doctorAnimation = new ImageSequence(doctor, 150, 3, true,
				ConstantAsset.DR_ANIMATION_PATH, "doctorAnimations");
		addElement(doctorAnimation);
	}

	private void addDialogueBox(String backImage) {
		if (!atTop)
			dialogueBox = new Character2D(getX(), getY() - 300, getW(), 400,
					getZ(), backImage);
		else
			dialogueBox = new Character2D(Helper.getScreenWidth() / 2f - getW()
					/ 2, getY() - 300, getW(), 400, getZ(), backImage);
		addElement(dialogueBox);

		dialogueBox.setFlipX(true);
		addDoctor();
	}

	private void addButton() {
		btnSkip = new Button() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer,
					int button) {
				System.out.println("check touch!");
				if (checkHit(screenX, screenY)) {
					System.out.println("im touched!");
					switchAnimSpeed();
					return true;
				}
				return false;
			}
		};
		// With no image, the button is an invisible hit area above the panel. It stays inactive
		// until narrate() activates it.
		btnSkip.setZ(10);
		btnSkip.setImagePath(null);
		addElement(btnSkip);
		btnSkip.deactivate();
	}

	protected void finishAnimation() {
		System.err.println("AISE RE!!");
		txt.setAnimated(false);
		contTxt.activate();
		speedTxt.deactivate();
		if(doctorAnimation != null)
			doctorAnimation.pause();
		// Without a required tap, the narration ends here.
		if (!tapBtn) {
			finishNarration();
		}
	}

	private void addText() {
		txt = new TextWrapped(30 + getX(), getY() - 20, fw, 0, getZ() + 1,
				"TutotialText" + fw, ConstantAsset.BUTTON_FONT_PATH, "", true,
				getW() - 60, false) {
			@Override
			public void onFinished() {
				super.onFinished();
				finishAnimation();
				// Set after finishAnimation, so the next tap leaves the mode at FINISHED and
				// setAnimSpeed ends the narration.
				animMode = AnimMode.FINISHED;
			}

			@Override
			public void step() {
				super.step();
			}
		};
		txt.setColor(Color.WHITE);

		addElement(txt);

		txt.setAlignment(BitmapFont.HAlignment.LEFT);
	}

	protected long getAnimSpeed() {
		// NORMAL steps every 35 and FAST every 10. SHOW_ALL and FINISHED return 0, which
		// setAnimSpeed reads as "show everything now".
		return animMode == AnimMode.NORMAL ? 35 : animMode == AnimMode.FAST
				? 10
				: 0;
	}

	/**
	 * Each call moves one stage forward. A tap in FINISHED leaves the mode unchanged, but
	 * setAnimSpeed still ends the narration.
	 */
	protected void switchAnimSpeed() {
		if (animMode == AnimMode.NORMAL) {
			if (isFastNeeded) {
				animMode = AnimMode.FAST;
			} else
				animMode = AnimMode.SHOW_ALL;

		} else if (animMode == AnimMode.FAST) {
			animMode = AnimMode.SHOW_ALL;
		} else if (animMode == AnimMode.SHOW_ALL) {
			animMode = AnimMode.FINISHED;
		}
		setAnimSpeed();
		System.out.println("Switching anim to speed: "
				+ txt.getTextSteppingTime());
	}

	protected void setAnimSpeed() {
		if (animMode == AnimMode.FINISHED) {
			finishNarration();
		} else {
			long as = getAnimSpeed();
			// A zero speed is never passed to the text. The reveal is cut short through
			// finishAnimation instead.
			if (as == 0) {
				finishAnimation();

			} else
				txt.setTextSteppingTime(as);
		}

	}

	protected void finishNarration() {
		contTxt.deactivate();
		// The hook only runs when the panel was built with a background image, because only that
		// path creates doctorAnimation.
		if (doctorAnimation != null)
			onNarrationFinished();
		btnSkip.deactivate();
	}

	public void narrate(String text, boolean tapButton) {
		tapBtn = tapButton;
		// Resets to NORMAL so that the setAnimSpeed call below applies the slow stepping time to
		// each new text.
		animMode = AnimMode.NORMAL;
		txt.setAnimated(true);
		txt.setText(text);
		speedTxt.activate();
		if(doctorAnimation != null)
		doctorAnimation.resume();
		setAnimSpeed();
		btnSkip.activate();
	}

	public void onNarrationFinished() {
	}

	public void onNextClicked() {

	}

	/**
	 * Clears only the text; the hints and the tap area keep their current state.
	 */
	public void clearText() {
		txt.setText("");
		txt.setAnimated(false);
	}
}
