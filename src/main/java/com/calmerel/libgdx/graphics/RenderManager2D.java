/*
 * Queues elements by z index and draws them each step with a shared sprite batch and the camera
 * from fieldCamera. The constructor creates its own field for FSRender2D and FSRenderEvents
 * subscribers; step fires the pre-start events, sets up the batch, draws and clears the queue,
 * ends the batch, then fires the done events. die removes the field again.
 */
package com.calmerel.libgdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.calmerel.libgdx.camera.field.FSCameraHandler;
import com.calmerel.libgdx.graphics.field.FSSpriteBatchHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.RenderMethods2D;

import java.util.ArrayList;
import java.util.HashMap;

public class RenderManager2D extends Element implements FSRender2D
	{
	SpriteBatch batch;

	Element renderable;

	protected ArrayList<Element> tempLinkedList;
	/**
	 * Buckets of elements keyed by z index; maxZIndex tracks the highest key so renderAll knows
	 * where to stop.
	 */
	protected HashMap<Integer, ArrayList<Element>> zSortedRenderInfos = new HashMap<Integer, ArrayList<Element>>();
	int maxZIndex = 0;

	RenderMethods2D renderMethods2D = new RenderMethods2D();
	Rectangle clipBounds = new Rectangle();
	Rectangle scissors = new Rectangle();
	String fieldName;
	public RenderManager2D(String fieldName)
		{
		this.fieldName = fieldName;
		
		new Field(fieldName)
			{
			@Override
			public void defineSubscriptionLines()
				{
				addSubscriptionLine(FSRender2D.class);
				addSubscriptionLine(FSRenderEvents.class);
				}
			};

		Field.getField(fieldName).subscribe(FSRender2D.class, this);
		}
	
	public String getFieldName()
		{
		return fieldName;
		}

	public void die()
		{
		super.die();
		Field.removeField(fieldName);
		}
	public void startRendering()
		{
		// Updates the camera before its combined matrix is read for the projection.
		Field.getFirstSubscriber("fieldCamera", FSCameraHandler.class).getCamera().update();
		setBatchInfo();

		// Setting projection matrix
		batch.setProjectionMatrix(Field.getFirstSubscriber("fieldCamera", FSCameraHandler.class).getCamera().combined);
		// begin a new batch
		batch.begin();

		}

	public void setBatchInfo()
		{
		// Fetched once from the first subscriber of fieldBatch and reused afterwards.
		if (batch == null)
			batch = Field.getFirstSubscriber("fieldBatch", FSSpriteBatchHandler.class).getSpriteBatch();
		renderMethods2D.setBatch(batch);

		}

	public void stopRendering()
		{
		batch.end();
		// Resets the GL viewport to the full back-buffer size after the batch is flushed.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}

	@Override
	public void step()
		{

		// Runs before drawing, so anything posted during super.step() is drawn in this same frame.
		super.step();

		for (FSRenderEvents ev : Field.getFieldSubscribers(fieldName, FSRenderEvents.class))
			ev.onRenderPreStart();

		startRendering();
		renderAll();
		stopRendering();

		for (FSRenderEvents ev : Field.getFieldSubscribers(fieldName,FSRenderEvents.class))
			ev.onRenderDone();

		}

	@Override
	public void postRender( int zIndex, Element renderable )
		{

		// Within a bucket, elements draw in the order they were posted.
		if( zSortedRenderInfos.containsKey( zIndex ) )
			zSortedRenderInfos.get( zIndex ).add( renderable );
		else
			{
			zSortedRenderInfos.put( zIndex, new ArrayList<Element>() );
			zSortedRenderInfos.get( zIndex ).add( renderable );
			}

		if( zIndex > maxZIndex )
			maxZIndex = zIndex;

		}

	// renders everything posted this frame in ascending z order, then clears the queue
	protected void renderAll()
		{
		// Only indices from 0 up are visited, so elements posted at a negative z index are never
		// drawn and are dropped when the map clears. Example: posts at z 3 then z 1 give maxZIndex
		// 3, and z 1 draws before z 3.
		for( int i = 0; i <= maxZIndex; i++ )
			{
			if( zSortedRenderInfos.containsKey( i ) )
				{
				tempLinkedList = zSortedRenderInfos.get( i );
				if( tempLinkedList != null )
					{
					for( int j = 0; j < tempLinkedList.size(); j++ )
						{
						renderable = tempLinkedList.get( j );
						renderMethods2D.render( renderable );
						}
					}
				}
			}

		maxZIndex = 0;
		zSortedRenderInfos.clear();
		}
	
	@Override
	public void setGlobalColor( Color c )
		{
		renderMethods2D.globalColor.set( c );
		}

	@Override
	public void setGlobalColor( float R, float G, float B, float A )
		{
		renderMethods2D.globalColor.set( R, G, B, A );
		}
	}
