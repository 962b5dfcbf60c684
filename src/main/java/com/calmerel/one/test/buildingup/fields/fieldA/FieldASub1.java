/*
 * Subscriber line for FieldA whose members report an int value.
 */
package com.calmerel.one.test.buildingup.fields.fieldA;

import com.calmerel.one.constructs.fields.FieldSubscriber;

//extends FieldSubscriber
public interface FieldASub1 extends FieldSubscriber {

	int getValue( );
	
}
