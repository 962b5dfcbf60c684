/*
 * A keyed Field whose single subscription line accepts FSSpriteBatchHandler implementers, so
 * sprite batches can be looked up through it.
 */
package com.calmerel.libgdx.graphics.field;

import com.calmerel.one.constructs.fields.Field;

public class FieldSpriteBatchHandler extends Field{

    public FieldSpriteBatchHandler(String key) {
        super(key);
    }

    @Override
    public void defineSubscriptionLines() {
        addSubscriptionLine(FSSpriteBatchHandler.class);
    }
}
