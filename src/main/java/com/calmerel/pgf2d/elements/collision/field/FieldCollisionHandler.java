/*
 * Field with one subscription line, for FSCollisionHandler subscribers; CollisionHandler creates
 * it under the name its step queries.
 */
package com.calmerel.pgf2d.elements.collision.field;

import com.calmerel.one.constructs.fields.Field;

public class FieldCollisionHandler extends Field
{
	public FieldCollisionHandler(String fieldName) 
	{
		super(fieldName);
	}

	@Override
	public void defineSubscriptionLines() 
	{
		addSubscriptionLine(FSCollisionHandler.class);
	}
}
