/*
 * Sets up an orthographic camera ten world units wide, with its height scaled by the window's
 * aspect, looking down the (-1,-1,-1) diagonal from (7,5,0), and publishes it through the
 * "isoCamera" field. It also supplies a fixed batch transform rotated -90 degrees about the X
 * axis. getCameraX/Y and move use half the viewport in world units as the offset between the
 * centre and the camera's X/Y.
 */
package com.calmerel.libgdx.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.calmerel.libgdx.camera.field.FSIsoCameraHandler;
import com.calmerel.libgdx.camera.field.FieldISOCameraHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

public class ISOCameraHandler extends Element implements FSIsoCameraHandler {

    protected OrthographicCamera orthographicCamera;
    protected Matrix4 matrix = new Matrix4();


    public ISOCameraHandler() {
        new FieldISOCameraHandler("isoCamera");
        Field.getField("isoCamera").subscribe(FSIsoCameraHandler.class, this);

        // Height is window height over width times ten, so a 1280x720 window gives 5.625 units.
        orthographicCamera = new OrthographicCamera(
            10f,
            (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth() * 10f
        );
        orthographicCamera.position.set(7.0f, 5.0f, 0.0f);
        orthographicCamera.direction.set(-1.0f, -1.0f, -1.0f);
        orthographicCamera.near = 1.0f;
        orthographicCamera.far = 100;
        
        // ortografickej kamere sa da nastavit aj matica
        matrix.setToRotation(new Vector3(1,0,0), -90);
    }


    @Override
    public OrthographicCamera getCamera() {
        return orthographicCamera;
    }


    @Override
    public float getCameraX() {
        // Uses the view size in world units, so this result matches the 10-unit view.
        return orthographicCamera.position.x - orthographicCamera.viewportWidth/2f;
    }


    @Override
    public float getCameraY() {
        return orthographicCamera.position.y - orthographicCamera.viewportHeight/2f;
    }


    @Override
    public void translate(float transX, float transY) {
        orthographicCamera.translate(transX, transY);
    }


    @Override
    public void move(float newCameraX, float newCameraY) {
        orthographicCamera.position.set(orthographicCamera.viewportWidth/2f + newCameraX, 
                orthographicCamera.viewportHeight/2f + newCameraY, 0);
    }
    
    @Override
    public Matrix4 getBatchTransformMatrix() {
        return matrix;
    }
}
