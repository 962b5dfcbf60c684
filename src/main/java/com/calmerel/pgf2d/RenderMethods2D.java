/*
 * Draws engine elements on a libgdx SpriteBatch, picking the routine by the element's runtime
 * type. render(Element) is the entry point: it may push a scissor clip from the element's clip
 * bounds, then dispatches to the Character2D, Text, TextWrapped or ISOElement routine or to the
 * element's own renderLocal, then pops the clip. The text routines can switch the batch to a
 * distance-field font shader that is held in a static field and compiled once; setSmoothing writes
 * that shader's edge thresholds. Character and text positions are scaled by Helper's X and Y
 * ratios.
 */
package com.calmerel.pgf2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.calmerel.helpers.Helper;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;
import com.calmerel.pgfiso.ISOElement;

import utility.logger.Logger;

/**
 * 2D rendering methods
 *
 */
public class RenderMethods2D {


	protected SpriteBatch batch;

	public Color globalColor = new Color(Color.WHITE);

	static ShaderProgram fontShader = null;

	public RenderMethods2D(){	

		// The first constructor call builds the shader and later instances reuse it; a failed
		// compile is logged but leaves the field non-null, so it is not retried.
		if(fontShader == null){
			fontShader = new ShaderProgram(Gdx.files.internal("shaders/distancefield.vert"), Gdx.files.internal("shaders/distancefield.frag"));
			if (!fontShader.isCompiled()) {
				Gdx.app.error("fontShader", "compilation failed:\n" + fontShader.getLog());
			}
			else{
				Logger.log(this,"Font shader loaded successfully");
			}
		}
	}

	public SpriteBatch getBatch(){
		return this.batch;
	}


	public void setBatch(SpriteBatch batch){
		this.batch = batch;
	}


	Rectangle clipBounds = new Rectangle();
	Rectangle scissors = new Rectangle(); // Cache the components of Scene2d.

