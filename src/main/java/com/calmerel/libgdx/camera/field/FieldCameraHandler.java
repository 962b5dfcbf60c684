/*
 * Named field whose only subscription line is FSCameraHandler; CameraHandler creates it as
 * "fieldCamera" and subscribes to it.
 */
package com.calmerel.libgdx.camera.field;

import com.calmerel.one.constructs.fields.Field;

/**
 * Field pre prvok vybavujuci kameru.
 *
 */
public class FieldCameraHandler extends Field {

    public FieldCameraHandler(String fieldName) {
        super(fieldName);
    }


    @Override
    public void defineSubscriptionLines() {
        addSubscriptionLine(FSCameraHandler.class);
       
    }
}
