/*
 * Named field whose only subscription line is FSAudioHandler; AudioHandler creates it as
 * "fieldAudio" and then subscribes itself to it.
 */
package com.calmerel.libgdx.audio.field;

import com.calmerel.one.constructs.fields.Field;

/**
 * Field pre prvok vybavujuci audio.
 *
 */
public class FieldAudioHandler extends Field {

    public FieldAudioHandler(String fieldName) {
        super(fieldName);
    }


    @Override
    public void defineSubscriptionLines() {
        addSubscriptionLine(FSAudioHandler.class);
    }
}
