/*
 * Builds the root element tree for a 2D game: a data manager, an element under the name "gdx", a
 * scene manager and a tween controller, then the caller's start element and one font controller.
 * The graphics handler is held only as a field and given to the scene manager, so stepCourses
 * steps it directly after the children's step.
 */
package com.calmerel.environments;

import com.calmerel.libgdx.EGdx;
import com.calmerel.libgdx.font.DynamicFontFreeType;
import com.calmerel.libgdx.font.FontControllerFreeType;
import com.calmerel.libgdx.graphics.GraphicsHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.pgf2d.core.sceneManager.SceneManager;
import com.calmerel.pgf2d.elements.animation.tween.TweenController;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.storage.json.DataManager;

public class Environment2D extends Element
{
	PGFSceneElement pgfScene;
	GraphicsHandler graphicsHandler;
	SceneManager sceneManager;
	TweenController tweenManager;
	Element startElement;
	
	public Environment2D(Element startElement, boolean freeTypeFont)
	{
		addElement(new DataManager());
		addElement("gdx",new EGdx());
		// The same handler instance is shared by the scene manager and by stepCourses below.
		graphicsHandler = new GraphicsHandler();
		sceneManager = new SceneManager(graphicsHandler);
		addElement(sceneManager);
		
		tweenManager = new TweenController();
		addElement(tweenManager);
		
		this.startElement = startElement;
		addElement(startElement);
		// True selects the dynamic FreeType font element, false the FontControllerFreeType one.
		if(freeTypeFont)
		{
			addElement(new DynamicFontFreeType());	
		}
		else
		{
			addElement(new FontControllerFreeType());
		}
	}
	
	public void stepCourses()
	{
		super.stepCourses();
		graphicsHandler.stepCourses();
	}
}
