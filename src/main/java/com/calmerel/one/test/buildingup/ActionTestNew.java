/*
 * An Actions whose takeActions does nothing and whose checkFinished returns true from its third
 * call on.
 */
package com.calmerel.one.test.buildingup;

import com.calmerel.one.constructs.actions.Actions;

public class ActionTestNew extends Actions {
	
	int i = 0;

	@Override
	public boolean checkFinished() {
		i++;
		return (i>=3);
		
	}

	@Override
	public void takeActions() {
		
	}

}
