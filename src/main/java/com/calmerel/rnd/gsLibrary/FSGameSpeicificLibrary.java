package com.calmerel.rnd.gsLibrary;

import com.calmerel.one.constructs.fields.FieldSubscriber;

import java.util.ArrayList;

/**
 * Field subscriber line that lists the game-specific element classes.
 */
public interface FSGameSpeicificLibrary extends FieldSubscriber {
	/**
	 * Returns the classes of all game specific elements.
	 */
	public ArrayList<Class<?>> get_library_classes();
}
