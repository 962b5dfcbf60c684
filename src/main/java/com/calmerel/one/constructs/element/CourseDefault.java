/*
 * Builds the standard three-joint course for an Element: load, then init, then step. The load and
 * init joints each advance only while the owner is active and unpaused; otherwise they wait, or
 * clean up the owner if it is dead. The step joint steps the owner on every trigger and calls
 * clean until the owner is disposed, then advances past the last joint, which cancels the course.
 */
package com.calmerel.one.constructs.element;

import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.joints.JointPoint;

public class CourseDefault extends Course{

    protected void constructJoints(){

        JointPoint load_structure = new JointPoint("load"){
            @Override
            public void trigger() {
                super.trigger();
                // Load and init advance only while the owner is active and not paused, so a paused
                // element waits on the same joint; a dead one waiting there is cleaned up instead.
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

                // The owner is stepped only when active, unpaused and alive, but the
                // clean-or-advance check below runs on every trigger regardless.
                if(getOwner(Element.class).isActive() && !getOwner(Element.class).isPaused() && !getOwner(Element.class).isDead())
                    getOwner(Element.class).step();

                // clean only acts on a dead owner. Once the owner is disposed, triggerNextJoint
                // from this last joint cancels the course, leaving no current joint.
                if(!getOwner(Element.class).isDisposed()) {
                    getOwner(Element.class).clean();
                }else{
                    getCourse().triggerNextJoint();
                }
            }
        };

        jointsAdd(load_structure);
        jointsAdd(init_structure);
        jointsAdd(step_structure);

    }

    /**
     * Joints are built after super so the owner is already set when jointsAdd copies it onto each
     * joint.
     */
    public CourseDefault(Element owner) {
        super(owner);
        constructJoints();
    }

}
