/*
 * A touchable sprite that shows an optional toggle image while pressed and calls the onDown and
 * onHit hooks, which subclasses override. touchDown inside the bounds saves the current image in
 * upImage, shows toggleImage and calls onDown. touchUp puts the saved image back and calls onHit
 * when the release point is inside the bounds. The toggle texture is loaded in init, or at once by
 * setToggleImage if init has already run, so the two can be called in either order.
 */
package com.calmerel.pgf2d.elements.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.pgf2d.elements.character2D.Character2D;

public class Button extends Character2D {
    String toggleImagePath=null;
    TextureRegion toggleImage=null;
    /**
     * Holds the image shown before the press, so touchUp can put it back.
     */
    TextureRegion upImage=null;
    boolean touchDragged=false;
    /**
     * Set true on a press inside the bounds and cleared by any drag.
     */
    boolean isClicked=false;

    public Button() {

    }

    public Button(float x, float y, float w, float h, int z) {
        super(x, y, w, h, z);
    }

    public Button(float x, float y, float w, float h, int z, String imagePath) {
        super(x, y, w, h, z, imagePath);
    }

    public Button(float x, float y, float w, float h, int z, float originX, float originY, float angle, String imagePath) {
        super(x, y, w, h, z, originX, originY, angle, imagePath);
    }

    public void setToggleImage(String path) {
        // A null path is ignored and leaves any earlier toggle image in place.
        if (path != null) {
            this.toggleImagePath = path;
            // Before init, only the path is stored and init loads the texture from it later.
            if (initialized)
                this.toggleImage = new TextureRegion(loadImage(toggleImagePath));
            registerImage(toggleImagePath);
        }
    }

    public void init() {
        super.init();
        // Touch is turned on here so the touch callbacks below receive input.
        enableTouch(true);
        if (toggleImagePath != null)
            toggleImage = new TextureRegion(loadImage(toggleImagePath));
    }

   public void onHit(){

   }
    public void onDown(){

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        if (checkHit(screenX, screenY)) {
            // Without a toggle path, toggleImage stays null, so the swap is skipped rather than
            // setting image to null.
            if (toggleImagePath != null) {
                upImage = image;
                image = toggleImage;
            }


            System.err.println("making is clicked true");
                 isClicked=true;
             onDown();
            // Returning true consumes the press, but only when it lands inside the bounds.
            return true;
        }
        return false;

    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        System.err.println("!!!Button dragging");
        isClicked=false;
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // The image is restored on any release after a press that toggled it.
        if (toggleImagePath != null && image == toggleImage)
            image = upImage;
        // onHit depends only on where the release lands, so it also fires for a release inside the
        // bounds after a press that began elsewhere.
        if (checkHit(screenX, screenY)) {
            System.err.println("Hit called mama : "+isClicked);
            onHit();
            return true;
        }
        return false;
    }
}
