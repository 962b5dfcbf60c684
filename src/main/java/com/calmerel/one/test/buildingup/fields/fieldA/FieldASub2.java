/*
 * Subscriber line for FieldA whose members expose a no-argument act.
 */
package com.calmerel.one.test.buildingup.fields.fieldA;

import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FieldASub2 extends FieldSubscriber
{
	void act( );
}
