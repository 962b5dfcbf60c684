/*
 * A confirmation box for surrendering: a 494 by 336 panel placed left of and below the given
 * point, two full-screen backgrounds under it, a wrapped question and APPLY and CANCEL buttons.
 * Each button calls its abstract callback, implemented by whoever creates the box, and then
 * removes the whole box.
 */
package com.calmerel.game.gridpuzzle.hint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.menu.difficulty.ButtonGlowRed;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public abstract class HintToolTip extends Button {
    public HintToolTip(float x, float y, int z) {
        super(x - 415, y - 336, 494, 336, z, ConstantAsset.GRID_POWERBOX);
        // The shifted position is also kept in this class's own x, y and z fields, which
        // addButtons reads, so these assignments must come before addButtons.
        this.x = x - 415;
        this.y = y - 336;
        this.z = z;
        Button blackBg = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(),
                z - 1, "data/gridpuzzle/black_bg.png");
        addElement(blackBg);
        Button blackBg1 = new Button(0, 0, Helper.getScreenWidth(), Helper.getScreenHeight(),
                z - 1, "data/gridpuzzle/black_bg.png");
        addElement(blackBg1);
        blackBg1.setColor(1, 1, 1, 1);
        addButtons();
        addText();
    }

    public abstract void cancelPressed();

    public abstract void acceptPressed();

    TextWrapped textWrapped;
    String body;

    private void addText() {
        body = "Are You Sure you want to solve this puzzle?\n- no grade\n- next stage still unlocked";
        // The text sits 270 up from the panel's y and wraps to the panel's width of 494.
        textWrapped = new TextWrapped(getX(), getY() + 270, 35, 40, getZ() + 1, "twrpd",
                "data/font/AGENCYR.TTF", body.toUpperCase(), true, getW(), false);
        textWrapped.getColor().set(Color.WHITE);
        textWrapped.getColor().a = 1;
        addElement(textWrapped);
    }

    float x, y;
    int z;

    /**
     * Inside the anonymous buttons a plain die() would remove only the button, so they call this
     * to remove the whole tooltip.
     */
    private void thisDie() {
        die();
    }

    private void addButtons() {
        addApplyButton();
        addCancelButton();
    }

    private void addCancelButton() {
        ButtonGlowRed configurePanelButton = new ButtonGlowRed(60 + x, 20 + y, 180, 50, z + 1,
                ConstantAsset.GRID_COMMON_BUTTON) {
            @Override
            public void init() {
                super.init();
                txt = new TextWrapped(getX(), getY() + 35, 25, 25, getZ() + 1, "glowRedzGameText",
                        ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false);
                txt.setColor(Color.WHITE);
                addElement(txt);
                txt.setAlignment(BitmapFont.HAlignment.CENTER);
                txt.setText("CANCEL");
            }

            @Override
            public void onHit() {
                super.onHit();
                // The callback runs before the tooltip dies, so the creator's code acts while the
                // box still exists.
                cancelPressed();
                thisDie();
            }
        };
        addElement(configurePanelButton);
    }

    private void addApplyButton() {
        // Right-aligned: x + 494 − 180 puts APPLY 314 from the panel's left edge, while CANCEL
        // sits 60 in.
        ButtonGlowRed configurePanelButton = new ButtonGlowRed(x + getW() - 180, 20 + y, 170, 50,
                z + 1, ConstantAsset.GRID_COMMON_BUTTON) {
            @Override
            public void init() {
                super.init();
                // Assigns txt a label placed 35 up and centred across the button's own width.
                txt = new TextWrapped(getX(), getY() + 35, 25, 25, getZ() + 1, "glowRedzGameText",
                        ConstantAsset.BUTTON_FONT_PATH, "", true, getW(), false);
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
        addElement(configurePanelButton);
    }
}
