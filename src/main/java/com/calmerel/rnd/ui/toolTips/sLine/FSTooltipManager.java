/*
 * Subscription-line contract for the "tooltip_manager" field. It covers showing a tooltip and
 * reading or setting its display time, offset, size and horizontal padding.
 */
package com.calmerel.rnd.ui.toolTips.sLine;

import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSTooltipManager extends FieldSubscriber {
    /**
     * x and y are the anchor point before the dx/dy offset is added. Callers pass y measured
     * bottom-up.
     */
    public void showToolTip(float x, float y, String text);

    public float getDt();

    public void setDt(float dt);

    public float getDx();

    public void setDx(float dx);

    public float getDy();

    public void setDy(float dy);

    public float getWidth();

    public void setWidth(float defaultWidth);

    public float getHeight();

    public void setHeight(float defaultHeight);

    public float getPadX();

    public void setPadX(float padX);

}
