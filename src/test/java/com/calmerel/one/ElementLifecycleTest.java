/*
 * Drives small Element trees through TheOne one frame at a time and checks the order of lifecycle
 * calls: load, then init, then step, one stage per frame with children before their parent, and
 * dispose after die. Recorder writes each call into the shared calls list, and frame clears that
 * list, runs one step and returns a copy of what was recorded.
 */
package com.calmerel.one;

import com.calmerel.one.constructs.element.Element;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ElementLifecycleTest {

	/**
	 * Static and shared by every Recorder, so one list holds the order of calls across the whole
	 * tree.
	 */
	static List<String> calls = new ArrayList<String>();

	static class Recorder extends Element {
		String name;

		Recorder(String name) {
			this.name = name;
		}

		@Override
		public void load() {
			calls.add(name + ".load");
		}

		@Override
		public void init() {
			calls.add(name + ".init");
			// Each entry is recorded before the base method runs, so it comes ahead of anything
			// the base init does.
			super.init();
		}

		@Override
		public void step() {
			calls.add(name + ".step");
		}

		@Override
		public void dispose() {
			calls.add(name + ".dispose");
			super.dispose();
		}
	}

	private List<String> frame(TheOne theOne) {
		calls.clear();
		theOne.step();
		// A copy, because the next frame clears the shared list.
		return new ArrayList<String>(calls);
	}

	@Test
	public void treeRunsLoadInitStepOneStageAFrameChildrenFirst() {
		Recorder root = new Recorder("root");
		Recorder child = new Recorder("child");
		root.addElement(child);
		TheOne theOne = new TheOne(root);

		assertEquals(Arrays.asList("child.load", "root.load"), frame(theOne));
		assertEquals(Arrays.asList("child.init", "root.init"), frame(theOne));
		assertEquals(Arrays.asList("child.step", "root.step"), frame(theOne));
		// The same step order on a second frame shows that step repeats every frame once init is
		// done.
		assertEquals(Arrays.asList("child.step", "root.step"), frame(theOne));
	}

	@Test
	public void dieLeadsToCleanAndDisposeAndTheChildIsRemoved() {
		Recorder root = new Recorder("root");
		Recorder child = new Recorder("child");
		root.addElement(child);
		TheOne theOne = new TheOne(root);
		frame(theOne);
		// Two frames take the tree through load and init before the child dies.
		frame(theOne);

		child.die();
		// The dying child is disposed in the same frame in which the root still steps.
		assertEquals(Arrays.asList("child.dispose", "root.step"), frame(theOne));
		assertTrue(child.isDisposed());
		frame(theOne);
		// The child leaves the root's elements only one frame after it was disposed.
		assertFalse(root.getElements().contains(child));

		theOne.die();
		assertEquals(Arrays.asList("root.dispose"), frame(theOne));
	}

	@Test
	public void childAddedToAHibernatedParentWakesWithIt() {
		Recorder root = new Recorder("root");
		Recorder child = new Recorder("child");
		root.hibernate();
		root.addElement(child);
		root.wakeup();
		assertTrue(child.isActive());
	}

	@Test(timeout = 5000)
	public void killTillDisposedEndsOnAPausedElementThatNeverLoaded() {
		Recorder root = new Recorder("root");
		root.pause();
		calls.clear();
		new Element().killTillDisposed(root);
		assertEquals(Arrays.asList("root.dispose"), calls);
	}

	@Test
	public void pausedElementWaitsOnItsJoint() {
		Recorder root = new Recorder("root");
		TheOne theOne = new TheOne(root);
		root.pause();
		// While paused, nothing is recorded, and after resume the root starts at load, so the
		// paused frame did not advance it.
		assertEquals(Arrays.asList(), frame(theOne));
		root.resume();
		assertEquals(Arrays.asList("root.load"), frame(theOne));
	}
}
