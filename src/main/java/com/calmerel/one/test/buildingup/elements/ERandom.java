/*
 * An Element that registers a randGen field, subscribes itself on its FSRandomGenerator line and
 * serves random integers from 0 to 99.
 */
package com.calmerel.one.test.buildingup.elements;

import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.test.buildingup.fields.randomgen.FSRandomGenerator;
import com.calmerel.one.test.buildingup.fields.randomgen.FieldRandomGen;

import java.util.Random;

public class ERandom extends Element implements FSRandomGenerator {

	Random rand;
	
	public ERandom() {

		rand = new Random();

		// The Field constructor puts the new field into Field.mapFields under randGen, replacing
		// any earlier entry, so the lookup below finds it.
		new FieldRandomGen("randGen");

		Field.getField("randGen").subscribe(FSRandomGenerator.class, this);
	}

	@Override
	public int getRandomInteger() {
		
		return rand.nextInt(100);
	}
	
}
