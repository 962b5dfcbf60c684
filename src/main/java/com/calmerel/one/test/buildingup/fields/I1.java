/*
 * Interface declaring a single no-argument void method, a1.
 */
package com.calmerel.one.test.buildingup.fields;

public interface I1 {

	void a1();
	
}
