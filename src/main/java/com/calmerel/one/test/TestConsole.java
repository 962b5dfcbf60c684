/*
 * Builds TheOne around a new ELifeCycle, then calls step once per token read from standard input
 * until the token is exactly q, and finally calls die.
 */
package com.calmerel.one.test;

import com.calmerel.one.TheOne;
import com.calmerel.one.test.buildingup.elements.lifecycle.ELifeCycle;

import java.util.Scanner;

public class TestConsole {
	
	static TheOne theOne;

	public static void main(String[] args) {
		
		System.out.println("Empowering TheOne...please hold on");
		
		theOne = new TheOne(new ELifeCycle());
		
		System.out.println("\n***** hail The One *****");
		
		Scanner in = new Scanner(System.in);
		String enteredString = "";
		
		// The do-while runs one step before any input is read; Scanner.next reads a
		// whitespace-separated token, so pressing Enter alone does not advance.
		do
		{
			
			theOne.step();
			System.out.println("\nEnter q to quit the program, any other key to make one step to next");
			enteredString = in.next();
			
		} while ((enteredString.compareTo("q")!=0));
		
		System.out.println("\nQuitting: " + enteredString);
		
		theOne.die();
	}

}
