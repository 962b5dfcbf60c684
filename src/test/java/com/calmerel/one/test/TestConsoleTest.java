/*
 * Runs TestConsole.main against scripted keyboard input and checks the order of the lifecycle
 * lines it prints.
 */
package com.calmerel.one.test;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertTrue;

public class TestConsoleTest {

	@Test
	public void typedStepsRunTheLifecycleUntilQ() {
		// Keeps the real streams so the finally block can restore them even if main throws;
		// otherwise later tests would share the fake streams.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// Five "s" steps, then "q" to quit.
			System.setIn(new ByteArrayInputStream("s\ns\ns\ns\ns\nq\n".getBytes()));
			System.setOut(new PrintStream(printed));
			TestConsole.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.indexOf("[child1] --  load") < text.indexOf("[LifeCycle] --  load"));
		assertTrue(text.indexOf("[LifeCycle] --  load") < text.indexOf("[LifeCycle] --  init"));
		assertTrue(text.indexOf("[LifeCycle] --  init") < text.indexOf("[LifeCycle] --  step"));
		assertTrue(text.contains("[Parent] --  die"));
		assertTrue(text.contains("[child2] --  dispose"));
		// The dispose line must come before the quit echo.
		assertTrue(text.indexOf("[child2] --  dispose") < text.indexOf("Quitting: q"));
	}
}
