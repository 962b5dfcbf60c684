/*
 * Runs a JSON round trip across the first two steps: step 0 serializes a SaveData, logs the text
 * and writes it to a local file; step 1 reads that file back and logs it.
 */
package com.calmerel.rnd.json;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.core.controller.GameController;

public class TestJSON extends GameController {

	@Override
	public void loadStartingScene() {

	}
	Json json;
	String text;
	int count = 0;
	@Override
	public void step() {
		super.step();
		// Every later step only increments count.
		if(count == 0) {
			json = new Json();
			SaveData s = new SaveData(12,13,14,15);
			text = json.toJson(s);
			Helper.printDebug("JSON OUTPUT:\n"+ text, 2);
			json.toJson(s, Gdx.files.getFileHandle("testJson.json", Files.FileType.Local));
		} else if(count == 1) {
			json = new Json();
			SaveData s = json.fromJson(SaveData.class, Gdx.files.getFileHandle("testJson.json", Files.FileType.Local));
			Helper.printDebug("\njson read SaveData.toString():\n" + s.toString(), 2);
		}
		count++;
	}
}
