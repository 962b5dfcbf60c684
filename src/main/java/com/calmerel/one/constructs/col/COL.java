package com.calmerel.one.constructs.col;

import com.calmerel.one.constructs.course.Course;

import java.util.ArrayList;

/**
 * Course list of an element: every course it holds is triggered once a step, in the order added.
 */
public class COL {

	protected ArrayList<Course> courses = new ArrayList<Course>();

	public void addCourse(Course course) {
		courses.add(course);
	}

	/**
	 * Size is read every pass, so courses added while stepping are also run.
	 */
	public void step() {
		for (int i = 0; i < courses.size(); i++) {
			// A course added by one being triggered runs in the same step, after those already
			// listed.
			courses.get(i).trigger();
		}
	}
}
