/*
 * Owns one orthographic camera sized to the game screen and publishes it through the "fieldCamera"
 * field so other elements can read and move it. Camera X and Y are the offset of the view's centre
 * from half the screen size: move adds that half to the given offset, and getCameraX/Y subtract it
 * again. resizeCamera widens the view on one axis when the window's aspect differs from the
 * screen's, keeping the extra size in the static dw and dh.
 */
package com.calmerel.libgdx.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.camera.field.FSCameraHandler;
import com.calmerel.libgdx.camera.field.FieldCameraHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

/**
 * Primitivna implementacia camera-hadnlera. V konstruktore priamo inicializuje
 * kameru podla rozmerov herneho screenu. 
 */
public class CameraHandler extends Element implements FSCameraHandler {

    OrthographicCamera orthographicCamera;
    boolean maintainAspectRatio = false;
    /**
     * Extra world width and height added by the last resizeCamera call; static, so every instance
     * shares them.
     */
    public static float dw = 0, dh = 0;


    public CameraHandler() {
        // vytvori Field a nastavi mu interface pre kamerovy element
        new FieldCameraHandler("fieldCamera");
        Field.getField("fieldCamera").subscribe(FSCameraHandler.class, this);

        // vytvara virtualnu kameru s rozmermi herneho screenu
        orthographicCamera = new OrthographicCamera(
            Helper.getScreenWidth(),
            Helper.getScreenHeight()
        );

        // The field initialiser has just set maintainAspectRatio to false, so the constructor
        // never resizes here.
        if (maintainAspectRatio) resizeCamera();

        // hodi ju do stredu screenu
        orthographicCamera.position.set(
            Helper.getScreenWidth()/2f,
            Helper.getScreenHeight()/2f, 0
        );
    }
    
    
    public void resizeCamera() {

        final float VIRTUAL_WIDTH = Helper.getScreenWidth();
        final float VIRTUAL_HEIGHT = Helper.getScreenHeight();

        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        float aspectRatio = width / height;
        float ASPECT_RATIO = Helper.getScreenWidth() / Helper.getScreenHeight();

        float scale = 1f;

        // Example: a 800x400 screen (ratio 2) in a 1200x400 window (ratio 3) gives scale 1 and dw
        // = 1200 - 800 = 400, so the view becomes 1200x400.
        if(aspectRatio > ASPECT_RATIO)
        {
                scale = height/VIRTUAL_HEIGHT;
                dw = width - VIRTUAL_WIDTH*scale;
                dh = 0;
        }
        else if(aspectRatio < ASPECT_RATIO)
        {
                scale = width/VIRTUAL_WIDTH;
                dh = height - VIRTUAL_HEIGHT*scale;
                dw = 0;
        }
        else
        {
                dw = 0;
                dh = 0;
                scale = width/VIRTUAL_WIDTH;
        }

        // setToOrtho also puts the camera at half the new size, replacing any earlier position.
        orthographicCamera.setToOrtho(false, 
            Helper.getScreenWidth()+dw, 
            Helper.getScreenHeight()+dh);
    }


    @Override
    public OrthographicCamera getCamera() {
        return orthographicCamera;
    }


    @Override
    public float getCameraX() {
        // Example: after move(100, 0) on an 800-wide screen the centre x is 500, so this returns
        // 100.
        return orthographicCamera.position.x - Helper.getScreenWidth()/2f;
    }


    @Override
    public float getCameraY() {
        return orthographicCamera.position.y - Helper.getScreenHeight()/2f;
    }


    @Override
    public void translate(float transX, float transY) {
        orthographicCamera.translate(transX, transY);
    }


    @Override
    public void move(float newCameraX, float newCameraY) {
        orthographicCamera.position.set(Helper.getScreenWidth()/2f + newCameraX,
            Helper.getScreenHeight()/2f + newCameraY, 0);
    }
}
