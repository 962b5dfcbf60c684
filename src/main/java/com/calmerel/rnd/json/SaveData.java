/*
 * Holds sample fields for a JSON round trip; the varargs constructor fills the number list and
 * changes f and b, so a read-back object can be told apart from defaults.
 */
package com.calmerel.rnd.json;

import java.util.ArrayList;

public class SaveData {

	public float f = 100.22f;
	public boolean b = false;
	public int i = 366;
	public String s = "what";
	public ArrayList<Integer> numbers;

	public SaveData() {

	}
	
	public SaveData(int ...numbers) {
		this.numbers  = new ArrayList<>();
		for (int i = 0; i < numbers.length; i++) {
			this.numbers.add(numbers[i]);
		}
		f = 200;
		b = true;
	}

	@Override
	public String toString() {
		String str = String.format("f: %f b: %b i: %d s: %s", f, b, i, s);
		 str += "\nNumbers List: ";
		for (Integer i : numbers) {
			str += " " + i;
		}
		return str;
	}

}
