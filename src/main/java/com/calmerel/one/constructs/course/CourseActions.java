/*
 * Lists the operations a course offers for moving between joints, cancelling, restarting and
 * detaching from its owning Element.
 */
package com.calmerel.one.constructs.course;

import com.calmerel.one.constructs.element.Element;

public interface CourseActions {

    void triggerNextJoint();

    void cancelCourse();

    void restartCourse();

    void switchToJointWithReset(String name);

    void switchToJoint(String name);

    void switchToPrevJoint();

    Element getOwner();

    void removeCourse();

}
