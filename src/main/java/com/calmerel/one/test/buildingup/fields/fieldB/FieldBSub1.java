/*
 * Subscriber line for FieldB that adds nothing to FieldSubscriber.
 */
package com.calmerel.one.test.buildingup.fields.fieldB;

import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FieldBSub1 extends FieldSubscriber {

	
}
