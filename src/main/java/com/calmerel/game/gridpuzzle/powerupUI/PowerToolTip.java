/*
 * Builds a modal confirm box for a power-up. The box is offset 415 left and 336 down from the
 * given point, and a full-screen dark backdrop sits one layer beneath it. It holds the body text
 * plus APPLY and CANCEL buttons. Subclasses supply `acceptPressed` and `cancelPressed`, and each
 * button calls its hook and then removes the whole tooltip. The static `isON` is shared by all
 * instances: it is true from construction until `die()`, so other code can tell that a tooltip is
 * open.
 */
package com.calmerel.game.gridpuzzle.powerupUI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public abstract class PowerToolTip extends Button {

    public static boolean isON = false;
    /**
     * These hold the offset box origin and are used to place the buttons.
     */
    float x, y;
    int z;
    String body;
    TextWrapped textWrapped;
    ButtonGlowRed apply, cancel;

    public PowerToolTip(float x, float y, int z, String body) {
        super(x - 415, y - 336, 494, 336, z, ConstantAsset.GRID_POWERBOX);
        this.x = x - 415;
        this.y = y - 336;
        // Fixed at 10 whatever z is passed, so the buttons sit at layer 11 while the box itself
        // uses the argument.
        this.z = 10;
        this.body = body;
        //add blackground
        Button blackBg = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(), z - 1, ConstantAsset.DR_DIALOGUE_BG);
        addElement(blackBg);
        // Must come after the field assignments above, because the buttons read `x`, `y` and `z`.
        addButtons();
        addText();
        isON = true;
    }

    private void addText() {
        float textSize = 35;
        // The text starts near the top of the 336-high box, with a 20 px margin on each side.
        textWrapped = new TextWrapped(getX() + 20, getY() + 270, textSize, 40, getZ() + 1, "twrpd", "data/font/AGENCYB.TTF", body, true, getW() - 40, false);
        textWrapped.getColor().set(Color.WHITE);
        textWrapped.getColor().a = 1;
        addElement(textWrapped);
    }

    /**
     * Lets the anonymous buttons remove the tooltip, since an unqualified `die()` inside them
     * would resolve to the button's own method.
     */
    private void thisDie() {
        die();
    }

    private void addButtons() {
        addApplyButton();
        addCancelButton();
    }

    private void addCancelButton() {
        cancel = new ButtonGlowRed(60 + x, 20 + y, 180, 50, z + 1, ConstantAsset.GRID_COMMON_BUTTON) {
            @Override
            public void init() {
                super.init();
                // Created with empty text inside `init()`; the label is set after centring.
                txt = new TextWrapped(getX(), getY() + 35, 25, 25, getZ() + 1, "glowRedzGameText", ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false);
                txt.setColor(Color.WHITE);
                addElement(txt);
                txt.setAlignment(BitmapFont.HAlignment.CENTER);
                txt.setText("CANCEL");
            }

            @Override
            public void onHit() {
                super.onHit();
                // The hook runs while the tooltip is still alive, and it is removed only
                // afterwards.
                cancelPressed();
                thisDie();
            }
        };
        addElement(cancel);

    }

    private void addApplyButton() {
        // Placed 180 from the box's right edge with width 170, leaving a 10 px gap on the right.
        apply = new ButtonGlowRed(x + getW() - 180, 20 + y, 170, 50, z + 1, ConstantAsset.GRID_COMMON_BUTTON) {
            @Override
            public void init() {
                super.init();
                txt = new TextWrapped(getX(), getY() + 35, 25, 25, getZ() + 1, "glowRedzGameText", ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false);
                txt.setColor(Color.WHITE);
                addElement(txt);
                txt.setAlignment(BitmapFont.HAlignment.CENTER);
                txt.setText("APPLY");
            }

            @Override
            public void onHit() {
                super.onHit();
                acceptPressed();
                thisDie();
            }

        };
        addElement(apply);
    }

    @Override
    public void die() {
        super.die();
        // Cleared after the parent teardown so the flag drops only once the tooltip has been
        // removed.
        isON = false;
    }

    public abstract void acceptPressed();

    public abstract void cancelPressed();
}
