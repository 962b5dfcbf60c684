/*
 * Draws a power-up button as a dimmed icon under a full-colour copy of the same image, clipped so
 * that its height shows the power-up's charge. While `refill` is true, each step advances the
 * charge by the step time scaled by 1/1000 in states 1 and 2, then sets the overlay clip height to
 * height times `getPercentage()`. State 0 shrinks the clip to 1 by 1. Hits are refused in states 0
 * and 2. A press only lights the button, and the release triggers `onHit()`.
 */
package com.calmerel.game.gridpuzzle.powerupUI;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.profile.structure.powerup.PowerUP;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;

public class Power extends Button {

    static float imageScale = 90f;
    float animPeriod = 0.54f;
    float scaleExpand = 1.2f;
    float i = 0.0f;
    public boolean refill = true;
    Character2D overlay;
    String powerInfo;
    public PowerUP powerData;

    public Power(int order, String imagePath, PowerUP powerData, String powerInfo) {
        // Each increase in `order` moves the button left by 90*1.7 - 45 = 108 px; y works out to
        // screen height minus 102.5.
        super(500 + ((Helper.getScreenWidth() - imageScale * 1.7f + imageScale / 2) - order * ((imageScale * 1.7f) - imageScale / 2) - 65), 10 + (Helper.getScreenHeight() - imageScale * 1.75f + imageScale / 2), imageScale, imageScale, 3, imagePath);
        setColor(0.3f, 0.3f, 0.3f, 0.7f);
        overlay = new Character2D(getX(), getY(), getW(), getH(), getZ() + 1, imagePath) {
            @Override
            public void init() {
                super.init();
                // The clip starts one pixel tall, so the full-colour overlay is almost hidden
                // until the charge grows.
                overlay.setClipEnabled(true, getX(), getY(), getW(), 1);
            }
        };
        addElement(overlay);
        this.powerInfo = powerInfo;
        this.powerData = powerData;

    }

    @Override
    public void step() {
        super.step();
        if (refill) {
            // Waits for the overlay to initialise, because the clip uses its bounds.
            if (overlay.isInitialized()) {
                if (powerData.getState() == 2 || powerData.getState() == 1) {
                    powerData.refill(Helper.getStepTime() / 1000f);
                    overlay.setClipEnabled(true, overlay.getX(), overlay.getY(), overlay.getW(), overlay.getH() * powerData.getPercentage());
                } else if (powerData.getState() == 0) {
                    overlay.setClipEnabled(true, overlay.getX(), overlay.getY(), 1, 1);
                }
            }
        }
    }

    @Override
    public boolean checkHit(int screenX, int screenY) {
        // Only states other than 0 and 2 reach the normal hit test.
        if (powerData.getState() == 0 || powerData.getState() == 2) {
            return false;
        }
        return super.checkHit(screenX, screenY);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (checkHit(screenX, screenY)) {
            setColor(ConstantAsset.GRID_BUTTONGLOW);
            setColor(ConstantAsset.GRID_BUTTONGLOW);
            return true;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (checkHit(screenX, screenY)) {
            setColor(1, 1, 1, 1);
            setColor(ConstantAsset.GRID_BUTTONGLOW);
            onHit();
            return true;
        }
        return false;
    }
}
