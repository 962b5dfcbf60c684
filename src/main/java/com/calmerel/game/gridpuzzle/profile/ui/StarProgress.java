/*
 * Shows progress on a star display: a star element at z+1 is laid over a black star element at z,
 * and each step the upper one is clipped to a width set by the progress value.
 */
package com.calmerel.game.gridpuzzle.profile.ui;

import com.calmerel.pgf2d.elements.character2D.Character2D;

public class StarProgress extends Character2D{
    ProgressBarStar star;
    Stars progressBarStar;

    float progVal=0;
    public StarProgress(float x, float y, float w, float h, int z,float progressValue) {
        super(x, y, w, h, z,null);
        this.progVal=progressValue;
        addStars();
    }

    private void addStars() {
        star=new ProgressBarStar(getX(),getY(),getW(),getH(),getZ()+1);
        addElement(star);
//Stars must be after progress bar star
        ProgressBarStarBlack starBlack = new ProgressBarStarBlack(getX(), getY(), getW(), getH(), getZ());
        addElement(starBlack);
    }
    @Override
    public void step() {
        super.step();

        // The clip width is progVal thirds of the star's width, so width 300 with progVal 2 gives
        // 200. A progVal of 0 gives 1 instead, so the width is never zero.
        star.setClipEnabled(true, star.getX(),star.getY(),
                progVal==0?1: progVal*(star.getW()/3),star.getH());

    }
}
