package com.calmerel.libgdx.camera.field;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.calmerel.one.constructs.fields.FieldSubscriber;

public interface FSIsoCameraHandler extends FieldSubscriber {
    
    /**
     * Ziska kameru. Pouzitelne je to napr. na nastavenie BatchRenderera.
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
    
    /**
    * Ziska transformacnu maticu pre batch.
    */
    Matrix4 getBatchTransformMatrix();
}
