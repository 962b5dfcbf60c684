/*
 * Named field accepting FSIsoCameraHandler subscribers; ISOCameraHandler creates it as "isoCamera"
 * and immediately subscribes itself to it.
 */
package com.calmerel.libgdx.camera.field;

import com.calmerel.one.constructs.fields.Field;

/**
 * Field pre prvok vybavujuci izometricku kameru.
 *
 */
public class FieldISOCameraHandler extends Field {

    public FieldISOCameraHandler(String fieldName) {
        super(fieldName);
    }


    @Override
    public void defineSubscriptionLines() {
        addSubscriptionLine(FSIsoCameraHandler.class);
    }
}
