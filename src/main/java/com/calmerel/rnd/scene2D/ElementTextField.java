/*
 * Shows a scene2d text field inside a scene element: step advances it by the frame delta, and the
 * local render draws it with the shared batch at full alpha.
 */
package com.calmerel.rnd.scene2D;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public class ElementTextField extends PGFSceneElement {

	TextField textfield;
	
	public ElementTextField() {
		super();
		setRenderLocal(true);
		
		// The skin is loaded from an internal file each time an element is constructed.
		Skin skin = new Skin(Gdx.files.internal("data/uiskin.json"));
		
		textfield = new TextField("", skin);
		textfield.setMessageText("Click here!");
	}
	@Override
	public void render() {
		super.render();
		renderDefault(1, this);
	}
	
	@Override
	public void step() {
		super.step();
		textfield.act(Gdx.graphics.getDeltaTime());
	}
	@Override
	public void renderLocal() {
		textfield.draw(Helper.getBatch(), 1);
	}
	
	
}
