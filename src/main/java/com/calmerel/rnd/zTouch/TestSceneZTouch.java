/*
 * Touch-ordering test with four overlapping 400x300 characters at z 0 to 3, each with touch
 * enabled in init. A character handles a touch only when the touch lands inside it. On touch-down
 * it turns blue and prints its z; on touch-up it turns white. Where rectangles overlap, for
 * example around (350, 350), which is inside z 0, 1 and 2, the scene shows which z claims the
 * touch.
 */
package com.calmerel.rnd.zTouch;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class TestSceneZTouch extends PGFSceneElement {
    public TestSceneZTouch() {
        //Overlapping test characters with increasing z values
        addTestCharacter(100, 100, 0);
        addTestCharacter(300, 300, 1);
        addTestCharacter(300, 100, 2);
        addTestCharacter(600, 100, 3);
    }

    protected void addTestCharacter(float x, float y, int z) {
        Character2D character2d = new Character2D(x, y, 400, 300, z) {
            @Override
            public void init() {
                super.init();
                // Touch is enabled only after super.init has run.
                enableTouch(true);
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                boolean result;
                //Report handled only when the touch hits this character
                if (checkHit(screenX, screenY)) {
                    // The printed z identifies which of the overlapping characters took the touch.
                    Helper.printDebug("touched: " + getZ(), 2);
                    setColor(Color.BLUE);
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                boolean result;
                // The character turns white again only if the touch is released over it; otherwise
                // it stays blue.
                if (checkHit(screenX, screenY)) {
                    setColor(Color.WHITE);
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
        };
        addElement(character2d);
    }
}
