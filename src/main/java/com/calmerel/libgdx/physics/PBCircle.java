package com.calmerel.libgdx.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Box2D circle whose diameter is the width; x and y are the body centre before the body exists.
 */
public class PBCircle extends PhysicsElement {



  float pad=0;
  public PBCircle(World world, float x, float y, float diameter, int z, String bodyID, float angle, String imagepath, BodyDef.BodyType bodyType) {
    // The diameter is passed as both width and height, so the circle's radius in physics is
    // diameter/2.
    super(x, y, diameter, diameter, z, bodyID);
    this.world=world;
    this.originX=w/2;
    this.originY=h/2;
    this.z=z;
    this.angle=angle;
    this.imagePath=imagepath;
    this.bodyType=bodyType;
  }


  @Override
  public float getX() {
    // Once a body exists the position comes from physics, shifted back by half the width to the
    // top-left edge.
    return  body==null?x:HelperPhysics.p2w(body.getPosition().x)-w/2;
  }

  @Override
  public float getY() {
    return body==null?y:HelperPhysics.p2w(body.getPosition().y)-h/2;
  }


    @Override
  public void createBody() {
    // First we create a body definition
    BodyDef platformDef = new BodyDef();
    // Set our body's starting position in the world
    platformDef.type = bodyType;
    // Body position is x,y itself, unlike PBRectangle, which offsets x,y by half its size in its
    // constructor.
    platformDef.position.set(HelperPhysics.w2p(x +pad), HelperPhysics.w2p(y  + pad));
    // Create our body in the world using our body definition
    Body platformBody = world.createBody(platformDef);
    // Create a circle shape with half the width as radius
    CircleShape cs=new CircleShape();

    // Half the width is the radius, e.g. w 64 gives 32 px, which is 1 physics unit.
    cs.setRadius(HelperPhysics.w2p(w/2));
    FixtureDef fixtureDef = new FixtureDef();
    fixtureDef.shape = cs;
    fixtureDef.density = density;
    fixtureDef.friction = friction;
    fixtureDef.restitution=restitution;


    fixtureDef.filter.groupIndex = groupIndex;
    fixtureDef.filter.categoryBits = categoryBits;
    fixtureDef.filter.maskBits = maskBits;
    fixtureDef.isSensor=isSensor;


    // Hook for subclasses to change the fixture before it is created.
    AtInitModifyFixtureDef(fixtureDef);

    platformBody.createFixture(fixtureDef);

    platformBody.setUserData(this);
    this.body=platformBody;
    // Angle is in degrees; 0.017453292 is pi/180, so 90 becomes about 1.5708 rad.
    if(angle!=0){
      body.setTransform(body.getPosition(),0.017453292f * angle);
    }
    body.setFixedRotation(false);
    // Runs last so subclasses can override anything set above.
    AtInitModifyBody(body);
  }

  @Override
  public void step() {
    render();

  }

}
