/*
 * Builds the same root tree as Environment2D but always uses FontControllerFreeType, added before
 * the scene manager. It also steps the graphics handler after the inherited step.
 */
package com.calmerel.environments;

import com.calmerel.libgdx.EGdx;
import com.calmerel.libgdx.font.FontControllerFreeType;
import com.calmerel.libgdx.graphics.GraphicsHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.pgf2d.core.sceneManager.SceneManager;
import com.calmerel.pgf2d.elements.animation.tween.TweenController;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.storage.json.DataManager;

public class EnvironmentEditor extends Element
{
	PGFSceneElement pgfScene;
	GraphicsHandler graphicsHandler;
	SceneManager sceneManager;
	TweenController tweenManager;
	Element startElement;
	
	public EnvironmentEditor(Element startElement)
	{
		addElement(new DataManager());
		addElement("gdx",new EGdx());
		addElement(new FontControllerFreeType());
		graphicsHandler = new GraphicsHandler();
		sceneManager = new SceneManager(graphicsHandler);
		addElement(sceneManager);
		
		tweenManager = new TweenController();
		addElement(tweenManager);
		
		this.startElement = startElement;
		addElement(startElement);	
	}
	
	/**
	 * The handler is not added as a child here, so it is stepped explicitly after the children.
	 */
	public void stepCourses()
	{
		super.stepCourses();
		graphicsHandler.stepCourses();
	}
}
