/*
 * Extends Text with a wrap width and a typewriter-style reveal of the string. step adds frame time
 * in milliseconds and advances curEndIndex by one character each time more than textSteppingTime
 * has built up. It clamps at the text length and then calls onFinished once. Width and height come
 * from the font's wrapped bounds at wrapWidth, and curEndIndex and alignment are read through
 * their getters.
 */
package com.calmerel.pgf2d.elements.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.calmerel.helpers.Helper;

public class TextWrapped extends Text {
    private boolean isWrapped = false;
    private boolean isAnimated = false;
    /**
     * Number of characters revealed so far; it starts at 1, and setAnimated resets it to 0.
     */
    protected int curEndIndex = 1;
    private float accum = 0;
    protected BitmapFont.HAlignment alignment = BitmapFont.HAlignment.CENTER;

    public long getTextSteppingTime() {
        return textSteppingTime;
    }

    public void setTextSteppingTime(long textSteppingTime) {
        this.textSteppingTime = textSteppingTime;
    }

    /**
     * Milliseconds per revealed character.
     */
    public long textSteppingTime = 70;
    boolean isAnimFinished = false;
    protected float wrapWidth;

    public TextWrapped(float x, float y, float width, float height, int zIndex, String fontName, String text, boolean isWrapped, float wrapWidth, boolean isAnimated) {
        super(x, y, width, height, fontName, text, zIndex);
        this.text = text;
        this.isWrapped = isWrapped;
        this.isAnimated = isAnimated;
        this.wrapWidth = wrapWidth;
    }
    public TextWrapped(float x, float y, float width, float height, int zIndex,String fontName,String fontPath,String text,boolean isWrapped,float wrapWidth,boolean isAnimated){
        super(x,y,width,height,fontName,text,zIndex);
        this.text=text;
        this.isWrapped=isWrapped;
        this.isAnimated=isAnimated;
        this.wrapWidth=wrapWidth;
        setFontPath(fontPath);
    }
    public TextWrapped(float x, float y, float width, float height, int zIndex, String fontName, String text, boolean isWrapped, boolean isAnimated) {
        super(x, y, width, height, fontName, text, zIndex);
        this.text = text;
        this.isWrapped = isWrapped;
        this.isAnimated = isAnimated;
        // Without an explicit wrap width, the text wraps at the screen width.
        this.wrapWidth = Helper.getScreenWidth();
    }

    public TextWrapped(float x, float y, String fontName, String text, int z) {
        super(x, y, fontName, text, z);
        this.text = text;
        // This short constructor turns on both wrapping and animation.
        this.isWrapped = true;
        this.isAnimated = true;
        this.wrapWidth = Helper.getScreenWidth();
    }

    public void setAlignment(BitmapFont.HAlignment alignment) {
        this.alignment = alignment;
    }

    public int getCurEndIndex() {
        return curEndIndex;
    }

    public void setCurEndIndex(int curEndIndex) {
        this.curEndIndex = curEndIndex;
    }

    public float getWrapWidth() {
        return wrapWidth;
    }

    public void setWrapWidth(float wrapWidth) {
        this.wrapWidth = wrapWidth;
    }

    public boolean isWrapped() {
        return isWrapped;
    }

    public void setWrapped(boolean wrapped) {
        isWrapped = wrapped;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public void setAnimated(boolean animated) {
        // Turning animation on clears the finished flag so step resumes. Both on and off reset
        // curEndIndex to 0, but accum is left as it was.
        if (animated)
            isAnimFinished = false;
        isAnimated = animated;
        curEndIndex = 0;
    }

    public BitmapFont.HAlignment getAlignment() {
        return alignment;
    }

    public float getW() {
        // Unlike Text.getW, the wrapped bounds are used as they are, with no font scale and no
        // ratio division.
        return getFont() != null ? getFont().getWrappedBounds(text, wrapWidth).width : 0;
    }

    public float getH() {
        return getFont() != null ? getFont().getWrappedBounds(text, wrapWidth).height : 0;
    }

    public void step() {
        super.step();
        if (isAnimated && !isAnimFinished) {
            // Example at 60 fps: about 16.7 ms per frame with the default 70 ms gives a new
            // character on every fifth frame (83.5 > 70). Any time left over is dropped when accum
            // resets to 0.
            accum += Gdx.graphics.getDeltaTime() * 1000;
            if (accum > textSteppingTime) {
                curEndIndex++;
                accum = 0;
                // For empty text the first advance gives 1 > 0, which clamps to 0 and finishes at
                // once. isAnimFinished then stops further calls until setAnimated(true).
                if (curEndIndex > text.length()) {
                    curEndIndex = text.length();
                    isAnimFinished = true;
                    onFinished();
                }
            }
        }
    }

    public void onFinished() {
        System.out.println("OnFinished");
    }

}
