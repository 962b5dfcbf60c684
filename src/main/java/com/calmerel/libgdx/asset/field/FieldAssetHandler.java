/*
 * Field whose single subscription line is FSAssetHandler, so asset handlers subscribe to it under
 * that interface.
 */
package com.calmerel.libgdx.asset.field;

import com.calmerel.one.constructs.fields.Field;

public class FieldAssetHandler extends Field {

	public FieldAssetHandler(String name){
		super(name);
	}

	@Override
	public void defineSubscriptionLines() {
		addSubscriptionLine(FSAssetHandler.class);
	}
}
