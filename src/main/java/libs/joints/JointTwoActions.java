/*
 * Base joint that runs action1 on the first trigger and action2 on every trigger after it. reset
 * restores the first-trigger state, so action1 runs again after a reset.
 */
package libs.joints;

import com.calmerel.one.constructs.joints.JointPoint;

public abstract class JointTwoActions extends JointPoint {

	boolean firstTime=true;

	public JointTwoActions(String jointName) {
		super(jointName);
	}

	@Override
	public void trigger() {
		super.trigger();
		if (firstTime)
		{
			action1();
			firstTime=false;
		}
		else
		{
			action2();
		}
	}

	public abstract void action1();

	public abstract void action2();
	
	@Override
	public void reset() {
		super.reset();
		firstTime=true;
	}


}
