/*
 * Full-screen Region that tests Scroller in two modes chosen by the constructor argument. Mode 0
 * scrolls the whole region, with pad 50 and horizontal scrolling off. Any other mode scrolls just
 * one 500x500 character, with pad 10. Every step it asks the scroller to scroll by (10, 5).
 */
package com.calmerel.rnd.ui.scroll;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Scroller;

public class TestScroll extends Region {

    /**
     * Assigned in both constructor branches, so step never sees it null.
     */
    Scroller scroller;
    public TestScroll(int mode) {
        super(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), 0);
        if (mode == 0) {
            Character2D background = new Character2D(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), 1);
            addElement(background);
            Character2D scrollThis = new Character2D(200, 200, 200, 200, 2);
            addElement(scrollThis);
            scroller = new Scroller(100, 100, 500, 500, this);
            scroller.setPad(50);
            scroller.setScrollHorizontal(false);
            addElement(scroller);
        } else {
            Character2D scrollThis = new Character2D(100, 100, 500, 500, 2);
            addElement(scrollThis);
            scroller = new Scroller(100, 100, 500, 500, scrollThis);
            scroller.setPad(10);
            addElement(scroller);
        }
    }

    @Override
    public void step() {
        super.step();
        // Called on every frame after the children have stepped, so the target keeps moving for as
        // long as the scene runs.
        scroller.scroll(10, 5);
    }
}
