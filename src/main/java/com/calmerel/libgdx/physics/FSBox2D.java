/*
 * Field subscriber contract that exposes the Box2D World, a PhysicsWorld, and a switch for the
 * debug renderer.
 */
package com.calmerel.libgdx.physics;

import com.badlogic.gdx.physics.box2d.World;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSBox2D extends FieldSubscriber {

  public void enableDebugRenderer(boolean enable);
  public World getWorld();
  public PhysicsWorld getPhysicsWorld();

}
