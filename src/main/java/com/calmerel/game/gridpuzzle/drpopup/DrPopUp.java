package com.calmerel.game.gridpuzzle.drpopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.image.ImageSequence;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

/**
 * Doctor dialogue popup: the backdrop, dialogue box, animated doctor and typed text of
 * DrPopUpMainMenu, with an OK button, or NO and YES buttons, under the box. Each button runs
 * okPressed, yesPressed or noPressed, whose default closes the popup through thisDie.
 */
public class DrPopUp extends Character2D{

	public String text;

	public float textW;

	public TextWrapped texts;

	/**
	 * YES on a two-button popup, OK on a one-button popup; btnNo is null on a one-button popup.
	 */
	public ButtonGlowRed btnYes, btnNo;

	public ImageSequence doctorAnimation;

	/**
	 * textW is the font size of the text. The owner (the scene, button or joint that opens the
	 * popup) is not used; the caller adds the popup where it belongs.
	 */
	public DrPopUp(boolean twoButtons, int z, String text, float textW, Object owner) {
		// The frame of DrPopUpMainMenu: 75% of the screen width, centred, in the upper half.
		super(Helper.getScreenWidth() / 8f, Helper.getScreenHeight() / 2f + 100f, Helper.getScreenWidth() * 0.75f, 250, z, null);
		this.text = text;
		this.textW = textW;

		// The backdrop is a button, so it takes the touches meant for what lies under the popup.
		addElement(new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), z, ConstantAsset.DR_DIALOGUE_BG));
		// The backdrop is at z; everything added after it sits at z + 1 or above, the doctor's
		// name at z + 3.
		addDoctor();

		// addText is public and runs from this constructor, so an override sees text and textW but
		// still finds btnYes and btnNo null.
		addText();
		// An override of addText may change text and textW after super.addText(); the shown text
		// follows them.
		texts.setText(this.text);
		texts.fw = this.textW;

		// Buttons are 200 wide: NO spans the centre -220 to -20 and YES +20 to +220, a 40 gap
		// around the middle; OK spans -100 to +100.
		if(twoButtons){
			btnNo = addButton(Helper.getScreenWidth() / 2f - 220, "NO");
			btnYes = addButton(Helper.getScreenWidth() / 2f + 20, "YES");
		} else {
			btnYes = addButton(Helper.getScreenWidth() / 2f - 100, "OK");
		}
	}

	private void addDoctor(){
		Character2D box = new Character2D(getX() + 90, getY() - 50, getW() + 60, getH() + 50, getZ() + 1, ConstantAsset.DR_DIALOGUE_BOX);
		box.setFlipX(true);
		addElement(box);

		// The doctor's portrait at 90% of its art size, at the top left, with his name under it.
		float scale = 0.9f;
		// x is 15 from the screen's left edge, not from the frame's x.
		Character2D portrait = new Character2D(15, getY() - 15, 256 * scale, 245 * scale, getZ() + 1, ConstantAsset.DR_BOX);
		portrait.setFlipX(true);
		addElement(portrait);

		TextWrapped name = new TextWrapped(portrait.getX(), portrait.getY() + 25, 20, 20, getZ() + 3, "nameofthedoctor", ConstantAsset.BUTTON_FONT_PATH, "Dr NONO", true, portrait.getW(), false);
		name.setAlignment(BitmapFont.HAlignment.CENTER);
		addElement(name);

		// The doctor talks, looping his three frames, while the text is typed.
		Character2D doctor = new Character2D(portrait.getX() + 35, portrait.getY() + 40, 173 * scale, 189 * scale, getZ() + 1, ConstantAsset.DR_ANIMATION_PATH + "1.png");
		addElement(doctor);
		doctorAnimation = new ImageSequence(doctor, 150, 3, true, ConstantAsset.DR_ANIMATION_PATH, "doctorAnimations");
		addElement(doctorAnimation);
	}

	/**
	 * Builds texts, typed out in the dialogue box, from text and textW.
	 */
	public void addText(){
		texts = new TextWrapped(getX() + 140, getY() + getH() / 2 + 105, textW, 0, getZ() + 1, "drPopUpText", ConstantAsset.BUTTON_FONT_PATH, text, true, getW() - 20, true){

			@Override
			public void onFinished() {
				super.onFinished();

				// The doctor stops talking once the text is out; whoever types a new text resumes
				// him.
				doctorAnimation.pause();
			}
		};
		texts.setColor(Color.WHITE);
		texts.setTextSteppingTime(30);
		texts.setAlignment(BitmapFont.HAlignment.LEFT);
		addElement(texts);
	}

	/**
	 * A common button under the dialogue box whose label is the ButtonGlowRed text.
	 */
	private ButtonGlowRed addButton(float x, String label){
		ButtonGlowRed button = new ButtonGlowRed(x, getY() - 150, 200, 84, getZ() + 1, ConstantAsset.GRID_COMMON_BUTTON){

			@Override
			public void onHit() {
				// The button's own hit handling runs before buttonPressed, which may kill the
				// popup.
				super.onHit();
				buttonPressed(this);
			}
		};
		button.txt.setText(label);
		addElement(button);
		return button;
	}

	/**
	 * Runs what the pressed button does: NO runs noPressed, YES yesPressed and the single OK
	 * button okPressed.
	 */
	void buttonPressed(Button button){
		// OK is not null, so on a one-button popup it never equals the null btnNo and falls
		// through to okPressed; with two buttons anything but NO counts as YES.
		if(button == btnNo)
			noPressed();
		else if(btnNo != null)
			yesPressed();
		else
			okPressed();
	}

	public void okPressed(){
		thisDie();
	}

	public void yesPressed(){
		thisDie();
	}

	public void noPressed(){
		thisDie();
	}

	/**
	 * How the popup goes away; an override that only deactivates lets restore bring it back.
	 */
	protected void thisDie(){
		die();
	}

	/**
	 * Brings back a popup that was only deactivated, with its text visible and typed out again.
	 */
	public void restore(){
		// setAnimated types the text again, and resume restarts the doctor that onFinished paused.
		activate();
		texts.setVisible(true);
		texts.setAnimated(true);
		doctorAnimation.resume();
	}
}
