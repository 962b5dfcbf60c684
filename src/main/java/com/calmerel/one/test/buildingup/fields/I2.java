/*
 * Interface declaring a single no-argument void method, a2.
 */
package com.calmerel.one.test.buildingup.fields;

public interface I2 {

	void a2();
	
}
