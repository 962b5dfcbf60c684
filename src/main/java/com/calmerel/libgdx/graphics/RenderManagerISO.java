/*
 * Isometric counterpart of the 2D render manager: elements are queued by z index and drawn each
 * step with the ISO sprite batch, using the projection and batch transform matrices from the first
 * subscriber of the isoCamera field. The constructor creates the isoRender field and subscribes
 * itself.
 */
package com.calmerel.libgdx.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.calmerel.libgdx.camera.field.FSIsoCameraHandler;
import com.calmerel.libgdx.graphics.field.FSSpriteBatchHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgfiso.RenderMethodsISO;

import java.util.ArrayList;
import java.util.HashMap;

public class RenderManagerISO extends Element implements FSRenderISO
	{
	SpriteBatch batch;

	Element renderable;

	protected ArrayList<Element> tempLinkedList;
	protected HashMap<Integer, ArrayList<Element>> zSortedRenderInfos = new HashMap<Integer, ArrayList<Element>>();
	int maxZIndex = 0;

	RenderMethodsISO renderMethodsISO = new RenderMethodsISO();

	public RenderManagerISO()
		{
		new Field("isoRender")
			{
			@Override
			public void defineSubscriptionLines()
				{
				addSubscriptionLine(FSRenderISO.class);

				}
			};

		Field.getField("isoRender").subscribe(FSRenderISO.class, this);

		}

	public void startRendering()
		{
		Field.getFirstSubscriber("isoCamera", FSIsoCameraHandler.class).getCamera().update();
		// Fetched once from fieldBatch and reused; it is a separate batch from the one the 2D
		// manager draws with.
		if (batch == null)
			batch = Field.getFirstSubscriber("fieldBatch", FSSpriteBatchHandler.class).getSpriteBatchISO();

		// Setting projection and transform matrices
		batch.setProjectionMatrix(Field.getFirstSubscriber("isoCamera", FSIsoCameraHandler.class).getCamera().combined);

		batch.setTransformMatrix(Field.getFirstSubscriber("isoCamera", FSIsoCameraHandler.class)
				.getBatchTransformMatrix());
		// begin a new batch
		batch.begin();

		// renderMethodsISO gets the batch only after begin, so everything it draws goes into this
		// batch pass.
		renderMethodsISO.setBatch(batch);
		}

	public void stopRendering()
		{
		// step calls renderAll before this, so this second pass finds an empty queue unless
		// something was posted in between.
		renderAll();
		batch.end();

		}

	@Override
	public void step()
		{

		super.step();

		startRendering();
		renderAll();
		stopRendering();
		}

	@Override
	public void postRender( int zIndex, Element renderable )
		{

		if (zSortedRenderInfos.containsKey(zIndex))
			zSortedRenderInfos.get(zIndex).add(renderable);
		else
			{
			zSortedRenderInfos.put(zIndex, new ArrayList<Element>());
			zSortedRenderInfos.get(zIndex).add(renderable);
			}

		if (zIndex > maxZIndex)
			maxZIndex = zIndex;

		}

	protected void renderAll()
		{
		// Negative z indices are never visited and are discarded when the map clears.
		for (int i = 0; i <= maxZIndex; i++)
			{
			if (zSortedRenderInfos.containsKey(i))
				{
				tempLinkedList = zSortedRenderInfos.get(i);
				if (tempLinkedList != null)
					{
					for (int j = 0; j < tempLinkedList.size(); j++)
						{
						renderable = tempLinkedList.get(j);
						renderMethodsISO.render(renderable);
						}
					}
				}
			}

		// clear the render queue for the next frame
		zSortedRenderInfos.clear();

		maxZIndex = 0;
		}

	}
