/*
 * Per-step collision pass: the constructor creates the "fieldCollision" field, and each step
 * fetches its FSCollisionHandler subscribers, tests every distinct pair's axis-aligned bounds for
 * overlap, and calls collided on both members of each overlapping pair.
 */
package com.calmerel.pgf2d.elements.collision;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.collision.field.FSCollisionHandler;
import com.calmerel.pgf2d.elements.collision.field.FieldCollisionHandler;

import java.util.ArrayList;

public class CollisionHandler extends Element 
{
	
	/**
	 * The new field is not kept; step finds it again by the name "fieldCollision".
	 */
	public CollisionHandler() 
	{
		// load collision field. 
		new FieldCollisionHandler("fieldCollision");
		
	}
	@Override
	public void step() 
	{
	    super.step();
	    
	    // get all subscribed elements. 
		ArrayList<FSCollisionHandler> collidable = 
		Field.getFieldSubscribers("fieldCollision", FSCollisionHandler.class);

		for (int i = 0; i<collidable.size(); i++) 
	    {
	    	 FSCollisionHandler elem1 = collidable.get(i);
	    	 // Starting j at i+1 tests each unordered pair once and never an element against
	    	 // itself; with 3 subscribers that is (0,1), (0,2) and (1,2).
	    	 for (int j = i+1; j<collidable.size(); j++) 
	    	 {
	    		 FSCollisionHandler elem2 = collidable.get(j);
	    		  
	    		// get all bounds of the elements. 
	    	 	 Rectangle rect1 = new Rectangle(elem1.getX(), elem1.getY(), elem1.getW(), elem1.getH());
	    	 	 Rectangle rect2 = new Rectangle(elem2.getX(), elem2.getY(), elem2.getW(), elem2.getH());

	    	 	 // check for over lapping. 
	    	 	if(Intersector.overlaps(rect1, rect2))
	    	 	{
	    	 		// this will handle that this object collided with this other object. 
	    	 		collidable.get(i).collided(collidable.get(j));
	    	 		collidable.get(j).collided(collidable.get(i));
	    	 	}
	    	 	
			}
	    }
	}
	   
}
