/*
 * Root graphics element that adds a sprite batch handler, a camera handler and a 2D render manager
 * on the default render field as children and steps them each frame. A pending screenshot request
 * makes the next step render into a frame buffer and hands the result to the requester.
 */
package com.calmerel.libgdx.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.calmerel.libgdx.camera.CameraHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class GraphicsHandler extends Element
	{
	public static String defaultRenderField = "fieldRender";
	SpriteBatch batch;
	Character2D c;
	IScreenShot iScreenShot;
	long accum = 0l;
	boolean takeScreenShot = false;
	FrameBufferHelper fb = new FrameBufferHelper();
	public GraphicsHandler()
		{

		addElement("batch", new SpriteBatchHandler());
		addElement("camera", new CameraHandler());
		addElement(new RenderManager2D(defaultRenderField));

		}

	public void getScreenShot(IScreenShot iScreenShot)
		{
		this.takeScreenShot = true;
		this.iScreenShot = iScreenShot;
		}

	@Override
	public void stepCourses()
		{
		if (takeScreenShot)
			tkScreenShot();
		else
			super.stepCourses();
		}

	private void tkScreenShot()
		{

		// render the frame into the frame buffer
		fb.resetForNextFrame();
		super.stepCourses();

		fb.takeShot();
		// Cleared before the callback so the callback can request another shot for the next step.
		takeScreenShot = false;
		iScreenShot.onScreenShot(fb.mFrameBufferRegion);
		}

	}
