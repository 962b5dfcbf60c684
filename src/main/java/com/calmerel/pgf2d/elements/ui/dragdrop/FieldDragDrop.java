package com.calmerel.pgf2d.elements.ui.dragdrop;

import com.calmerel.one.constructs.fields.Field;

/** Field to which drag-and-drop participants ({@link FSDragDrop}) subscribe. */
public class FieldDragDrop extends Field {

    /**
     * id is the field name that DragDrop looks subscribers up by.
     */
    public FieldDragDrop(String id) {
        super(id);
    }

    @Override
    public void defineSubscriptionLines() {
        // Only FSDragDrop subscribers are accepted on this field.
        addSubscriptionLine(FSDragDrop.class);
    }
}
