/*
 * Drives dragging of subscribers to a named drag-and-drop field from touch events. Touch down
 * picks the first subscriber that both agrees to drag and is hit. Drags move it by each pointer
 * delta. Touch up drops it on the first other subscriber hit, or reports it as dragged out. The
 * subscriber list and the dragged item persist across these calls.
 */
package com.calmerel.pgf2d.elements.ui.dragdrop;

import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.input.field.FSTouchHandler;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

import java.util.ArrayList;
import java.util.Iterator;

public class DragDrop extends PGFSceneElement implements FSTouchHandler {

    boolean holderFound= false;
    String fieldName;
    ArrayList<FSDragDrop> targets;
    FSDragDrop dragging;
    FSDragDrop droppedTo;
    public int z= 0;

    float cx, cy;

    public DragDrop(String fieldName){
        this.fieldName= fieldName;
        // Creates a field under the same id whose subscription line is FSDragDrop, so participants
        // can subscribe to it.
        new FieldDragDrop(fieldName);
    }

    @Override
    public void init() {
        super.init();
        Field f= Field.getField("fieldTouch");
        // Touch callbacks reach this element through this subscription to the "fieldTouch" field.
        f.subscribe(FSTouchHandler.class, this);

    }

    public String getFieldName() {
        return fieldName;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        targets= Field.getFieldSubscribers(fieldName, FSDragDrop.class);
        for(FSDragDrop dd: targets)
            dd.touchDown(screenX, screenY, pointer, button);
        for(FSDragDrop dd: targets){
            if (dd.shallDrag(screenX, screenY, pointer, button)) {
                if (dd.checkHit(screenX, screenY)) {
                    // Y is flipped to bottom-up: with a screen height of 600, a touch at 100
                    // stores cy as 500.
                    dragging= dd; cx= screenX; cy= Helper.getScreenHeight()-screenY; return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if(dragging!= null) {
            // On that screen, dragging from y 100 to y 90 gives a delta of +10, so the item moves
            // up.
            dragging.translate(screenX - cx, Helper.getScreenHeight()-screenY - cy);
            cx= screenX; cy= Helper.getScreenHeight()-screenY;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if(targets!= null)
            for(FSDragDrop dd: targets)
                dd.touchUp(screenX, screenY, pointer, button);
        if(dragging!= null) {
            for(FSDragDrop dd: targets){
                if(dd!=dragging)
                    if(dd.checkHit(screenX, screenY)) {
                        dragging.draggedInto(dd);
                        dd.droppedCharacter(dragging);
                        // Stops at the first hit, so only one holder receives the drop.
                        holderFound= true;
                        break;
                    }
            }
        }
        if(!holderFound && dragging!=null)
            dragging.draggedOut();
        else
            holderFound= false;
        dragging= null;
        return false;
    }

    @Override
    public void playSoundTouchDown() {

    }

    @Override
    public int getZ() {
        return z;
    }
}
