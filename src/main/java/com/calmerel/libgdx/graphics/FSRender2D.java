/*
 * Contract for render fields: subscribers accept elements posted at a z index for drawing and take
 * a global color as a Color or four floats.
 */
package com.calmerel.libgdx.graphics;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSRender2D extends FieldSubscriber
	{

	public abstract void postRender( int zIndex, Element sr);

	public abstract void setGlobalColor( float R, float G, float B, float A );

	public abstract void setGlobalColor( Color c );
	}
