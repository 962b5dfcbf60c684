/*
 * Builds the same row of three star images as Stars, each 30% of the width with 11.5-unit gaps at
 * z+1, but tints every star black right after adding it.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.badlogic.gdx.graphics.Color;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class StarsBlack extends Character2D {
    public StarsBlack(float x, float y, float w, float h, int z) {
        super(x, y, w, h, z, null);
        Character2D star = new Character2D(x, y, w * .3f, h, z + 1, ConstantAsset.STAR);
        this.addElement(star);
        star.setColor(Color.BLACK);
        // Each new star starts at the previous star's right edge plus 11.5, so star must still
        // hold the previous element when this line runs.
        star = new Character2D(star.getX() + star.getW() + 11.5f, y, w * .3f, h, z + 1, ConstantAsset.STAR);
        this.addElement(star);
        star.setColor(Color.BLACK);
        star = new Character2D(star.getX() + star.getW() + 11.5f, y, w * .3f, h, z + 1, ConstantAsset.STAR);
        this.addElement(star);
        star.setColor(Color.BLACK);
    }
}
