/*
 * Builds a hanging rope from PBRectangle child elements. The constructor places one static anchor
 * segment, 10 pixels tall, at (x, y), and numSegments dynamic segments of height segmentLength
 * stacked downward. init joins each pair of neighbouring segments with a revolute joint, so
 * setAngleLimit affects those joints only if it is called before init. After setAttachMent, step
 * keeps trying to join the last segment to the attachment, and does so once the attachment has a
 * body.
 */
package com.calmerel.libgdx.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.Region;

public class PBRope  extends Region {

    PhysicsElement attachment;
    Array<PBRectangle> ropeSegments=new Array<PBRectangle>();
    float  segmentDensity = 1;
    String bodyID="rope";
    protected float lowerAngleLimit=-45;
    protected float upperAngleLimit=45;
    protected boolean enableAngleLimit=false;
    boolean chainCreated=false;
    boolean attachmentSet=false;
    int numSegments;
    float segmentLength;

    String imagePath;
    public PBRope(float x,float y,int z,int numSegments, float segmentWidth,float segmentLength,float segmentDensity,String bodyID,String imagePath) {
        // The width of 10 passed here is replaced by segmentWidth below.
        super(x,y,10,segmentLength,z);
        this.numSegments=numSegments;
        this.segmentLength=segmentLength;
        this.imagePath=imagePath;
        this.w=segmentWidth;
        this.segmentDensity=segmentDensity;
        this.bodyID=bodyID;

        // Segments are built in the constructor, so w, segmentDensity and bodyID must already be
        // assigned, and the "box2d" world must already be available.
        createBodies(x,y,numSegments,segmentLength);
    }

    public Array<PBRectangle> getRopeSegments() {

        return ropeSegments;
    }


    public void handleCollisionRope(PhysicsElement pb){

    }

    protected void createBodies(float x,float y,int numNodes,float nodeLength){

        // Anchor segment: static, so the rest of the rope hangs from it.
        PBRectangle ropeSegment = new PBRectangle(HelperPhysics.getWorldBox2D(),x,y,w,10,z,this.bodyID,0,imagePath, BodyDef.BodyType.StaticBody) {
            @Override
            public void init() {
                super.init();
                // setBullet needs the body, so it follows super.init.
                getBody().setBullet(true);
            }

            @Override
            public void handleCollision(PhysicsElement pb) {
                // Every segment's collisions go to handleCollisionRope, which does nothing unless
                // a subclass overrides it.
                handleCollisionRope(pb);
            }
        };
        ropeSegment.density=this.segmentDensity;
        addElement(ropeSegment );
        ropeSegments.add(ropeSegment);

        for (int i=0;i<numNodes;i++) {
            // The segments stack downward from y: with y 500 and nodeLength 20, segment 0 gets y
            // 470 and segment 1 gets y 450.
            PBRectangle nodeSegment = new PBRectangle(HelperPhysics.getWorldBox2D(),x,y-(i+1)*nodeLength-10,w,nodeLength,z,this.bodyID,0,imagePath, BodyDef.BodyType.DynamicBody) {
                @Override
                public void init() {
                    super.init();
                    getBody().setBullet(true);
                }

                @Override
                public void handleCollision(PhysicsElement pb) {
                    handleCollisionRope(pb);
                }
            };
            nodeSegment.density=this.segmentDensity;
            addElement(nodeSegment );
            ropeSegments.add(nodeSegment);
        }
    }
    public void setAttachMent(PhysicsElement physicsElement,float distX,float distY){
        attachment=physicsElement;
        // Positions the attachment relative to the last segment's left edge and bottom edge,
        // shifted down by a further half of its height and offset by distX and distY. The joint
        // itself is made later, in step.
        attachment.setX(ropeSegments.get(ropeSegments.size-1).getX()+distX);
        attachment.setY(ropeSegments.get(ropeSegments.size-1).getY()-ropeSegments.get(ropeSegments.size-1).getH()/2+distY);
    }
    @Override
    public void init() {
        super.init();
        createChain();
    }

    protected void createChain(){
        for (int i=1;i<ropeSegments.size;i++) {
            // The joint point is the previous segment's horizontal centre at its bottom edge,
            // since PBRectangle getY returns centre minus half the height. It runs after
            // super.init so that each segment has a body to join.
            createRevJoint(ropeSegments.get(i - 1), ropeSegments.get(i), ropeSegments.get(i - 1).getX() + ropeSegments.get(i - 1).getW() / 2, ropeSegments.get(i - 1).getY());
        }
    }

    public void setAngleLimit(boolean enableLimit,float lowerAngle,float upperAngle){
        // When the limit is disabled, the stored angles are left as they were. Only joints created
        // after this call are affected.
        this.enableAngleLimit=enableLimit;
        if(enableAngleLimit){
            lowerAngleLimit=lowerAngle;
            upperAngleLimit=upperAngle;
        }

    }

    protected RevoluteJoint createRevJoint(PhysicsElement p1, PhysicsElement p2, float x,float y){
        Vector2 jointPoint=new Vector2(HelperPhysics.w2p(x), HelperPhysics.w2p(y));
        RevoluteJointDef jointDef=new RevoluteJointDef();
        jointDef.initialize(p1.getBody(),p2.getBody(),jointPoint);
        if(enableAngleLimit) {
            // Degrees are converted to radians for Box2D: -45 becomes about -0.785.
            jointDef.lowerAngle = lowerAngleLimit * 0.017453292f;
            jointDef.upperAngle = upperAngleLimit * 0.017453292f;
            jointDef.enableLimit = true;
        }
        return (RevoluteJoint) HelperPhysics.getWorldBox2D().createJoint(jointDef);
    }

    @Override
    public void step() {
        super.step();

        // Retried on every step until the attachment has a body, and then done only once. The
        // joint sits at the attachment's world centre, converted to pixels and then back to units.
        if(!attachmentSet){
            if(attachment!=null && attachment.getBody()!=null){
                createRevJoint(ropeSegments.get(ropeSegments.size-1),attachment, Helper.p2w(attachment.getBody().getWorldCenter().x),Helper.p2w(attachment.getBody().getWorldCenter().y));
                attachmentSet=true;
            }
        }
    }
}
