/*
 * Static helpers that convert between pixels and Box2D units at 32 pixels per unit (64 pixels is 2
 * units) and fetch the first subscriber of the "box2d" field.
 */
package com.calmerel.libgdx.physics;

import com.badlogic.gdx.physics.box2d.World;
import com.calmerel.one.constructs.fields.Field;

public class HelperPhysics {


  public static float w2p(float pixels) {
    return pixels / 32f;
  }

  public static float p2w(float physicsUnit){
    return physicsUnit*32f;
  }

  public static World getWorldBox2D() {
    return Field.getFirstSubscriber("box2d",FSBox2D.class).getWorld();
  }

  public static FSBox2D getPhysicsWorld() {
    return Field.getFirstSubscriber("box2d",FSBox2D.class);
  }


}
