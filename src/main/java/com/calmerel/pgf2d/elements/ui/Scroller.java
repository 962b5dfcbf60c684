/*
 * A drag-driven viewport that pans its owner Region, and each child Region of the owner, inside a
 * clipped window given by the scroller's own x, y, w and h. Each drag event yields a delta from
 * the last pointer position, fixDx and fixDy clamp it using the padding, and scroll then
 * translates the owner and forwards the delta to the children. The same clip rectangle is set on
 * both the scroller and the owner in init and is set on the owner again whenever position or size
 * changes. Moving the scroller with setX or setY shifts the content by the same amount, so content
 * stays aligned with the window. A non-null owner is required, since both constructors and every
 * move use it.
 */
package com.calmerel.pgf2d.elements.ui;

import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class Scroller extends Character2D {

    protected float padLeft = 0;
    protected float padRight = 0;
    protected float padTop = 0;
    protected float padBottom = 0;

    protected Region owner;
    protected boolean scrollHorizontal;
    protected boolean scrollVertical;

    /**
     * touched is true from the first drag inside the bounds until touchUp. downX and downY hold
     * the previous drag position, so each event gives an incremental delta.
     */
    protected boolean touched;
    protected int downX, downY;

    public Scroller(float x, float y, float w, float h, Region owner) {
        super(x, y, w, h, 0);
        this.imagePath = null;
        this.setVisible(true);
        this.enableTouch(true);
        this.owner = owner;
        this.scrollHorizontal = true;
        this.scrollVertical = true;
    }


    /**
     * Makes the scrolling window match the owner's current bounds exactly.
     */
    public Scroller(Region owner) {
        super(owner.getX(), owner.getY(), owner.getW(), owner.getH(), 0);
        this.imagePath = null;
        this.setVisible(true);
        this.enableTouch(true);
        this.owner = owner;
        this.scrollHorizontal = true;
        this.scrollVertical = true;
    }

    public float getPadLeft() {
        return padLeft;
    }

    public void setPadLeft(float padLeft) {
        this.padLeft = padLeft;
    }

    public float getPadRight() {
        return padRight;
    }

    public void setPadRight(float padRight) {
        this.padRight = padRight;
    }

    public float getPadTop() {
        return padTop;
    }

    public void setPadTop(float padTop) {
        this.padTop = padTop;
    }

    public float getPadBottom() {
        return padBottom;
    }

    public void setPadBottom(float padBottom) {
        this.padBottom = padBottom;
    }

    public void setPad(float pad) {
        this.padBottom = pad;
        this.padLeft = pad;
        this.padRight = pad;
        this.padTop = pad;
    }

    public Region getOwner() {
        return owner;
    }

    public boolean isScrollHorizontal() {
        return scrollHorizontal;
    }

    public void setScrollHorizontal(boolean scrollHorizontal) {
        this.scrollHorizontal = scrollHorizontal;
    }

    public boolean isScrollVertical() {
        return scrollVertical;
    }

    public void setScrollVertical(boolean scrollVertical) {
        this.scrollVertical = scrollVertical;
    }

    @Override
    public void init() {
        super.init();
        // Goes through the overridden setClipEnabled below, so the owner is clipped to the same
        // rectangle.
        setClipEnabled(true, this.x, this.y, this.w, this.h);

    }

    @Override
    public void setClipEnabled(boolean clipEnabled, float x, float y, float w, float h) {
        super.setClipEnabled(clipEnabled, x, y, w, h);
        owner.setClipEnabled(clipEnabled, x, y, w, h);
    }

    /**
     * Only elements that are Regions are scrolled, and the scroller itself is skipped if it
     * appears in the owner's list.
     */
    private void scrollChilds(float dx, float dy) {
        for (int i = 0; i < owner.getElements().size(); i++) {
            if (owner.getElements().get(i) != this)
                if (owner.getElements().get(i) instanceof Region) {
                    Region region = (Region) owner.getElements().get(i);
                    region.scroll(dx, dy);
                }
        }

    }

    /**
     * Zero when horizontal scrolling is off. A positive dx is cut so the owner's left edge plus
     * padRight does not pass the window's right edge: window x=0, w=100, owner x=90, padRight=5,
     * dx=20 gives 115>100, so dx becomes 100-5-90=5. A negative dx is cut so the owner's right
     * edge minus padLeft stays at or above the window's left edge: right=10, padLeft=5, dx=-20
     * becomes -5.
     */
    private float fixDx(float dx) {
        if (!scrollHorizontal)
            dx = 0;

        if (dx > 0) {
            if (owner.getX() + padRight + dx > this.x + this.w)
                dx = this.x + this.w - padRight - owner.getX();
        } else if (dx < 0) {
            if (owner.getRight() - padLeft + dx < this.x)
                dx = this.x + padLeft - owner.getRight();
        }
        return dx;
    }

    /**
     * Vertical counterpart of fixDx, using y upward. padTop limits upward motion against the
     * window top, and padBottom limits downward motion against the window bottom.
     */
    private float fixDy(float dy) {
        if (!scrollVertical)
            dy = 0;
        if (dy > 0) {
            if (owner.getY() + padTop + dy > this.y + this.h)
                dy = this.y + this.h - padTop - owner.getY();
        } else if (dy < 0) {
            if (owner.getTop() - padBottom + dy < this.y)
                dy = this.y - owner.getTop() + padBottom;
        }
        return dy;
    }

    @Override
    public void scroll(float dx, float dy) {

        // The deltas applied can be smaller than requested, or zero once the content reaches a
        // limit.
        float fdx = fixDx(dx);
        float fdy = fixDy(dy);

        owner.translate(fdx, fdy);
        scrollChilds(fdx, fdy);
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        touched = false;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // The first drag after a release only records the pointer position. If it is outside the
        // bounds, touched stays false and the next event runs the hit test again. The first
        // accepted event therefore produces a zero delta.
        if (!touched) {
            downX = screenX;
            downY = screenY;
            if (!checkHit(screenX, screenY))
                return false;
            touched = true;
        }
        float dx = 0, dy = 0;
        if (scrollHorizontal)
            dx = (screenX - downX);

        if (scrollVertical)
            dy = (downY - screenY);

        scroll(dx, dy);

        downX = screenX;
        downY = screenY;
        // Returning false leaves the drag event unconsumed.
        return false;
    }

    @Override
    public void setX(float x) {
        // The shift uses the old getX() before super.setX updates it; reversing the order would
        // make the difference zero.
        owner.translate(x - this.getX(), 0);
        scrollChilds(x - this.getX(), 0);
        super.setX(x);
        owner.setClipEnabled(true, x, this.y, this.w, this.h);
    }

    @Override
    public void setY(float y) {
        owner.translate(0, y - this.getY());
        scrollChilds(0, y - this.getY());
        super.setY(y);
        owner.setClipEnabled(true, this.x, y, this.w, this.h);
    }

    @Override
    public void setW(float w) {
        // A size change re-clips only the owner and does not move the content.
        super.setW(w);
        owner.setClipEnabled(true, this.x, this.y, w, this.h);
    }

    @Override
    public void setH(float h) {
        super.setH(h);
        owner.setClipEnabled(true, this.x, this.y, this.w, h);
    }
}
