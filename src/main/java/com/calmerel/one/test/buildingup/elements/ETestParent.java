/*
 * An Element that registers fieldA and fieldB, adds three ETest1, one ETest2 and an ERandom as
 * children, calls die on one ETest1, prints fieldA's subscribers and adds an ETestElement.
 */
package com.calmerel.one.test.buildingup.elements;

import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.test.buildingup.fields.fieldA.FieldA;
import com.calmerel.one.test.buildingup.fields.fieldB.FieldB;

public class ETestParent extends Element {

	boolean firstTime = true;
	
	public ETestParent()
	{
		
		// The fields are created first, because the ETest1 and ETest2 constructors look up fieldA.
		new FieldA("fieldA");
		new FieldB("fieldB");
		
		addElement(new ETest1());	//adding ETest1 Element into ETestParent Fractale

		ETest1 e12 = new ETest1();
		addElement(e12);

		addElement(new ETest1());

		addElement(new ETest2());

		addElement(new ERandom());
		
		e12.die();
		
		Field.getField("fieldA").printSubscribers();

		addElement(new ETestElement());


	}

	@Override
	public void clean() {
		super.clean();
	}	
}
