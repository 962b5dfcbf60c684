/*
 * Contract for touch subscribers: an InputProcessor plus the z order, the dead and paused flags,
 * and the touch-down sound that TouchHandler consults.
 */
package com.calmerel.libgdx.input.field;

import com.badlogic.gdx.InputProcessor;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSTouchHandler extends FieldSubscriber,InputProcessor {

    public abstract int getZ();

    public abstract boolean isDead();

    public abstract boolean isPaused();

    public abstract void playSoundTouchDown();


}
