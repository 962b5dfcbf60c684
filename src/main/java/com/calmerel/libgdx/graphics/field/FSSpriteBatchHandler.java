/*
 * Subscriber contract through which a field hands out two SpriteBatch instances: a default one,
 * and the one returned by getSpriteBatchISO.
 */
package com.calmerel.libgdx.graphics.field;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSSpriteBatchHandler extends FieldSubscriber {

    public abstract SpriteBatch getSpriteBatch();
    public abstract SpriteBatch getSpriteBatchISO();

}
