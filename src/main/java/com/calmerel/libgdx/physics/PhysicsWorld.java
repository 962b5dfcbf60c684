/*
 * Wraps a Box2D World as a scene element. It registers itself in a field named "box2d" under
 * FSBox2D, advances the simulation in step() and can draw debug shapes in renderLocal(). A contact
 * listener forwards begin and end events to the PhysicsElement objects held as body user data.
 * die() disposes the world, so nothing may step or draw it afterwards.
 */
package com.calmerel.libgdx.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public class PhysicsWorld extends PGFSceneElement implements FSBox2D {
    protected World world;
    protected Box2DDebugRenderer box2dRenderer;
    private Matrix4 debugMatrix;
    protected boolean isDebugRenderEnabled = false;

    /**
     * Gravity (0, -10) points down the y axis, and bodies at rest are allowed to sleep.
     */
    public PhysicsWorld() {
        setRenderLocal(true);
        addFields();
        this.world = new World(new Vector2(0, -10), true);
        setCollisionListener();
    }

    public PhysicsWorld(Vector2 gravity, boolean doSleep) {
        addFields();
        this.world = new World(gravity, doSleep);
        setCollisionListener();
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public void renderLocal() {
        super.renderLocal();
        // The flag only becomes true in enableDebugRenderer, which also builds the renderer and
        // the matrix, so both exist here. The batch is ended before the debug draw and begun again
        // after it, so queued sprites are flushed first and callers get back an open batch.
        if(isDebugRenderEnabled){
        Helper.getBatch().end();
        box2dRenderer.render(world, debugMatrix);         
        Helper.getBatch().begin();
        }        
    }
    
    @Override
    public void render() {
        super.render();
        renderDefault(100, this);
    }

    protected void addFields() {
        new Field("box2d") {
            @Override
            public void defineSubscriptionLines() {
                addSubscriptionLine(FSBox2D.class);
            }
        };
        Field.getField("box2d").subscribe(FSBox2D.class, this);
    }
    
    
    public void setCollisionListener() {
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                // A pair is reported only when both bodies carry a PhysicsElement as user data, as
                // createBody sets it. Each element is then told about the other.
                if (contact.getFixtureA().getBody().getUserData() instanceof PhysicsElement
                        && contact.getFixtureB().getBody().getUserData() instanceof PhysicsElement) {
                    ((PhysicsElement) contact.getFixtureA().getBody().getUserData()).handleCollisionBeforeContact(
                            ((PhysicsElement) contact.getFixtureB().getBody().getUserData()));
                    ((PhysicsElement) contact.getFixtureB().getBody().getUserData()).handleCollisionBeforeContact(
                            ((PhysicsElement) contact.getFixtureA().getBody().getUserData()));
                }
            }

            @Override
            public void endContact(Contact contact) {
                // handleCollision fires when the fixtures separate, not when they first touch.
                if (contact.getFixtureA().getBody().getUserData() instanceof PhysicsElement
                        && contact.getFixtureB().getBody().getUserData() instanceof PhysicsElement) {
                    ((PhysicsElement) contact.getFixtureA().getBody().getUserData()).handleCollision(
                            ((PhysicsElement) contact.getFixtureB().getBody().getUserData()));
                    ((PhysicsElement) contact.getFixtureB().getBody().getUserData()).handleCollision(
                            ((PhysicsElement) contact.getFixtureA().getBody().getUserData()));
                }
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });
    }

    @Override
    public void step() {
        if (!paused) {
            super.step();
            // Each step is a fixed 1/30 s with 5 velocity and 5 position iterations, whatever the
            // frame time; a paused world does not advance.
            world.step(1 / 30f, 5, 5);
        }
    }

    @Override
    public void die() {
        super.die();
        world.dispose();

    }

    @Override
    public PhysicsWorld getPhysicsWorld() {
        return this;
    }

    @Override
    public void enableDebugRenderer(boolean enable) {
        isDebugRenderEnabled=enable;
        if (enable) {
            // The renderer is built once and reused each time debug drawing is toggled.
            if(box2dRenderer==null){
            box2dRenderer = new Box2DDebugRenderer(true, true, true, true, true, true);
            }
            debugMatrix = new Matrix4(Helper.getBatch().getProjectionMatrix());
            // Debug shapes are drawn in Box2D units, so the batch projection is scaled by 32 times
            // the window size over the logical screen size. For example, a window 1600 pixels wide
            // over a screen width of 800 gives 1600 * 32 / 800 = 64.
            debugMatrix = debugMatrix.scale(Gdx.graphics.getWidth() * 32 / Helper.getScreenWidth(),
                    Gdx.graphics.getHeight() * 32 / Helper.getScreenHeight(), 1);
        }
    }

}
