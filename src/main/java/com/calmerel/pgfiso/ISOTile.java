/*
 * A tile drawn through the isometric post-render queue at its z index instead of by default
 * rendering.
 */
package com.calmerel.pgfiso;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class ISOTile extends Character2D {

    @Override
    public void render() {
        super.render();
        Helper.postRenderISO(z, this);
    }

    public ISOTile(float x, float y, float w, float h, int z) {
        super(x, y, w, h, z);
    }

    public ISOTile(float x, float y, float w, float h, int z, String imagePath) {
        super(x, y, w, h, z, imagePath);
    }

    public ISOTile(float x, float y, float w, float h, int z, float originX, float originY, float angle, String image) {
        super(x, y, w, h, z, originX, originY, angle, image);
    }

    @Override
    public void init() {
        super.init();
        // Turned off after the base init so the tile appears through the ISO queue used in render.
        setRenderDefault(false);
    }
}
