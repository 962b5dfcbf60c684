/*
 * Callbacks a render manager fires before rendering starts and after it finishes.
 */
package com.calmerel.libgdx.graphics;

import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSRenderEvents extends FieldSubscriber
	{

	public abstract void onRenderPreStart();
	public abstract void onRenderDone();
	}
