/*
 * Owns two SpriteBatches, one for 2D rendering and one for isometric rendering, and publishes them
 * by subscribing to a field named fieldBatch.
 */
package com.calmerel.libgdx.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.calmerel.libgdx.graphics.field.FSSpriteBatchHandler;
import com.calmerel.libgdx.graphics.field.FieldSpriteBatchHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

public class SpriteBatchHandler extends Element implements FSSpriteBatchHandler
	{

	SpriteBatch batch;
	SpriteBatch batchISO;

	public SpriteBatchHandler()
		{

		new FieldSpriteBatchHandler("fieldBatch");
		Field.getField("fieldBatch").subscribe(FSSpriteBatchHandler.class, this);
		batch = new SpriteBatch();
		batchISO = new SpriteBatch();

		}

	@Override
	public void die()
		{
		super.die();
		// Render managers cache the batch they fetched on first use, so they keep this disposed
		// instance.
		batch.dispose();
		}

	public SpriteBatch getSpriteBatch()
		{
		return batch;
		}

	public SpriteBatch getSpriteBatchISO()
		{
		return batchISO;
		}

	}
