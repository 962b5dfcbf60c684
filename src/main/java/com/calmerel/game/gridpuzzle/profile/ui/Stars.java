/*
 * Builds a row of three star images at z+1, each 30% of the given width and full height, with 11.5
 * units between them. With x 0 and width 100, they start at 0, 41.5 and 83.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class Stars extends Character2D {
        public Stars(float x, float y, float w, float h, int z) {
        super(x, y, w, h, z, null);
        Character2D star=new Character2D(x,y,w*0.3f,h, z+1, ConstantAsset.STAR);
        this.addElement(star);
        star=new Character2D(star.getX()+star.getW()+11.5f,y,w*0.3f,h,z+1,ConstantAsset.STAR);
        this.addElement(star);

        star=new Character2D(star.getX()+star.getW()+11.5f,y,w*0.3f,h,z+1,ConstantAsset.STAR);
        this.addElement(star);
    }
}
