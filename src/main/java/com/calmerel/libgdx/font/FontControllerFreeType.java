/*
 * Generates and caches BitmapFonts through libGDX's FreeType generator, keyed by the caller's font
 * name. While useDefaultFont is true, addFont, getFont and removeFont all replace the name with
 * defFont, so the first successful load becomes the one font every later call returns, whatever
 * path or size was asked for. resume regenerates each cached font from its stored path and sizes.
 */
package com.calmerel.libgdx.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

import java.util.HashMap;

public class FontControllerFreeType extends Element implements FSFont
	{

	private static String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;:,{}\"\ufffd`'<>";
	public static float worldWidth = 12.5f;
	public static float worldHeight = 7.5f;

	BitmapFont font;
	FontInfo fontInfo;

	/**
	 * True by default; with it set and an empty cache, the first call in loadFonts caches Arial at
	 * 20 pixels and every later call, the Gabriola ones included, returns that same font.
	 */
	boolean useDefaultFont = true;

	private HashMap<String, FontInfo> fontCache = new HashMap<String, FontInfo>();

	private HashMap<String, String> fontPathCache = new HashMap<String, String>();

	public FontControllerFreeType()
		{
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

	protected void loadFonts()
		{
		addFont("arial", "data/font/arial.ttf", 20, 15);
		addFont("arialcharup", "data/font/arial.ttf", 30, 25);
		addFont("arial2", "data/font/arial.ttf", 30, 35);
		addFont("arial3", "data/font/arial.ttf", 5, 5);
		addFont("arial_rupam", "data/font/arial.ttf", 20, 15);
		addFont("arial_property", "data/font/arial.ttf", 50, 50);
		addFont("arial_tarek", "data/font/arial.ttf", 35, 30);

		addFont("gabriola1", "data/font/GABRIOLA.TTF", 35, 35);
		addFont("gabriolabig", "data/font/GABRIOLA.TTF", 10, 10);
		addFont("gabriolamedium", "data/font/GABRIOLA.TTF", 25, 25);
		addFont("gabriolasmall", "data/font/GABRIOLA.TTF", 35, 35);

		}

	private BitmapFont loadFont(String fontPath, float worldWidth, float worldHeight)
		{
		// Spaces are stripped from the path before lookup, so data/font/my font.ttf is read as
		// data/font/myfont.ttf.
		String newFontPath = fontPath.replaceAll(" ", "");

		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal(newFontPath));

		// Size is worldWidth truncated to int, so 12.5 gives 12.
		BitmapFont font = gen.generateFont((int) worldWidth);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font.getRegion().getTexture().setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);

		gen.dispose();

		return font;
		}

	@Override
	public BitmapFont addFont(String fontName, String fontPath, float worldWidth, float worldHeight)
		{
		if (useDefaultFont)
			fontName = "defFont";

		// A name already cached returns its font without reloading, even if this call asks for
		// another path or size.
		fontInfo = fontCache.get(fontName);
		if (fontInfo == null)
			{
			try
				{
				font = loadFont(fontPath, worldWidth, worldHeight);
				}
			catch (Exception e)
				{
				// On failure nothing is cached and null is returned, so the next call retries the
				// load.
				System.out.println("Font can not be loaded, loading from file: " + fontPath);
				e.printStackTrace();
				return null;
				}

			fontInfo = new FontInfo(fontName, fontPath, font, worldWidth, worldHeight);
			fontCache.put(fontName, fontInfo);
			}

		return fontInfo.font;
		}

	/**
	 * Uses the static worldWidth and worldHeight as sizes, so by default the font is generated at
	 * 12 pixels.
	 */
	public BitmapFont addFont(String fontName, String fontPath)
		{
		if (useDefaultFont)
			fontName = "defFont";

		fontInfo = fontCache.get(fontName);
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

			fontInfo = new FontInfo(fontName, fontPath, font, worldWidth, worldHeight);
			fontCache.put(fontName, fontInfo);
			}

		return fontInfo.font;
		}

	public BitmapFont getFont(String fontName, float size)
		{
		// size is not part of the key here, so any size returns the font stored under the name.
		fontName = useDefaultFont ? "defFont" : fontName;

		fontInfo = fontCache.get(fontName);

		return fontInfo == null ? null : fontInfo.font;
		}

	public void reloadFonts()
		{
		// Each font is replaced by a newly generated one, so fonts previously returned by getFont
		// are no longer the cached ones and callers should fetch again.
		for (FontInfo fontInfo : fontCache.values())
			fontInfo.font = loadFont(fontInfo.fontPath, fontInfo.worldWidth, fontInfo.worldHeight);
		}

	public void resume()
		{
		super.resume();
		reloadFonts();
		}

	public void destroy()
		{
		for (FontInfo fontInfo : fontCache.values())
			fontInfo.font.dispose();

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
		if (getFont(name, size) != null)
			{
			getFont(name, size).dispose();
			// Removes under the same key getFont used, which is defFont while useDefaultFont is
			// set.
			fontCache.remove(useDefaultFont ? "defFont" : name);
			}
		}

	}
