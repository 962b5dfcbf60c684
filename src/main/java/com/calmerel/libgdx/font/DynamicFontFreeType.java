/*
 * Generates BitmapFonts from TrueType files with libGDX's FreeType generator and caches them by
 * file name plus size, so repeated requests reuse one font. addFont loads a font on a cache miss,
 * getFont and removeFont rebuild the same key, and resume regenerates every cached font from its
 * stored path and sizes. The constructor makes the object the static instance and subscribes it as
 * an FSFont in a field named font.
 */
package com.calmerel.libgdx.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

import java.util.HashMap;
import java.util.Iterator;

import utility.logger.Logger;

public class DynamicFontFreeType extends Element implements FSFont
	{
	private static FSFont instance;
	private static String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;:,{}\"\ufffd`'<>";
	public static float worldWidth = 12.5f;
	public static float worldHeight = 7.5f;
	public static float defFontW = 27.0f;
	public static float defFontH = 27.0f;

	BitmapFont font;
	FontInfo fontInfo;

	public Color defaultColor = Color.WHITE;

	/**
	 * Keys are the text after the last '/' in the path followed by the float size, e.g.
	 * data/font/arial.ttf at 20 gives arial.ttf20.0.
	 */
	private HashMap<String, FontInfo> fontCache = new HashMap<String, DynamicFontFreeType.FontInfo>();

	String fontDefName = "defFont";

	public DynamicFontFreeType()
		{
		instance = this;
		// Declares a field named font with one FSFont subscription line, then subscribes this
		// object to it.
		new Field("font")
			{
			@Override
			public void defineSubscriptionLines()
				{
				addSubscriptionLine(FSFont.class);

				}
			};

		Field.getField("font").subscribe(FSFont.class, this);
		}

	public static FSFont getInstance()
		{
		return instance;
		}

	private BitmapFont loadFont(String fontPath, float worldWidth, float worldHeight)
		{
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal(fontPath));

		// The pixel size is worldWidth truncated to int, so 27.9 becomes 27.
		BitmapFont font = gen.generateFont((int) worldWidth);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		gen.dispose();

		return font;
		}

	@Override
	public BitmapFont addFont(String fontName, String fontPath, float worldWidth, float worldHeight)
		{
		// cache key is the file name followed by the size
		String key = fontPath.substring(fontPath.lastIndexOf('/') + 1) + worldWidth;

		// fontName takes no part in the key, so two names for the same file and size share one
		// entry, and getFont must be called with the path or file name rather than the name.
		fontInfo = fontCache.get(key);

		if (fontInfo == null)
			{
			try
				{
				font = loadFont(fontPath, worldWidth, worldHeight);

				fontInfo = new FontInfo(key, fontPath, font, worldWidth, worldHeight);
				fontCache.put(key, fontInfo);

				Logger.log(this, "Loading new font: %s\nCurrent font cache size: %d", fontPath, fontCache.size());
				printFontCache();
				}
			catch (Exception e)
				{
				// On failure nothing is cached and null is returned, so a later call with the same
				// key tries loading again.
				System.out.println("Font can not be loaded, loading from file: " + fontPath);
				e.printStackTrace();
				return null;
				}
			}

		return fontInfo.font;
		}

	public void printFontCache()
		{
		System.out.println("\n\n\nFontCache");
		Iterator iter = fontCache.keySet().iterator();
		String key;
		while (iter.hasNext())
			{
			key = (String) iter.next();
			System.out.println("FontPath: " + key);
			}
		System.out.println("\n\n\n");
		}

	@Deprecated
	private BitmapFont addFont(String fontName, String fontPath)
		{
		// Keys by file name alone and takes its size from the static worldWidth, so the default
		// 12.5 gives a 12-pixel font; getFont, which appends a size, never finds these entries.
		String key = fontPath.substring(fontPath.lastIndexOf('/') + 1);

		fontInfo = fontCache.get(key);
		if (fontInfo == null)
			{
			try
				{
				font = loadFont(fontPath, worldWidth, worldHeight);
				}
			catch (Exception e)
				{
				System.out.println("Font can not be loaded, loading from file: " + fontPath);
				e.printStackTrace();
				return null;
				}

			fontInfo = new FontInfo(key, fontPath, font, worldWidth, worldHeight);
			fontCache.put(key, fontInfo);
			}

		return fontInfo.font;
		}

	public BitmapFont getFont(String fontName, float size)
		{
		String key = fontName.substring(fontName.lastIndexOf('/') + 1) + size;
		fontInfo = fontCache.get(key);
		return fontInfo == null ? null : fontInfo.font;
		}

	public void reloadFonts()
		{
		// Each cached font is disposed and replaced by a new BitmapFont, so references handed out
		// earlier by getFont or addFont point at disposed fonts and must be fetched again.
		for (FontInfo fontInfo : fontCache.values())
			{
			fontInfo.font.dispose();
			fontInfo.font = loadFont(fontInfo.fontPath, fontInfo.worldWidth, fontInfo.worldHeight);
			}
		}

	public void resume()
		{
		super.resume();
		System.out.println("Reloading fonts");
		reloadFonts();
		}

	public void destroy()
		{
		for (FontInfo fontInfo : fontCache.values())
			{
			fontInfo.font.dispose();
			}

		fontCache.clear();

		}

	class FontInfo
		{
		public float worldWidth = 12.5f;
		public float worldHeight = 7.5f;
		public String fontName;
		public String fontPath;
		public BitmapFont font;

		public FontInfo(String fontName, String fontPath, BitmapFont font, float worldWidth, float worldHeight)
			{
			this.fontName = fontName;
			this.fontPath = fontPath;
			this.font = font;
			this.worldWidth = worldWidth;
			this.worldHeight = worldHeight;
			}
		}

	public static String getFrontChars()
		{
		return FONT_CHARACTERS;
		}

	@Override
	public void removeFont(String name, float size)
		{
		// getFont rebuilds the same file-name-plus-size key, so name must be the path or file name
		// given to addFont, not its fontName argument.
		if (getFont(name, size) != null)
			{
			getFont(name, size).dispose();
			fontCache.remove(name.substring(name.lastIndexOf('/') + 1) + size);
			}
		}

	}
