/*
 * An Element that subscribes to fieldA as a FieldASub1 and answers getValue with a number from the
 * first FSRandomGenerator on randGen.
 */
package com.calmerel.one.test.buildingup.elements;

import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.test.buildingup.fields.fieldA.FieldASub1;
import com.calmerel.one.test.buildingup.fields.randomgen.FSRandomGenerator;

public class ETest1 extends Element implements FieldASub1 {
	
	public ETest1() {
		
		// fieldA must already be registered, because getField only reads mapFields.
		Field.getField("fieldA").subscribe(FieldASub1.class, this);
		
	}

	@Override
	public int getValue() {
		
		System.out.println(getClass().getSimpleName() + "Providing my value");

		// randGen needs an FSRandomGenerator subscriber by the time getValue is called, not when
		// this element is built.
		return Field.getFirstSubscriber("randGen", FSRandomGenerator.class).getRandomInteger();
	}

}
