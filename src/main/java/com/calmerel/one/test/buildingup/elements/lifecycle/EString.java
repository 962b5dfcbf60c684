/*
 * Element subclass that prints its name with each lifecycle hook it receives: load, init, step,
 * die, clean and dispose. Each hook then defers to the inherited Element behaviour, so the printed
 * lines show the order in which the hooks are called. A null name prints as "null".
 */
package com.calmerel.one.test.buildingup.elements.lifecycle;

import com.calmerel.one.constructs.element.Element;

public class EString  extends Element
{

	String name;
	
	public EString(String name) {
		this.name = name;
	}
	
	@Override
	public void clean() {
		System.out.println("[" + name + "] --  clean");
		super.clean();
	}

	@Override
	public void dispose() {
		System.out.println("[" + name + "] --  dispose");
		super.dispose();
	}

	@Override
	public void die() {
		System.out.println("[" + name + "] --  die");
		super.die();
	}

	@Override
	public void init() {
		System.out.println("[" + name + "] --  init");
		super.init();
	}

	@Override
	public void load() {
		System.out.println("[" + name + "] --  load");
		super.load();
	}

	@Override
	public void step() {
		System.out.println("[" + name + "] --  step");
		super.step();
	}
	
}
