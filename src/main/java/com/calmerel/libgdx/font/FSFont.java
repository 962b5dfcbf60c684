package com.calmerel.libgdx.font;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.one.constructs.fields.FieldSubscriber;

/**
 * Font service reached through the "font" field. getFont returns null for a name and size that has
 * not been added.
 */
public interface FSFont extends FieldSubscriber
	{

	/**
	 * This function creates font for system
	 * @param fontName font name used to be searching for later via getFont()
	 * @param fontPath location of *.ttf file
	 */
	public BitmapFont addFont(String fontName, String fontPath,float width, float height);

	/**
	 * This gets created fonts by their name and size
	 * @param fontName this is the font name defined when making font with addFont method 
	 * @param size this is the size of the font
	 */
	public BitmapFont getFont(String fontName, float size);
	
	/**
	 * This removes font from our memory and controller
	 * @param name name of the font
	 * @param size size of the font
	 */
	public void removeFont(String name,float size);
	
	}
