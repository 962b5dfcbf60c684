/*
 * An Element on fieldA's FieldASub2 line whose act asks every FieldASub1 subscriber for a value
 * and prints each positive one.
 */
package com.calmerel.one.test.buildingup.elements;

import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.test.buildingup.fields.fieldA.FieldASub1;
import com.calmerel.one.test.buildingup.fields.fieldA.FieldASub2;

public class ETest2 extends Element implements FieldASub2 {

	public ETest2() 
	{
		Field.getField("fieldA").subscribe(FieldASub2.class, this);
	}

	@Override
	public void act() {
		int val;
		
		// The list is fetched from fieldA on each test and each read, so it is always the live
		// list; a value of 0 is skipped and not printed.
		for (int i=0; i<Field.getFieldSubscribers("fieldA",FieldASub1.class).size(); i++)
		{
			val = Field.getFieldSubscribers("fieldA",FieldASub1.class).get(i).getValue();
			if (val>0)
			{
				System.out.println("ETest2 Acting with value: " + val);
			}
		}
		
	}

}
