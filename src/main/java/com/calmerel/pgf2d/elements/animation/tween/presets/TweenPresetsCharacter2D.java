/*
 * Builds and starts Universal Tween Engine animations on a Character2D, each registered with the
 * tween manager from Helper. One looping sequence chains tweens of several tween types, while the
 * moveTo overloads each start a single two-value tween of type 1 toward x,y, differing in easing,
 * return value and callback.
 */
package com.calmerel.pgf2d.elements.animation.tween.presets;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Quint;

import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class TweenPresetsCharacter2D {

        public static void testTween(final Character2D s){
        // Steps run in order except the two between beginParallel and end, which run together;
        // repeat(-1, 0.5f) loops forever with a half-second pause, and targets built from getX()
        // and screen size are read once, here.
        Timeline.createSequence()
                .push(Tween.set(s, 5).target(0.5f))
                .push(Tween.to(s, 5, 0.7f).target(1.0f))
                .push(Tween.to(s, 1, 0.7f).target(s.getX(), 0) .ease(Cubic.INOUT))
                .beginParallel()
                .push(Tween.to(s, 4, 1.0f).target(360))
                .push(Tween.to(s, 5, 0.5f).target(0).repeatYoyo(1, 0.0f))
                .end()
                .push(Tween.to(s, 1, 0.7f).target(Helper.getScreenWidth() - s.getW() , Helper.getScreenHeight() - s.getH()) .ease(Quint.INOUT))
                .push(Tween.to(s, 6, 0.4f).target(1,0,0))
                .push(Tween.to(s, 6, 0.4f).target(0,1,0))
                .push(Tween.to(s, 6, 0.4f).target(0,0,1))
                .push(Tween.to(s, 6, 0.4f).target(0,0,0))
                .push(Tween.to(s, 5, 0.7f).target(0.0f))
                .repeat(-1,0.5f)
                .start(Helper.getTweenManager());
    }


    //Move to
    public static Tween moveTo(final Character2D s,float x,float y,float time,TweenEquation ieq){
        // Returns the started tween so the caller can keep or stop it.
        return Tween.to(s, 1,time).target(x,y).ease(ieq).start(Helper.getTweenManager());
    }

    public static Tween moveTo(final Character2D s,float x,float y,float time){
        // Same tween with easeOutQuad as the fixed easing.
        return Tween.to(s, 1,time).target(x,y).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
    }

    public static void moveTo(final Character2D s,float x,float y,float time,TweenCallback callback){
        // Returns nothing, so only the callback reports on this Quint.IN move.
        Tween t=Tween.to(s, 1,time).target(x,y).ease(Quint.IN).start(Helper.getTweenManager());
        t.setCallback(callback);
    }




}
