package com.calmerel.libgdx.camera.field;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.calmerel.one.constructs.fields.FieldSubscriber;

/**
 * Pracuje s kamerou sceny.
 */
public interface FSCameraHandler extends FieldSubscriber {
    
    /**
     * Vrati privatnu kameru.
     */
    OrthographicCamera getCamera();


    /**
     * Vrati x suradnicu kamery.
     */
    float getCameraX();


    /**
     * Vrati y suradnicu kamery.
     */
    float getCameraY();


    /**
     * Posunie kameru o dany X a Y.
     * @param transX
     * @param transY 
     */
    void translate(float transX, float transY);


    /**
     * Posunie kameru na dane (x,y) body.
     * @param newCameraX
     * @param newCameraY 
     */
    void move(float newCameraX, float newCameraY);

}
