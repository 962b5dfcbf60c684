/*
 * Contract for queueing an element at a z index for isometric rendering.
 */
package com.calmerel.libgdx.graphics;

import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSRenderISO extends FieldSubscriber
	{

	public abstract void postRender( int zIndex, Element sr );
	}
