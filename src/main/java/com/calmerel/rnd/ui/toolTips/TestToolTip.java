/*
 * Test scene that sets up a TooltipManager: shown for 3000, offset 100 by 100, 200x300 box and pad
 * 10. An invisible zero-size button shows the tooltip wherever a touch lands.
 */
package com.calmerel.rnd.ui.toolTips;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.ui.Button;

public class TestToolTip extends PGFSceneElement {

    TooltipManager tooltipManager;

    @Override
    public void init() {
        tooltipManager = new TooltipManager();
        tooltipManager.setDt(3000);
        tooltipManager.setDx(100);
        tooltipManager.setDy(100);
        // Width is set before setPadX so the pad clamp (w/3 ≈ 66.7) and the wrap width (200 − 2·10
        // = 180) use the new width.
        tooltipManager.setWidth(200);
        tooltipManager.setHeight(300);
        tooltipManager.setPadX(10);
        addElement(tooltipManager);

        Button b = new Button(0, 0, 0, 0, 0) {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Flips the touch y with screenHeight − screenY, because touch coordinates count
                // down from the top while the tooltip is placed bottom-up.
                tooltipManager.showToolTip(screenX, Helper.getScreenHeight() - screenY, "Here is a tooltip!Here is a tooltip!Here is a tooltip!");
                return false;
            }
        };
        b.setVisible(false);
        addElement(b);
    }
}
