/*
 * Holds an ordered sequence of named JointPoints for one owner Element, with one joint marked
 * current. Joints are kept both in a list, which gives their order, and in a map by name, which
 * the switch methods use. trigger fires only the current joint. The joints move the course forward
 * by calling triggerNextJoint, and moving past the last joint cancels the course and marks it
 * finished. The static signals object is one instance shared by every course.
 */
package com.calmerel.one.constructs.course;

import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.joints.JointPoint;

import java.util.HashMap;
import java.util.LinkedList;

public class Course implements CourseActions{

    public Course(Element owner){
        setOwner(owner);
    }

    /**
     * The given joint becomes current explicitly, though jointsAdd would already pick it because
     * currentJoint starts out null.
     */
    public Course(Element owner, JointPoint jointDefault){
        setOwner(owner);
        jointsAdd(jointDefault);
        currentJoint = jointDefault;
    }

    public static Signals signals = new Signals();

    protected Element owner;

    protected HashMap<String, JointPoint> mapJoints = new HashMap<>();

    protected LinkedList<JointPoint> joints = new LinkedList<>();

    protected JointPoint currentJoint = null;

    /**
     * The first joint added becomes current, and later ones are appended. If a name is reused, the
     * map entry is replaced, but the earlier joint stays in the list.
     */
    public void jointsAdd(JointPoint jointPoint){
        if(currentJoint == null)
            currentJoint = jointPoint;
        jointPoint.setCourse(this);
        jointPoint.setOwner(owner);
        mapJoints.put(jointPoint.getJointName(), jointPoint);
        joints.add((jointPoint));
    }

    /**
     * Inserts the joint directly after the named one, or adds nothing if that name is unknown;
     * this form never sets the current joint.
     */
    public void jointsAdd(String afterJointName, JointPoint jointPoint){

        if(mapJoints.containsKey(afterJointName)){
            JointPoint j = mapJoints.get(afterJointName);
            jointPoint.setCourse(this);
            jointPoint.setOwner(owner);
            mapJoints.put(jointPoint.getJointName(), jointPoint);
            joints.add(joints.indexOf(j)+1, jointPoint);
        }

    }

    public void jointsRemove(JointPoint jointPoint){
        jointPoint.setCourse(null);
        jointPoint.setOwner(null);
        mapJoints.keySet().remove(jointPoint.getJointName());
        joints.remove(jointPoint);
    }



    public void jointsClear(){
        joints.clear();
    }

    public JointPoint JointsGet(String jointName){
        return mapJoints.get(jointName);
    }

    /**
     * Moves to the following joint and resets it. From the last joint it cancels instead, which
     * leaves currentJoint null so later trigger calls do nothing. Example: with joints load, init,
     * step and init current, the next joint is step.
     */
    public void triggerNextJoint(){
        if(currentJoint != null) {
            if(joints.getLast() != currentJoint) {
                currentJoint = joints.get(joints.indexOf(currentJoint) + 1);
                currentJoint.reset();
            }else{
                cancelCourse();
            }
        }
    }

    protected boolean finished;

    public boolean isFinished() {
        // A course with no joints reports finished whatever the flag says.
        return joints.isEmpty() ? true : finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void cancelCourse(){
        currentJoint = null;
        setFinished(true);
    }

    @Override
    public void restartCourse(){
        // If the list is empty, the current joint is left as it was and only the finished flag is
        // cleared.
        if(!joints.isEmpty()){
            currentJoint = joints.getFirst();
        }
        if(currentJoint != null)
            currentJoint.reset();
        setFinished(false);
    }

    public void trigger(){
        if(currentJoint != null)
            currentJoint.trigger();
    }

    @Override
    public void switchToJointWithReset(String name) {
        // Unknown names are ignored and the current joint is kept; unlike switchToJoint, a found
        // joint is also reset.
        if(mapJoints.containsKey(name)) {
            currentJoint = mapJoints.get(name);
            currentJoint.reset();
        }
    }

    @Override
    public Element getOwner() {
        return owner;
    }

    public void setOwner(Element owner) {
        this.owner = owner;
    }

    public JointPoint getCurrentJoint(){
        return currentJoint;
    }

    @Override
    public void switchToJoint(String name) {
        if(mapJoints.containsKey(name)) {
            currentJoint = mapJoints.get(name);
        }
    }

    /**
     * Detaches this course through the owner's removeStepCourse, so it only applies to courses
     * nested under the owner's step joint.
     */
    @Override
    public void removeCourse() {
        getOwner().removeStepCourse(this);
    }

    @Override
    public void switchToPrevJoint() {
        // The joint only moves back when the current index is above 0, so at the first joint
        // nothing changes. Example: at index 2 the joint at index 1 becomes current and is reset.
        if(currentJoint != null){
            int currentId = joints.indexOf(currentJoint);
            System.err.println("Current joint id: " +currentId);
            if(currentId > 0)
                System.err.println("Prev joint name: " +joints.get(currentId-1).getJointName());
            if(currentId > 0) {
                currentJoint = joints.get(currentId-1);
                currentJoint.reset();
            }
        }
    }

}
