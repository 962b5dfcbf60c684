/*
 * Element that owns a single Tooltip at z 100 and exposes it through the "tooltip_manager" field.
 * The constructor creates the field with its FSTooltipManager line. init then subscribes this
 * manager to that line, so other elements can reach it through the field. Every getter and setter
 * forwards straight to the tooltip, and step advances the tooltip only while it is showing.
 */
package com.calmerel.rnd.ui.toolTips;

import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.rnd.ui.toolTips.sLine.FSTooltipManager;

public class TooltipManager extends Element implements FSTooltipManager {

    private Tooltip tooltip;

    public TooltipManager() {
        super();
        // init looks up the field by the name "tooltip_manager", so the field must be created here
        // first.
        loadField();
        tooltip = new Tooltip(100);
    }

    private void loadField() {
        new Field("tooltip_manager") {
            @Override
            public void defineSubscriptionLines() {
                addSubscriptionLine(FSTooltipManager.class);
            }
        };
    }

    @Override
    public void init() {
        super.init();
        Field.getField("tooltip_manager").subscribe(FSTooltipManager.class, this);
    }

    @Override
    public void showToolTip(float x, float y, String text) {
        tooltip.showToolTip(x, y, text);
    }

    @Override
    public void step() {
        super.step();
        if (tooltip.isShowing()) {
            // Only stepCourses is called here, and only while the tooltip is showing.
            tooltip.stepCourses();
        }
    }

    @Override
    public float getDt() {
        return tooltip.getDt();
    }

    @Override
    public void setDt(float dt) {
        tooltip.setDt(dt);
    }

    @Override
    public float getDx() {
        return tooltip.getDx();
    }

    @Override
    public void setDx(float dx) {
        tooltip.setDx(dx);
    }

    @Override
    public float getDy() {
        return tooltip.getDy();
    }

    @Override
    public void setDy(float dy) {
        tooltip.setDy(dy);
    }

    @Override
    public float getWidth() {
        return tooltip.getW();
    }

    @Override
    public void setWidth(float defaultWidth) {
        // Only setPadX recomputes the wrap width, so callers should set the width before the pad,
        // as TestToolTip does.
        tooltip.setW(defaultWidth);
    }

    @Override
    public float getHeight() {
        return tooltip.getH();
    }

    @Override
    public void setHeight(float defaultHeight) {
        tooltip.setH(defaultHeight);
    }

    @Override
    public float getPadX() {
        return tooltip.getPadX();
    }

    @Override
    public void setPadX(float padX) {
        tooltip.setPadX(padX);
    }
}
