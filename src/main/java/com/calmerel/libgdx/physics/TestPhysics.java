/*
 * Builds a small ball-and-blocks scene for trying out the physics classes. It has a zero-gravity
 * world with debug drawing, a row of ten static blocks, a dynamic ball pushed once at start, and a
 * static paddle moved with the arrow keys. The ball removes each block it has touched once their
 * contact ends.
 */
package com.calmerel.libgdx.physics;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public class TestPhysics extends PGFSceneElement {

    public TestPhysics() {
        addElement(new PhysicsWorld() {
            @Override
            public void init() {
                super.init();
                this.getPhysicsWorld().enableDebugRenderer(true);
                // This is set after super.init(), so zero gravity replaces the (0, -10) that the
                // constructor sets.
                this.getWorld().setGravity(new Vector2(0,0));
            }
        });
        for (int i = 0; i < 10; i++) {
            PBRectangle rectangle = new PBRectangle(HelperPhysics.getWorldBox2D(), i * 50 + 100, 500, 48, 48, 1, "block", 0f, "data/Background.jpg", BodyDef.BodyType.StaticBody);
            addElement(rectangle);
        }

        PBCircle ball = new PBCircle(HelperPhysics.getWorldBox2D(), 0, 0, 20, 1, "ball", 0f, "data/Ball.png", BodyDef.BodyType.DynamicBody) {
            @Override
            public void init() {
                super.init();
                // This is a single force of 50 at 55 degrees, about 28.7 along x and 41.0 along y.
                // Box2D applies a force for one step only, so with no gravity the ball coasts on
                // that one push.
                applyForceWithAngle(50, 55);
            }

            @Override
            public void handleCollision(PhysicsElement pb) {
                super.handleCollision(pb);
                // This runs from endContact, so the block is removed as the ball leaves it.
                if (pb.getBodyID().equals("block")) {
                    pb.die();
                }
            }
        };
        // createBody copies restitution into the FixtureDef during init, so it has to be set
        // before that runs.
        ball.restitution=1;
        addElement(ball);

        PBRectangle paddle = new PBRectangle(HelperPhysics.getWorldBox2D(), Helper.getScreenWidth() / 2f - 64, 50, 128, 20, 1, "paddle", 0f, "data/Background.jpg", BodyDef.BodyType.StaticBody) {
            boolean moveLeft = false;
            boolean moveRight = false;

            void moveRight() {
                moveLeft = false;
                moveRight = true;
            }

            void moveLeft() {
                moveLeft = true;
                moveRight = false;
            }

            void resetMove() {
                moveLeft = false;
                moveRight = false;
            }

            @Override
            public void init() {
                super.init();
                enableTouch(true);
            }

            @Override
            public boolean keyDown(int keycode) {
                // Pressing one arrow clears the other direction, so the last arrow pressed wins.
                // Releasing any key stops the paddle.
                if (keycode == Input.Keys.DPAD_LEFT) {
                    moveLeft();
                } else if (keycode == Input.Keys.DPAD_RIGHT) {
                    moveRight();
                }
                return true;
            }

            @Override
            public boolean keyUp(int keycode) {
                resetMove();
                return true;
            }

            @Override
            public void step() {
                super.step();
                if (moveLeft) {
                    // setX also moves the body through setTransform, by 5 units each step.
                    setX(getX() - 5);
                }

                if (moveRight) {
                    setX(getX() + 5);
                }
            }
        };
        addElement(paddle);
    }
}
