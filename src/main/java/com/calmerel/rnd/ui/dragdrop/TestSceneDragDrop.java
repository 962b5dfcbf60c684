/*
 * Builds a drag-and-drop test scene: one DragDrop element named "dd1" and four Character2D
 * elements that react to its events by changing colour. Each character is added to the scene and
 * then subscribed to the DragDrop's field on the FSDragDrop line, which is how it receives the
 * callbacks. Every character turns red on draggedInto, blue on droppedCharacter and white on
 * draggedOut. The large character c1 (600x200 at z 1) is the only one with setShallDrag(false).
 * The other three start stacked at the same spot, at z 2.
 */
package com.calmerel.rnd.ui.dragdrop;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.dragdrop.DragDrop;
import com.calmerel.pgf2d.elements.ui.dragdrop.FSDragDrop;

public class TestSceneDragDrop extends PGFSceneElement {

    public TestSceneDragDrop() {
        //Create the DragDrop Element
        DragDrop dragDrop1 = new DragDrop("dd1");
        addElement(dragDrop1);

        //Character2D 1
        Character2D c1 = new Character2D(10, 10, 600, 200, 1) {
            @Override
            public void draggedInto(FSDragDrop holderCharacter) {
                setColor(Color.RED);
            }

            @Override
            public void droppedCharacter(FSDragDrop droppedElement) {
                setColor(Color.BLUE);
            }

            @Override
            public void draggedOut() {
                setColor(Color.WHITE);
            }
        };
        // Only c1 gets this call; the three smaller characters keep the default.
        c1.setShallDrag(false);
        addElement(c1);
        /*
            We have to subscribe the element to the dragdrop field that we have created above.
         */
        Field.getField(dragDrop1.getFieldName()).subscribe(FSDragDrop.class, c1);

        //Character2D 2 - red and "snaps" onto the holder character when dragged into it - blue when dropped
        Character2D c11 = new Character2D(810, 510, 200, 100, 2) {
            @Override
            public void draggedInto(FSDragDrop holderCharacter) {
                setColor(Color.RED);
                // The cast assumes the holder is a Character2D, which holds here because every
                // subscriber is one. For example, with c1 as holder at (10, 10), this character
                // moves to (20, 20), inside c1's corner.
                setLocation(((Character2D) holderCharacter).getX() + 10, ((Character2D) holderCharacter).getY() + 10);
            }

            @Override
            public void droppedCharacter(FSDragDrop droppedElement) {
                setColor(Color.BLUE);
            }

            @Override
            public void draggedOut() {
                setColor(Color.WHITE);
            }
        };
        addElement(c11);
        Field.getField(dragDrop1.getFieldName()).subscribe(FSDragDrop.class, c11);

        //Character2D 3
        Character2D c12 = new Character2D(810, 510, 200, 100, 2) {
            @Override
            public void draggedInto(FSDragDrop holderCharacter) {
                setColor(Color.RED);
            }

            @Override
            public void droppedCharacter(FSDragDrop droppedElement) {
                setColor(Color.BLUE);
            }

            @Override
            public void draggedOut() {
                setColor(Color.WHITE);
            }
        };
        addElement(c12);
        Field.getField(dragDrop1.getFieldName()).subscribe(FSDragDrop.class, c12);

        //Character2D 4
        Character2D c13 = new Character2D(810, 510, 200, 100, 2) {
            @Override
            public void draggedInto(FSDragDrop holderCharacter) {
                setColor(Color.RED);
            }

            @Override
            public void droppedCharacter(FSDragDrop droppedElement) {
                setColor(Color.BLUE);
            }

            @Override
            public void draggedOut() {
                setColor(Color.WHITE);
            }
        };
        addElement(c13);
        Field.getField(dragDrop1.getFieldName()).subscribe(FSDragDrop.class, c13);
    }
}
