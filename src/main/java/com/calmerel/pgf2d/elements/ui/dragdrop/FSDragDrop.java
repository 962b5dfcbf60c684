/*
 * Contract for drag-and-drop participants. DragDrop forwards touches to them and uses shallDrag
 * and checkHit to pick the dragged one. It moves that one with translate, then reports the drop
 * through draggedInto, droppedCharacter or draggedOut.
 */
package com.calmerel.pgf2d.elements.ui.dragdrop;

import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSDragDrop extends FieldSubscriber {

    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean checkHit(int mx, int my);

    boolean shallDrag(int mx, int my, int pointer, int button);

    void translate( float x, float y);

    void droppedCharacter(FSDragDrop character);

    void draggedInto(FSDragDrop character);

    void draggedOut();

}
