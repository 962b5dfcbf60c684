/*
 * Wraps a root Element and forwards each lifecycle call (init, step, resume, die, resize) to it;
 * the root passes calls down its own tree.
 */
package com.calmerel.one;

import com.calmerel.one.constructs.element.Element;

public class TheOne {
	
	long time;
	
	public static boolean isDebug = false;
	
	public TheOne(Element rootElement){
		this.rootElement = rootElement;
	}
	
	public void init(){
		rootElement.init();
	}

	public void step(){
		// In debug mode the shared counter is zeroed first, so after this call it holds the number
		// of stepCourses calls made during one frame.
		if(isDebug) Element.stepCount = 0;
		rootElement.stepCourses();
	}

	public void pause(){

	}

	public void resume(){
		rootElement.resume();
	}

	public void die(){
		rootElement.die();
	}

	public void resize(int width, int height){
        rootElement.resize(width, height);
    }

	public Element rootElement;

}
