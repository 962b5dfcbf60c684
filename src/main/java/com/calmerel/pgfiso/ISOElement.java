package com.calmerel.pgfiso;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.character2D.Character2D;

/** An object that can face any of the 8 basic directions. Needs 8 images,
 * one per direction; each image covers a 45 degree range of the face angle. */

public class ISOElement extends Character2D{

    protected Sprite[] sprites;
    protected TextureRegion[] images;
    protected String[] imagePath= null;
    public Sprite sprite;
    protected int currentFaceIndex= 0;
    private float baseAngle;
    /** Angle at which face is currently rotated. Must be in the range: 0.0f <= faceAngle <= 360.0f*/
    protected float faceAngle= 0.0f;


    /**
     * @param x x location
     * @param y y location
     * @param w width
     * @param h height
     * @param z z index
     * @param images array of face images; must be of predefined length 8.
     */
    public ISOElement(float x, float y, float w, float h, int z, TextureRegion[] images){
        super(x,y,w,h,z,null);
        this.images= images;
        // Sprites from regions are rotated 45 degrees on top of the face angle; path-built ones
        // use 95.
        baseAngle = 45;
        originX= w/2.0f;
        // The process exits when the array does not hold exactly eight images.
        if(this.images.length!= 8)
            System.exit(0);
    }

    /**
     * @param x x location
     * @param y y location
     * @param w width
     * @param h height
     * @param z z index
     * @param imagePath array of face image paths; must be of predefined length 8.
     */
    public ISOElement(float x, float y, float w, float h, int z, String[] imagePath){
        // The first path is handed to the base class as its image.
        super(x, y, w, h, z, imagePath[0]);
        this.imagePath= imagePath;
        baseAngle = 95;
        originX= w/2.0f;
        originY= h/2.0f;
        if(this.imagePath.length!= 8){
            Helper.printDebug("ISOElement:\nArray must be of length: 8", 2L);
            System.exit(0);
        }
    }

    @Override
    public void registerAssets() {
        super.registerAssets();
        // The base class registers the first path; the other seven faces are registered here.
        if(imagePath!=null)
            for(int i = 1; i< 8; i++)
                Helper.getAssetField().registerAsset(this, imagePath[i], imagePath[i], Texture.class);
    }

    @Override
    public void init() {
        super.init();
        sprites= new Sprite[8];
        // Without the region array, the faces come from the paths registered in registerAssets.
        for(int i = 0; i< 8; i++) {
            image = images!=null ? images[i] : new TextureRegion(Helper.getAssetField().getRegisteredAsset(imagePath[i],Texture.class,this));
            sprite = new Sprite(image);
            sprites[i] = sprite;
            // Called inside the loop, so only the last pass sees all eight sprites; faceAngle 0
            // only reads sprites[0].
            setFaceImage(faceAngle);
        }

    }

    /**
     * Each index covers 45 degrees centred on a multiple of 45, e.g. 100 falls in 67.5 to 112.5,
     * index 2. Angles of 337.5 and up wrap to index 0; negative angles match no branch and keep
     * the previous sprite.
     */
    private void setFaceImage(float newAngle){
        if(newAngle >=0.0f && newAngle< 22.5f){
            sprite= sprites[0];
            currentFaceIndex= 0;
        }
        else if(newAngle >=22.5f && newAngle< 67.5f) {
            sprite = sprites[1];
            currentFaceIndex= 1;
        }
        else if(newAngle >=67.5f && newAngle< 112.5f) {
            sprite = sprites[2];
            currentFaceIndex= 2;
        }
        else if(newAngle >=112.5f && newAngle< 157.5f) {
            sprite = sprites[3];
            currentFaceIndex= 3;
        }
        else if(newAngle >=157.5f && newAngle< 202.5f) {
            sprite = sprites[4];
            currentFaceIndex= 4;
        }
        else if(newAngle >=202.5f && newAngle< 247.5f) {
            sprite = sprites[5];
            currentFaceIndex= 5;
        }
        else if(newAngle >=247.5f && newAngle< 292.5f) {
            sprite = sprites[6];
            currentFaceIndex= 6;
        }
        else if(newAngle >=292.5f && newAngle< 337.5f) {
            sprite = sprites[7];
            currentFaceIndex= 7;
        }
        else if(newAngle >=337.5f) {
            sprite = sprites[0];
            currentFaceIndex= 0;
        }
        sprite.setPosition(x, y);
        sprite.setSize(w, h);
        sprite.setOrigin(originX, originY);
        sprite.setRotation(baseAngle+ newAngle);
    }

    /** Moves object by specified distances in each axis.
     * @param dx x-axis distance
     * @param dy y-axis distance */
    public void move(float dx, float dy){
        setX(getX()+ dx); setY(getY()+ dy);
    }

    /** Moves object by specified velocity and angle.
     * Alpha lies in x/y plane; 0 = +x direction; 90 = +y direction
     * @param v velocity
     * @param alpha angle in degrees */
    public void moveAtSpeed(float v, float alpha){
        // 0.017453292 converts degrees to radians; v=2 at alpha=90 adds 0 to x and 2 to y.
        setX((float) (getX()+ v* Math.cos(alpha*0.017453292f)));
        setY((float) (getY()+ v* Math.sin(alpha*0.017453292f)));
    }

    /** Moves object by specified velocity and along face angle.
     * @param v velocity
     * */
    public void moveAtSpeed(float v){
        // Offset by 45 degrees to line up with the face orientation.
        moveAtSpeed(v,faceAngle-45);
    }


    public void rotateFace(float alpha){
        // Only one turn is added, so angles below -360 stay negative and select no image.
        if(alpha<0){
            alpha+= 360.0f;
        }
        faceAngle= alpha;
        // faceAngle keeps the value before the modulo, so it can exceed 360.
        setFaceImage(alpha%360.0f);
    }

    public float getFaceAngle(){
        return faceAngle;
    }

    public int getCurrentFaceIndex(){
        return currentFaceIndex;
    }

    /** Steps the face to the next (true) or previous (false) of the 8 face images.
     * @param clockwise true: next face index; false: previous face index*/
    public void rotateFace(boolean clockwise){
        if(clockwise){
            currentFaceIndex= (currentFaceIndex +1)%8;
        }
        else {
            currentFaceIndex--;
            if(currentFaceIndex < 0)
                currentFaceIndex = 7;
        }
        // Indices increase with angles, e.g. index 1 gives 45 and index 0 gives 0.
        faceAngle= currentFaceIndex*45.0f;
        sprite= sprites[currentFaceIndex];
        sprite.setPosition(x, y);
        sprite.setSize(w, h);
        sprite.setOrigin(originX, originY);
        // Uses the element angle, not faceAngle, so the sprite rotation does not follow the new
        // face.
        sprite.setRotation(angle+baseAngle);
    }

    @Override
    public void render(){
        // Drawing is deferred to the isometric render queue at depth z.
        Helper.postRenderISO(z, this);
    }
}
