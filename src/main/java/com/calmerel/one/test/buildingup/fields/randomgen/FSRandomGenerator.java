/*
 * Subscriber line whose members supply an int through getRandomInteger.
 */
package com.calmerel.one.test.buildingup.fields.randomgen;

import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSRandomGenerator extends FieldSubscriber {

	int getRandomInteger();
	
}
