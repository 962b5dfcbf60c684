/*
 * Field whose defineSubscriptionLines registers FieldASub1 and FieldASub2 as its lines; the name
 * goes unchanged to Field.
 */
package com.calmerel.one.test.buildingup.fields.fieldA;

import com.calmerel.one.constructs.fields.Field;

public class FieldA extends Field {

	public FieldA(String fieldName) {
		super(fieldName);
	}

	@Override
	public void defineSubscriptionLines() {
		
		//add sub lines here
		addSubscriptionLine(FieldASub1.class);
		addSubscriptionLine(FieldASub2.class);
		
	}

}
