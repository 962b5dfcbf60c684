/*
 * Tooltip box drawn as a Character2D with a centred TextWrapped child. showToolTip resets the
 * timer, places the box at the given point plus the (dx, dy) offset, sets the text and then calls
 * the empty fixX/fixY, which subclasses may override. While showing, step keeps the text inside
 * the box and adds the step time to currentDt until it passes dt, then clears showing.
 */
package com.calmerel.rnd.ui.toolTips;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

public class Tooltip extends Character2D {
    protected boolean showing = false;
    protected float dt = 700;
    protected float dx = 10F, dy = 10F;
    /**
     * Time elapsed since the last showToolTip call, in the same units as Helper.getStepTime and
     * dt.
     */
    private float currentDt = 0;
    protected float defaultWidth = 200F, defaultHeight = 100F;
    protected float textWrapWidth = 180f;
    protected float padX = 10;
    protected TextWrapped text;

    public Tooltip(int z) {
        w = defaultWidth;
        h = defaultHeight;
        this.z = z;
        // The text wraps inside the box minus padding on both sides: 200 − 2·10 = 180.
        textWrapWidth = w - (padX * 2F);
        this.text = new TextWrapped(0, 0, 50, 50, z + 1, "tooltip", "", true, textWrapWidth, false);
        text.setAlignment(BitmapFont.HAlignment.CENTER);
        addElement(text);
    }

    public float getDt() {
        return dt;
    }

    public void setDt(float dt) {
        this.dt = dt;
    }

    public float getDx() {
        return dx;
    }

    public void setDx(float dx) {
        this.dx = dx;
    }

    public float getDy() {
        return dy;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    public float getPadX() {
        return padX;
    }

    public void setPadX(float padX) {
        this.padX = padX;
        // The pad is capped at a third of the width so at least a third is left for text. For
        // example, with w = 200 a pad of 80 becomes 66.67 and the wrap width becomes 66.67.
        if (this.padX > w / 3F) {
            this.padX = w / 3F;
        }
        text.setWrapWidth(getW() - (this.padX * 2F));
    }

    protected void fixX() {
    }

    protected void fixY() {
    }

    public void showToolTip(float x, float y, String text) {
        this.currentDt = 0;
        this.showing = true;
        this.x = dx + x;
        this.y = dy + y;
        this.text.setText(text);
        // The fix hooks run after x, y and the text are set, so an override can adjust the final
        // position.
        fixX();
        fixY();
    }

    public boolean isShowing() {
        return this.showing;
    }

    @Override
    public void step() {
        super.step();
        if (this.showing) {
            if (text.isInitialized()) {
                // The y value equals y + h/2 + textH/2, which centres the text vertically. For
                // example, with h = 100 and text height 20, the text goes at y + 60.
                text.setLocation(x + padX, y + h - ((h / 2F) - (text.getH() / 2F)));
            }
            currentDt += Helper.getStepTime();
            // The comparison is strict, so the tooltip hides on the first step where the elapsed
            // time exceeds dt.
            if (currentDt > dt) {
                this.showing = false;
            }
        }
    }
}
