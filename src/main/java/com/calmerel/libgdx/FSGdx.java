/*
 * Subscription contract for the "gdx" field that exposes the shared input multiplexer.
 */
package com.calmerel.libgdx;

import com.badlogic.gdx.InputMultiplexer;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSGdx extends FieldSubscriber {
    InputMultiplexer getInputMultiplexer();
}
