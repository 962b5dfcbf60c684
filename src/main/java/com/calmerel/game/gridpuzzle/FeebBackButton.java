/*
 * A button that tints itself with the glow colour while pressed and returns to opaque white on
 * release or when a drag leaves its bounds. touchDragged reports whether the pointer is still over
 * the button. touchUp restores the colour before passing the event to the base button.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.pgf2d.elements.ui.Button;

public class FeebBackButton  extends Button {


    public FeebBackButton(float x, float y, float w, float h, int z){
        super(x, y, w, h, z, ConstantAsset.GRID_FEEDBACK_BUTTON);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (checkHit(screenX, screenY)) {
            setColor(ConstantAsset.GRID_BUTTONGLOW);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        setColor(1.0f, 1.0f, 1.0f, 1.0f);
        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (!checkHit(screenX, screenY)) {
            setColor(1.0f, 1.0f, 1.0f, 1.0f);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onHit() {
        super.onHit();
    }

}
