/*
 * Subscriber line for scene control: loading scenes by name, by instance or by class, going back,
 * removing a scene by name, reading the current scene, and setting a flag per image path to ignore
 * texture unloading.
 */
package com.calmerel.pgf2d.core.sceneManager;

import com.calmerel.one.constructs.fields.FieldSubscriber;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public interface FSSceneManager extends FieldSubscriber{
	@Deprecated
	void LoadScene(String scene_name);
	void LoadScene(PGFSceneElement scene);
	void switchToScene(Class<? extends PGFSceneElement> sceneType);

	@Deprecated
	public void LoadScene(String scene_name, PGFSceneElement scene);
	
	void PreviousScene();	
	void RemoveScene(String scene_name);
	PGFSceneElement getCurrentScene();
	void ignoreUnloadTexture(String imagePath, boolean ignore);
}
