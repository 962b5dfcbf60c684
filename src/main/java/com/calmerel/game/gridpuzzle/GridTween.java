/*
 * Per-step animator for one Character2D: fadeIn raises opacity to 1 after a start delay, and
 * moveTo slides the character to a target point. Both work out a rate up front, with duration in
 * seconds divided by 1000, and step applies it scaled by Helper.getStepTime. A pending fade runs
 * first; a move only advances on steps when no fade is active.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class GridTween extends Element {
    Character2D character;
    float targetX,targetY;
    float dx,dy,dA;
    float duration;
    float startDelay;
    boolean tweenMove=false,tweenAlpha=false;
    boolean started=false;
    float accum = 0;
    float accumStart = 0;
    public GridTween(){
        dA= 0;
    }
    public void fadeIn(Character2D character, float duration, float startDelay ) {
        this.character = character;
        this.duration = duration;
        // Example: duration 0.6 gives dA = 1 / 0.6 / 1000 ≈ 0.00167, so a step time of 16 adds
        // about 0.027 opacity, and the fade takes about 600 units.
        dA = 1/duration/1000;
        this.startDelay = startDelay;
        tweenAlpha = true;
        // The fade starts from whatever opacity the character has; Grid sets it to 0 first.
        started = false;
        accum = 0;
        accumStart = 0;
    }
    public void moveTo(Character2D character,float targetX,float targetY, float duration){

        this.targetX = targetX;
        this.targetY = targetY;
        this.character = character;
        this.duration = duration;
        // Example: moving from x = 0 to 300 over 0.4 gives dx = 0.75 per step-time unit, so a step
        // time of 16 scrolls 12.
        dx = (targetX - character.getX())/duration/1000;
        dy = (targetY - character.getY())/duration/1000;
        // started and accumStart are not reset here; only fadeIn uses them.
        tweenMove = true;
        accum = 0;
    }
    public void step(){
        super.step();
        if (tweenAlpha){
            if (!started){
                // startDelay is in seconds, so the step time is divided by 1000 here, unlike the
                // rates.
                accumStart += Helper.getStepTime()/1000f;
                if (accumStart>startDelay)
                    started = true;
            } else {
                float alpha = this.character.getColor().a;
                alpha += dA * Helper.getStepTime();
                if (alpha>=1) {
                    alpha = 1;
                    tweenAlpha = false;
                }
                this.character.setOpacityWithChilds(alpha);
            }
        } else if (tweenMove){
            this.character.scroll(dx* Helper.getStepTime(),dy*Helper.getStepTime());
            boolean done=false;
            // The snap test compares a distance with the size of the step on that axis, so it
            // catches a move in either direction; a snapped axis stops moving.
            if (Math.abs(targetX - this.character.getX())<=Math.abs(dx*Helper.getStepTime())){
                this.character.setX(targetX);
                dx = 0;
                done = true;
            }
            if (Math.abs(targetY - this.character.getY()) <= Math.abs(dy*Helper.getStepTime())){
                this.character.setY(targetY);
                dy = 0;
                // The move ends only when both axes have snapped.
            } else {
                done = false;
            }
            if (done)
                tweenMove = false;
        }
    }
}
