/*
 * Abstract Element whose subclasses must supply a no-argument loadStartingScene.
 */
package com.calmerel.pgf2d.core.controller;

import com.calmerel.one.constructs.element.Element;

public abstract class GameController extends Element
{
	public abstract void loadStartingScene();
}
