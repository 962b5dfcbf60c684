package com.calmerel.pgf2d.elements.collision.field;

import com.calmerel.one.constructs.fields.FieldSubscriber;

/**
 * Elements subscribe through this to be tested against every other subscriber each step, using the
 * axis-aligned box x, y, w, h.
 */
public interface FSCollisionHandler extends FieldSubscriber
{
	/**
	 * This method will be called when two elements collided. 
	 * @param other Element collided with owner. 
	 */
    public void collided(FSCollisionHandler other);
    
    /**
     * @return width of the Field element bounds. 
     */
    public float getW();
    
    /**
     * @return height of the Field element bounds. 
     */
    public float getH();
    
    /**
     * @return  x of the Field element bounds. 
     */
    public float getX();
    
    /**
     * @return  y of the Field element bounds. 
     */
    public float getY();
}
