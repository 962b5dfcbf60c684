/*
 * Sets up a still physics scene. It has a PhysicsWorld with its default (0, -10) gravity and
 * sleeping enabled, plus two static rectangles tagged "ground", with no dynamic bodies and no
 * input.
 */
package com.calmerel.libgdx.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public class TestScenePhysics extends PGFSceneElement {
    long accum = 0;
    public TestScenePhysics() {
        addElement(null, new PhysicsWorld());
        PBRectangle p = new PBRectangle(HelperPhysics.getWorldBox2D(), 20, 10, Helper.getScreenWidth() / 2f, 10, 1, "ground", 0, "data/Background.jpg", BodyDef.BodyType.StaticBody);
        addElement("", p);
        PBRectangle p1 = new PBRectangle(HelperPhysics.getWorldBox2D(), 200, 50, 300, 10, 1, "ground", 140f, "data/Background.jpg", BodyDef.BodyType.StaticBody);
        addElement("", p1);
    }

    @Override
    public void step() {
        super.step();
    }
    
}
