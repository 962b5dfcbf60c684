/*
 * Adds the given course as a child when built. On each trigger it checks whether that course is
 * finished and, if so, moves its own course to the next joint.
 */
package libs.joints;

import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.joints.JointPoint;

public class JointRunCourse extends JointPoint {

	Course course;
	
	public JointRunCourse(String jointName,Course course) {
		super(jointName);
		this.course=course;
		addCourse(course);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void trigger() {
		super.trigger();
		if (course.isFinished())
		{
			Helper.printDebug("JointRun: "+jointName+" finished its course",2L);
			getCourse().triggerNextJoint();
		}
	}
	
}
