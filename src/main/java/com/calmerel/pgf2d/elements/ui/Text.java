/*
 * A Region that draws a string using a font fetched by path and base size from the first "font"
 * FSFont subscriber of Field. Its size is measured from the font's bounds for the text, scaled by
 * fw/aw horizontally and by fh/ah vertically when useHeightScale is set, then divided by the
 * Helper screen ratios. init registers the font with that subscriber and then reapplies any
 * centering requested earlier. Centering relies on these measurements, so it only moves the text
 * once a font is available.
 */
package com.calmerel.pgf2d.elements.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.font.DynamicFontFreeType;
import com.calmerel.libgdx.font.FSFont;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.Region;

public class Text extends Region {
    /**
     * Target character width and height; the ratio fw/aw is the drawing scale, so with aw 60, fw
     * 30 gives a scale of 0.5.
     */
    public float fw=30;
    public float fh=30;
    /**
     * Base size at which the font is registered and looked up.
     */
    private float aw=DynamicFontFreeType.defFontW;
    private float ah=DynamicFontFreeType.defFontH;
    public  boolean useDistanceFieldShader=false;
    protected String text = "";
    protected BitmapFont font = null;
    private String fontPath = "data/font/arial.ttf";
    protected Color color = new Color(Color.WHITE);
    protected boolean isCenterX = false;
    protected boolean isCenterY = false;
    public boolean useHeightScale=false;

    protected String fontName;

    public Text() {

    }

    /**
     * charWidthScale and charHeightScale set both the stored w, h and the target sizes fw, fh.
     */
    public Text(float x, float y, float charWidthScale, float charHeightScale, String fontName, String text, int z) {
        this.x = x;
        this.y = y;
        this.w = charWidthScale;
        this.fw=charWidthScale;
        this.h = charHeightScale;
        this.fh = charHeightScale;
        this.fontName = fontName;

        this.text = text;
        this.z = z;
    }
    public Text(float x, float y, float charWidthScale, float charHeightScale, String fontName, String fontPath, String text, int z) {
        this.x = x;
        this.y = y;
        this.w = charWidthScale;
        this.fw=charWidthScale;
        this.h = charHeightScale;
        this.fh = charHeightScale;

        this.fontName = fontName;
        setFontPath(fontPath);

        this.text = text;
        this.z = z;

    }
    /**
     * The only constructor that sets useHeightScale; fontName keeps its default here.
     */
    public Text(float x, float y, float charWidthScale, float charHeightScale,boolean useHeightScale, String fontPath, String text, int z) {
        this.x = x;
        this.y = y;
        this.useHeightScale=useHeightScale;
        this.w = charWidthScale;
        this.fw=charWidthScale;
        this.h = charHeightScale;
        this.fh = charHeightScale;

        setFontPath(fontPath);

        this.text = text;
        this.z = z;

    }
    public Text(float x, float y, String fontName, String text) {

        this.fontName = fontName;
        this.text = text;
        this.x = x;
        this.y = y;
        this.w = 30;
        this.h = 30;
        this.fw=w;
        this.fh=h;
        this.z = 0;

    }

    public Text(float x, float y, String fontName, String text, int z) {
        this.fontName = fontName;
        this.text = text;
        this.x = x;
        this.y = y;
        this.w = 30;
        this.h = 30;
        this.fw=w;
        this.fh=h;
        this.z = z;

    }

    public float getAw() {
        return aw;
    }

    public void setAw(float aw) {
        this.aw = aw;
    }


    public void render() {
        super.render();
        if (renderDefault)
            renderDefault(z, this);
    }

    @Override
    public void init() {
        super.init();

        // Registers the font under fontName and its path at the base size aw, ah, then applies the
        // stored centering flags.
        Field.getFirstSubscriber("font", FSFont.class).addFont(fontName, getFontPath(),aw,ah);
        setCentered(isCenterX, isCenterY);
    }

    public boolean isCenterX() {
        return isCenterX;
    }

    public boolean isCenterY() {
        return isCenterY;
    }

    public void setCentered(boolean xAxis, boolean yAxis) {
        this.isCenterX = xAxis;
        this.isCenterY = yAxis;
        // Each axis moves only while a font can be found, but the flags are stored either way so
        // init can apply them later. Example: a screen width of 800 and a text width of 200 give
        // x=300.
        if (isCenterX && getFont() != null)
            this.setX(Helper.getScreenWidth() / 2.0f  - this.getW() / 2.0f);

        if (isCenterY && getFont() != null)
            this.setY(Helper.getScreenHeight() / 2.0f - this.getH() / 2.0f);

    }

    @Override
    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        // Copies the components into this object's own Color, so later changes to the caller's
        // Color have no effect.
        this.color.set(color);
    }

    public void setColor(float r, float g, float b, float a) {
        this.color.set(r, g, b, a);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFont(BitmapFont font) {
        this.font = font;
    }

    public BitmapFont getFont() {
      // Fetched from the subscriber on every call, using the font path and aw, so each size query
      // does a fresh lookup.
      return  Field.getFirstSubscriber("font", FSFont.class).getFont(getFontPath(),getAw());
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * Only shrinks. Width is linear in fw, so a text width of 300 with 200 available gives r of
     * about 0.667, fw goes from 30 to 20, and the width becomes 200. Height follows too unless
     * useHeightScale is set.
     */
    public void scaleDynamically(float availableW){
          float tw=getW();
        if(tw>availableW){
            float r=availableW/tw;
            fw*=r;
        }
    }

    public float getFontScaleX() {

        return fw/aw;
    }

    public float getFontScaleY() {

        // Without useHeightScale the vertical scale equals the horizontal one, keeping the glyph
        // proportions.
        return !useHeightScale?getFontScaleX() :fh/ah;
    }

    public float getW() {

        // Returns 0 when no font is found.
        return getFont() != null ? getFont().getBounds(text).width * getFontScaleX() / Helper.getRatioX() : 0;
    }

    public float getH() {

        return getFont().getBounds(text).height * getFontScaleY() / Helper.getRatioY();
    }

    public void die() {

        super.die();
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }
}
