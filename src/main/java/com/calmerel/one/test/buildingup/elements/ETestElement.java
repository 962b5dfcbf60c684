/*
 * An Element that builds two Courses from anonymous JointPoint subclasses: start, j1 and
 * finishJoint in the first, and start, j2 and j3 in a second one that is attached to finishJoint.
 */
package com.calmerel.one.test.buildingup.elements;

import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.joints.JointPoint;
import com.calmerel.one.test.buildingup.ActionTestNew;
import com.calmerel.one.test.buildingup.actions.ActionTest;

public class ETestElement extends Element {

	public ETestElement()
	{
		ActionTestNew eventTestNew;

		eventTestNew = new ActionTestNew();
		eventTestNew.addStepOutEvent(new ActionTest());
		
		addCourse();
		
	}
	
	protected void addCourse() 
	{
		
		// Each override first runs JointPoint.trigger, which triggers the Courses in this joint's
		// own list, then calls triggerNextJoint on getCourse, which is null until setCourse has
		// been called.
		JointPoint startJoint = new JointPoint("start") {public void trigger(){super.trigger();getCourse().triggerNextJoint();}};
		JointPoint j1 = new JointPoint("j1") {public void trigger(){super.trigger();getCourse().triggerNextJoint();}};
		// finishJoint calls no triggerNextJoint; it only triggers the Courses in its list.
		JointPoint finishJoint = new JointPoint("finishJoint") {public void trigger(){super.trigger();}};
		
		Course course = new Course(this, startJoint);
		
		course.jointsAdd(j1);
		course.jointsAdd(finishJoint);
		
		
		this.getCol().addCourse(course);
		
		JointPoint startJoint2 = new JointPoint("start") {public void trigger(){super.trigger();getCourse().triggerNextJoint();}};
		
		// j2 counts its triggers: on the third one only (i of 3; later values 4, 5 and up never
		// match), it builds a joint, wraps it in a new Course c and adds c to j2's own list, so
		// later j2 triggers also trigger c.
		JointPoint j2 = new JointPoint("j2") {
			
			Course c;
			JointPoint j;
			
			int i = 0;
			
			public void trigger(){
				super.trigger();
				
				i=i+1;
				
				if (i==3)
				{
					j = new JointPoint("another joint") {
						// This counter is separate from j2's; the inner joint cancels its Course
						// on its own third trigger.
						int i=0;
						public void trigger(){
							super.trigger();
							i=i+1;
							if (i==3)
							{
								getCourse().cancelCourse();
							}
					}};
					
				c = new Course(ETestElement.this, j);
				addCourse(c);
				
				if (c.isFinished()) getCourse().cancelCourse();
				
				}
			}
			};
		
		JointPoint j3 = new JointPoint("j3") {public void trigger(){super.trigger();getCourse().triggerNextJoint();}};
		
		Course course2 = new Course(this, startJoint2);
		
		course2.jointsAdd(j2);
		course2.jointsAdd(j3);
		
		// After this, each trigger of finishJoint also calls course2.trigger.
		finishJoint.addCourse(course2);
		
	}

}
