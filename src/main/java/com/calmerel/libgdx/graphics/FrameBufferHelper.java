/*
 * Captures a frame into an off-screen buffer: resetForNextFrame binds the buffer, the caller
 * draws, takeShot unbinds it, and mFrameBufferRegion then holds the image, which render can draw
 * stretched over the screen.
 */
package com.calmerel.libgdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.ui.Button;

public class FrameBufferHelper
	{
	Button c;
	private FrameBuffer mFrameBuffer;
	public TextureRegion mFrameBufferRegion;
	private ShaderProgram shader;
	float x = 0.0f;
	Matrix4 m = new Matrix4();

	public FrameBufferHelper()
		{
		// Global libGDX setting: shaders no longer throw when given a uniform or attribute they do
		// not have.
		ShaderProgram.pedantic = false;
		}

	public void takeShot()
		{
		if (mFrameBuffer != null)
			{
			mFrameBuffer.end();
			}
		}

	public void render()
		{
		Helper.getBatch().begin();
		Helper.getBatch().draw(mFrameBufferRegion, 0, 0, Helper.getScreenWidth(), Helper.getScreenHeight());
		Helper.getBatch().end();
		}

	public void resetForNextFrame()
		{
		if (mFrameBuffer == null)
			{
			// Created once, at the window size of the first call; later resizes keep the original
			// size.
			mFrameBuffer = new FrameBuffer(Pixmap.Format.RGBA4444, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
			mFrameBufferRegion = new TextureRegion(mFrameBuffer.getColorBufferTexture());
			// frame buffer textures are upside down
			mFrameBufferRegion.flip(false, true);
			}

		mFrameBuffer.begin();

		}
	}
