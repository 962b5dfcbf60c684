/*
 * Field that registers one subscriber line, FSRandomGenerator; the given name passes unchanged to
 * Field.
 */
package com.calmerel.one.test.buildingup.fields.randomgen;

import com.calmerel.one.constructs.fields.Field;

public class FieldRandomGen extends Field {

	public FieldRandomGen(String fieldName) {
		super(fieldName);
	}

	@Override
	public void defineSubscriptionLines() {
		addSubscriptionLine(FSRandomGenerator.class);
	}
	
}
