/*
 * Loads the given scene on the first trigger. On each later trigger it moves the course to its
 * next joint once the scene is dead. If waitForSceneDie is false, it moves on at the second
 * trigger whether or not the scene is dead.
 */
package libs.joints;

import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.joints.JointPoint;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public class JointPlayScene extends JointPoint {
	
	PGFSceneElement scene;
	String sceneName;
	boolean waitForSceneDie=true;
	
	boolean firstTime=true;
	
	public JointPlayScene(String jointName,String sceneName,PGFSceneElement scene) {
		super(jointName);
		this.scene=scene;
		this.sceneName=sceneName;
		this.waitForSceneDie=true;
	}
	
	public JointPlayScene(String jointName,String sceneName,PGFSceneElement scene,boolean waitForSceneDie) {
		super(jointName);
		this.scene=scene;
		this.sceneName=sceneName;
		this.waitForSceneDie=waitForSceneDie;
	}

	@Override
	public void trigger() {
		super.trigger();
		if (firstTime)
		{
			Helper.loadScene(sceneName,scene);
			firstTime=false;
		}
		else
		{
			// Later triggers are polls, so the joint advances only on a trigger that finds the
			// scene already dead.
			if (scene.isDead() || !waitForSceneDie)
			{
				getCourse().triggerNextJoint();
			}
		}
	}

}
