package com.calmerel.one.constructs.joints;

import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.course.CourseActions;
import com.calmerel.one.constructs.element.Element;

import java.util.ArrayList;

/**
 * Joint Point is point interconnecting several Courses. Each Course must interject
 * this Element object through its JointPoint object.
 * 
 * Once triggered, it will trigger all the Courses that are inteconnected
 * to this Element 
 *
 */
public class JointPoint {

	protected String jointName;
	protected ArrayList<Course> courses =  new ArrayList<Course>();
	CourseActions course;			//	reference to parent Course of Joint
	Element owner;
	
	public <T extends Element> T getOwner(Class<T> classType) {
		return (T) owner;
	}
	public void setOwner(Element owner) {
		this.owner = owner;
	}
	public CourseActions getCourse() {
		return course;
	}
	public void setCourse(CourseActions course) {
		this.course = course;
	}

	/**
	 * This is a method named JointPoint, not a constructor; it only sets jointName.
	 */
	public void JointPoint(String name) {jointName = name;};	//with name

	public String getJointName() {
		return jointName;
	}
	public void setJointName(String jointName) {
		this.jointName = jointName;
	}
	public JointPoint(String jointName) {
		this.jointName = jointName;
	}

	public void addCourse(Course event) {
		courses.add(event);
	}
	public void removeCourse(Course event) {
		courses.remove(event);
	}
	/**
	 * The parameter is ignored; every course is removed.
	 */
	public void clearCourses(Course event) {
	  	courses.clear();
	}

	/**
	 * Triggers each course in list order; size is read every pass, so courses added during
	 * triggering are also run.
	 */
	public void trigger(){for (int i = 0; i<courses.size(); i++){this.courses.get(i).trigger();};};
	
	public void reset(){for (int i = 0; i<courses.size(); i++){this.courses.get(i).restartCourse();};};
	
}
