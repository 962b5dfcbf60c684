/*
 * Subscriber line whose members are handed the Element of a newly loaded scene.
 */
package com.calmerel.pgf2d.core.sceneManager;

import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSSceneEvents extends FieldSubscriber {

	void onNewSceneLoaded(Element newScene);
	
}
