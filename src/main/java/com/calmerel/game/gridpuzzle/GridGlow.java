/*
 * Draws the flashing frame around a Grid cell. activateGlow either shows it at once or arms a
 * start delay that step counts down. After that, step flips visibility every glowTogglePeriod of
 * accumulated step time and counts each hide. Unless looping, the glow switches itself off once
 * glowShowCounter reaches glowCounter, which resets the counters.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public final class GridGlow extends Character2D{
    boolean loop = false;
    float accumForGlow = 0;
    float accumStart = 0;
    boolean startCountEnabled = false;
    public int glowCounter = 1;
    public int glowShowCounter = 0;
    public float glowTogglePeriod = 650;
    public float startDelayAmount = 0;
    private final Grid grid;
    GridGlow(Grid grid, float x, float y, float w, float h, int z, String imageURI){
        super(x,y,w,h,z,imageURI);
        this.grid = grid;
    }
    /**
     * Starts inactive; the frame only shows after activateGlow(true, ...).
     */
    public void init(){
        super.init();
        deactivate();
    }
    public void step(){
        super.step();
        if (startCountEnabled) {
            // wait for the start delay before showing the glow
            if (accumStart < startDelayAmount) {
                accumStart += Helper.getStepTime();
                return;
            }
            activate();
            this.setVisible(true);
            System.out.println("Activating grid glow");
            startCountEnabled = false;
        }
        // Step times are summed without conversion, unlike Grid, which divides them by 1000 to get
        // seconds. Example with glowCounter 1: the frame shows at activation, hides after 650
        // units, the counter reaches 1 and the glow turns off.
        accumForGlow += Helper.getStepTime();
        if (accumForGlow > glowTogglePeriod) {
            accumForGlow = 0;
            togglevisibility();

            if (loop==false) {
                if (glowShowCounter == glowCounter) {
                    activateGlow(false, false, 0);
                }
            }
        }

    }
    private void togglevisibility(){
        if (this.isVisible()){
            this.setVisible(false);
            glowShowCounter++;
        } else
            this.setVisible(true);

    }
    public void onGlowFinished(){
        accumForGlow = 0;
        glowShowCounter = 0;
    }

    /**
     * A positive startDelay activates the element but keeps it hidden until step has counted the
     * delay. loop decides whether the self-stop in step applies.
     */
    public void activateGlow(boolean activate,boolean loop,float startDelay){

        if (activate) {
            if (startDelay<=0){
                // no delay, immediate
                activate();
                setVisible(true);
                startCountEnabled = false;
            } else {
                activate();
                setVisible(false);
                startCountEnabled = true;
                startDelayAmount = startDelay;

                accumStart = 0;
            }
            this.loop = loop;
        } else {
            onGlowFinished();
            deactivate();
            setVisible(false);
        }
    }

}
