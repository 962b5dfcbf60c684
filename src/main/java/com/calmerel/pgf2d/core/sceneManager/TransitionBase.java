/*
 * Base for an overlay element that covers a scene change. Its step() waits until the manager's
 * current scene reports it is initialized, lets a few more steps pass, then calls callTransition
 * exactly once. Both subclasses die when their slide ends, and SceneManager checks isDead to stop
 * stepping them.
 */
package com.calmerel.pgf2d.core.sceneManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public abstract class TransitionBase extends PGFSceneElement {
	protected boolean isSceneInit = false;
	protected boolean isMoveCallDone = false;
	private int steppedSceneCount = 0;
	protected int stepSceneAfterInit = 2;
	protected SceneManager sceneManager;
	public float transitionTime = .75f;
	public TransitionBase(SceneManager sceneManager, TextureRegion region) {
		this.sceneManager = sceneManager;
	}

	@Override
	public void step() {
		super.step();
		if (!isMoveCallDone) {
			if (!isSceneInit) {
				if (sceneManager.isSceneInitialized())
					isSceneInit = true;
			} else if (steppedSceneCount++ > stepSceneAfterInit) {
				isMoveCallDone = true;
				callTransition();
			}
		}
	}

	/**
	 * Starts the transition animation once the new scene has been initialized and stepped a few
	 * times.
	 */
	public abstract void callTransition();

}
