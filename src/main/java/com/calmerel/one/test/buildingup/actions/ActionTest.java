/*
 * An Actions that makes the first FieldASub2 subscriber of fieldA act, and reports finished from
 * the third checkFinished call.
 */
package com.calmerel.one.test.buildingup.actions;

import com.calmerel.one.constructs.actions.Actions;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.test.buildingup.fields.fieldA.FieldASub2;

public class ActionTest extends Actions {
	
	int i = 0;

	@Override
	public boolean checkFinished() {
		i++;
		
		return (i>=3);
	}

	@Override
	public void takeActions() {
		// Requires fieldA to be registered with at least one FieldASub2 subscriber.
		Field.getField("fieldA").getFirstSubscriber(FieldASub2.class).act();
	}

}
