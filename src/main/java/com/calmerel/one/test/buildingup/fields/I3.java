/*
 * Combines I1 and I2 and adds a no-argument void a3.
 */
package com.calmerel.one.test.buildingup.fields;

public interface I3 extends I1, I2 {

	void a3();
	
}
