/*
 * Field whose defineSubscriptionLines registers FieldBSub1, FieldBSub2 and FieldBSub3 in that
 * order; the name goes to Field.
 */
package com.calmerel.one.test.buildingup.fields.fieldB;

import com.calmerel.one.constructs.fields.Field;

public class FieldB extends Field {

	public FieldB(String fieldName) {
		super(fieldName);
	}

	@Override
	public void defineSubscriptionLines() {
		addSubscriptionLine(FieldBSub1.class);
		addSubscriptionLine(FieldBSub2.class);
		addSubscriptionLine(FieldBSub3.class);
	}

}
