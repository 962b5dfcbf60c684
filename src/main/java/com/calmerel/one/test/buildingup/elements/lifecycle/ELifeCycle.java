/*
 * Test element that builds the tree LifeCycle, Parent, child1, child2, and calls die on the third
 * step as a counter starting at 0 reaches 3.
 */
package com.calmerel.one.test.buildingup.elements.lifecycle;

public class ELifeCycle extends EString {
	
	float accum = 0F;

	public ELifeCycle() {
		super("LifeCycle");
		EString parent = new EString("Parent");
		addElement(parent);
		
		//Adds children to the parent
		EString child1 = new EString("child1");
		parent.addElement(child1);
		
		EString child2 = new EString("child2");
		parent.addElement(child2);
		
	}
	
	@Override
	public void step() {
		super.step();
		
		accum++;
		if(accum == 3){
			die();
		}
	}

}
