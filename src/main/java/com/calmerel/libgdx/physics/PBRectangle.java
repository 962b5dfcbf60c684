/*
 * A Box2D rectangle element whose x and y fields store its centre in pixels. Meanwhile, getX and
 * getY report the left and bottom edges: from the fields before the body exists, and from the
 * body's position afterwards. Setters before createBody only shift the stored centre, while
 * setters after it move the body. createBody builds the body at that centre from the
 * PhysicsElement fields, and passes the fixture definition and the body to the subclass hooks.
 */
package com.calmerel.libgdx.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class PBRectangle extends PhysicsElement {


    protected float pad=0;
    public PBRectangle(World world, float x, float y, float width, float height, int z, String bodyID, float angle, String imagepath, BodyDef.BodyType bodyType) {
        super(x, y, width, height, z, bodyID);
        this.world=world;
        this.w=width;
        this.h=height;
        // Converts the given corner into a centre: x 100 with width 40 is stored as 120, and getX
        // then returns 100.
        this.x=width/2+x;
        this.y=height/2 +y;
        this.originX=width/2;
        this.originY=height/2;
        this.z=z;
        this.angle=angle;
        this.imagePath=imagepath;
        this.bodyType=bodyType;

    }

    @Override
    public void setX(float x) {
        // Whatever super.setX does, the branch below decides the final position: it moves the
        // body, or stores the centre when no body exists yet.
        super.setX(x);
        if(getBody()!=null){
            // The pixel left edge is converted back to a body centre in physics units, while the y
            // position and the angle are kept.
            getBody().setTransform(HelperPhysics.w2p(x+w/2),getBody().getPosition().y,getBody().getAngle());
        }else{
            this.x=x+w/2;
        };

    }

    @Override
    public void setY(float y) {
        super.setY(y);
        if(getBody()!=null){
            getBody().setTransform(getBody().getPosition().x,HelperPhysics.w2p(y+h/2),getBody().getAngle());
        }else{
            this.y=y+h/2;
        }

    }

    @Override
    public float getX() {
        // Both branches subtract half the width, so the reported value is the left edge whether it
        // is read from the field or from the body.
        return  body==null?x-w/2:HelperPhysics.p2w(body.getPosition().x)-w/2;
    }

    @Override
    public float getY() {
        return body==null?y-h/2:HelperPhysics.p2w(body.getPosition().y)-h/2;
    }


    @Override
    public void createBody() {
        // First we create a body definition
        BodyDef platformDef = new BodyDef();
        // Set our body's starting position in the world
        platformDef.type = bodyType;
        // Bodies are positioned at their centre; with pad at 0 this is the stored centre converted
        // to units.
        platformDef.position.set(HelperPhysics.w2p(x +pad), HelperPhysics.w2p(y  + pad));
        // Create our body in the world using our body definition
        Body platformBody = world.createBody(platformDef);
        // Create a box shape
        PolygonShape platformBox = new PolygonShape();
        // setAsBox takes half extents, so a width of 40 gives 20 pixels, or 0.625 units. A nonzero
        // pad shrinks the full width by pad.
        platformBox.setAsBox(HelperPhysics.w2p((w-pad)/2), HelperPhysics.w2p((h-pad)/2));

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = platformBox;
        fixtureDef.density = density;
        fixtureDef.friction = friction;
        fixtureDef.restitution=restitution;


        fixtureDef.filter.groupIndex = groupIndex;
        fixtureDef.filter.categoryBits = categoryBits;
        fixtureDef.filter.maskBits = maskBits;
        fixtureDef.isSensor=isSensor;

        // Runs after all the PhysicsElement properties are copied, so a subclass can override any
        // of them before the fixture is created.
        AtInitModifyFixtureDef(fixtureDef);

        platformBody.createFixture(fixtureDef);

        // Storing this element as user data lets code that receives only a Body get back to its
        // element.
        platformBody.setUserData(this);
        this.body=platformBody;
        if(angle!=0){
            // Degrees are converted to radians; 90 becomes about 1.5708.
            body.setTransform(body.getPosition(),0.017453292f * angle);
        }
        body.setFixedRotation(false);
        AtInitModifyBody(body);
    }


    @Override
    public boolean isInitialized() {

        return super.isInitialized();
    }
}