	/**
	 * 
	 * Main Render Method
	 * @param renderable
	 */
	public void render(Element renderable){
		// Flushing before the push sends sprites that are already batched to the GPU, so this
		// element's clip does not cut them.
		if(renderable instanceof PGFSceneElement && ((PGFSceneElement)renderable).isClipEnabled()){
			Helper.getBatch().flush();
			clipBounds.set(((PGFSceneElement)renderable).getClipBounds());
			// Projects the world-space clip bounds through the camera and batch transform into a
			// screen rectangle over the full window viewport.
			ScissorStack.calculateScissors(Helper.getCamera(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Helper.getBatch().getTransformMatrix(), clipBounds, scissors);
			ScissorStack.pushScissors(scissors);
		}

		// The first matching branch wins, so an element that renders locally skips the type
		// routines, and TextWrapped is tested before Text; anything unmatched is cast to
		// PGFSceneElement in the last branch, so only PGFSceneElements may reach it.
		if(renderable instanceof PGFSceneElement && ((PGFSceneElement)renderable).isRenderLocal()){
			((PGFSceneElement)renderable).renderLocal();
		}
		else
		if(renderable instanceof TextWrapped){
			render((TextWrapped) renderable);
		}    			
		else
			if(renderable instanceof Text){
				render((Text) renderable);
			}    		
			else
				if(renderable instanceof ISOElement){
					render((ISOElement) renderable);
				}

				else
					if(renderable instanceof Character2D){
						render((Character2D) renderable);
					}
					else{
						((PGFSceneElement)renderable).renderLocal();
					}

		// Flushes while the scissor is still pushed so this element's queued sprites are clipped
		// before it is popped.
		if(renderable instanceof PGFSceneElement && ((PGFSceneElement)renderable).isClipEnabled()){
			Helper.getBatch().flush();
			try{
				ScissorStack.popScissors();
			}catch(Exception e){}			
		}
	}

	/**
	 * Renders an ISOElement
	 * @param isoElement
	 */
	public void render(ISOElement isoElement) {

		Helper.printDebug("Rendering isoX: " + isoElement.sprite.getX(), 2);
		Helper.printDebug("Rendering isoY: " + isoElement.sprite.getY(), 2);
		Helper.printDebug("Rendering isoW: " + isoElement.sprite.getWidth(), 2);
		Helper.printDebug("Rendering isoH: " + isoElement.sprite.getHeight(), 2);


		// Draws on Helper.getBatch() at the sprite's own position and size, without the ratio
		// scaling used for Character2D and Text.
		isoElement.sprite.draw(Helper.getBatch());

	}    
	

  	public void render(Character2D character) {
		
		// Character2D and Text draw on the batch given to setBatch, while clipping and ISOElement
		// use Helper.getBatch(); the tint is reset to white afterwards.
		batch.setColor(character.getColor());

		// Padding widens the quad: x moves left by padLeft and the width grows by padLeft plus
		// padRight, while the origin moves right by padLeft so the pivot stays on the same image
		// point; e.g. x 10, ratioX 2 and padLeft 3 give a drawn x of 17.
		batch.draw(character.getImage(),
				character.getX() * Helper.getRatioX() - character.padLeft,
				character.getY() * Helper.getRatioY() - character.padBottom,
				
				character.getOriginX() * Helper.getRatioX() + character.padLeft,
				character.getOriginY() * Helper.getRatioY() + character.padBottom,
				
				character.getW() * Helper.getRatioX() + character.padLeft + character.padRight,
				character.getH() * Helper.getRatioY() + character.padTop + character.padBottom,
				
				character.getScaleX(), character.getScaleY(), character.getAngle());

		batch.setColor(Color.WHITE);
	}  	
	
	/**
	 * Renders a Text element
	 * @param text
	 */
	public void render(Text text) {
		if(text.getFont() != null){

			if(text.useDistanceFieldShader){
				batch.setShader(fontShader);
				// Smoothing falls as the font scales up; e.g. fontScaleX 0.5 and getAw 1 give 0.5,
				// so thresholds 0.25 and 0.75; a zero product gives infinity, which is clamped to
				// 1.
				setSmoothing(0.25f / (text.getFontScaleX() * text.getAw()));
			}

			text.getFont().setColor(text.getColor());
			text.getFont().setScale(text.getScaleX() * text.getFontScaleX(), text.getScaleY() * text.getFontScaleY());                    
			text.getFont().draw(batch, text.getText(), text.getX() * Helper.getRatioX(), text.getY() * Helper.getRatioY());

			// setShader(null) restores the batch's default shader, and the scale goes back to 1 so
			// the font starts unscaled the next time it is used.
			if(text.useDistanceFieldShader)
				batch.setShader(null);

			text.getFont().setScale(1, 1);
		}
	}    

	/**
	 * Renders a TextWrapped element
	 * @param text
	 */
	public void render(TextWrapped text) {
		if(text.getFont() != null){ 
			
			if(text.useDistanceFieldShader){
				batch.setShader(fontShader);
				setSmoothing(0.25f / (text.getFontScaleX() * text.getAw()));
			}
			
			// The four ifs below cover each combination of animated and wrapped, so exactly one
			// draw runs per call.
			text.getFont().setColor(text.getColor());
			text.getFont().setScale(text.getScaleX() * text.getFontScaleX(), text.getScaleY() * text.getFontScaleY());                    
			
			//If animated and wrapped draw the substring according to the current position while keeping the wrapping
			if(text.isAnimated() && text.isWrapped()){       
				// Animated text draws only the first getCurEndIndex characters, so the index must
				// lie between 0 and the text length; e.g. "Hello" with index 2 draws "He".
				text.getFont().drawWrapped(batch, text.getText().substring(0, text.getCurEndIndex()), text.getX() * Helper.getRatioX(), text.getY() * Helper.getRatioY(),
						text.getWrapWidth() * Helper.getRatioX(),
						text.getAlignment());
			}
			
			//else if normal wrap
			if(text.isWrapped() && !text.isAnimated()){             
				text.getFont().drawWrapped(batch, text.getText(),  text.getX() * Helper.getRatioX(), text.getY() * Helper.getRatioY(),
						text.getWrapWidth() * Helper.getRatioX(),
						text.getAlignment());
			}
			
			if(!text.isWrapped() && text.isAnimated()){                
				text.getFont().draw(batch, text.getText().substring(0,text.getCurEndIndex()), text.getX() * Helper.getRatioX(), text.getY() * Helper.getRatioY());
			}
			
			if(!text.isAnimated() && !text.isWrapped()){
				text.getFont().draw(batch, text.getText(), text.getX() * Helper.getRatioX(), text.getY() * Helper.getRatioY());
			}
			
			text.getFont().setScale(1, 1);

			if(text.useDistanceFieldShader)
				batch.setShader(null);
		}
	}

	/**
	 * @param smoothing
	 */
	public void setSmoothing (float smoothing) {

		// Clamping to 0..1 and halving keeps both thresholds inside 0..1 and symmetric about 0.5;
		// e.g. smoothing 2 clamps to 1 and gives u_lower 0 and u_upper 1.
		float delta = 0.5f * MathUtils.clamp(smoothing, 0, 1);

		fontShader.setUniformf("u_lower", 0.5f - delta);
		fontShader.setUniformf("u_upper", 0.5f + delta);

	}

}
