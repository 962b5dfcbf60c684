/*
 * Builds the same load and init joints as the default course, but its step joint also draws the
 * owner. Each trigger of the step joint steps the owner, then renders it if it implements
 * IRenderable, then cleans it. Once the owner is disposed, the course is cancelled directly.
 */
package com.calmerel.one.constructs.element;

import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.joints.JointPoint;

public class CourseRenderable extends Course {

    protected void constructJoints(){

        JointPoint load_structure = new JointPoint("load"){
            @Override
            public void trigger() {
                super.trigger();
                if(getOwner(Element.class).isActive() && !getOwner(Element.class).isPaused()) {
                    getOwner(Element.class).load();
                    getCourse().triggerNextJoint();
                }
                else if(getOwner(Element.class).isDead())
                    getOwner(Element.class).clean();
            }
        };

        JointPoint init_structure = new JointPoint("init"){
            @Override
            public void trigger() {
                super.trigger();
                if(getOwner(Element.class).isActive() && !getOwner(Element.class).isPaused()) {
                    getOwner(Element.class).init();
                    getCourse().triggerNextJoint();
                }
                else if(getOwner(Element.class).isDead())
                    getOwner(Element.class).clean();
            }
        };

        JointPoint step_structure = new JointPoint("step"){
            @Override
            public void trigger() {
                super.trigger();
                // Stepping comes before rendering, so each frame draws the state produced by that
                // frame's step.
                step();

                render();

                clean();
            }

            private void step(){
                if(getOwner(Element.class).isActive()
                        && !getOwner(Element.class).isPaused()
                        && !getOwner(Element.class).isDead())
                    getOwner(Element.class).step();
            }

            private void render(){
                if(getOwner(Element.class) instanceof IRenderable) {
                    // Rendering also requires isInitialized and isVisible. Unlike stepping, it
                    // does not check isPaused, so a paused owner is still drawn.
                    if (getOwner(Element.class).isActive()
                            && getOwner(Element.class).isInitialized()
                            && ((IRenderable) getOwner(Element.class)).isVisible()
                            && !getOwner(Element.class).isDead()) {
                        ((IRenderable) getOwner(Element.class)).render();
                    }
                }
            }

            private void clean() {
                // Ends the course with cancelCourse rather than triggerNextJoint; for this last
                // joint both leave currentJoint null and finished true.
                if (!getOwner(Element.class).isDisposed()) {
                    getOwner(Element.class).clean();
                } else {
                    getCourse().cancelCourse();
                }
            }

        };

        jointsAdd(load_structure);
        jointsAdd(init_structure);
        jointsAdd(step_structure);


    }

    /**
     * Joints are added after super so each one receives this course's owner.
     */
    public CourseRenderable(Element owner) {
        super(owner);
        constructJoints();
    }
}
