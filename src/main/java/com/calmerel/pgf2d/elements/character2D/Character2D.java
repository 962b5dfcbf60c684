/*
 * Scene element that shows one texture inside its inherited bounds and can take part in touch and
 * drag handling. Its image comes from a two-step asset lifecycle: registerAssets hands imagePath
 * to the first FSAssetHandler subscribed to the "fieldAsset" field, and init later fetches the
 * asset back by that same key and wraps it in a TextureRegion. Each render call brings the
 * region's flip state in line with flipX and flipY before drawing. enableTouch joins or leaves the
 * "fieldTouch" field, and shallDrag reports a settable flag.
 */
package com.calmerel.pgf2d.elements.character2D;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.libgdx.audio.field.FSAudioHandler;
import com.calmerel.libgdx.input.field.FSTouchHandler;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.ui.dragdrop.FSDragDrop;

public class Character2D extends Region implements FSTouchHandler , FSDragDrop
{
	/**
	 * Shared by every instance; while it is null, playSoundTouchDown plays nothing.
	 */
	public static String defSoundName = null;
	
	protected TextureRegion image;
	/**
	 * Also serves as the asset key; setting it to null before registerAssets skips loading, so
	 * image stays null unless setImage is called, and render then draws nothing.
	 */
	protected String imagePath= "data/Background.png";
	protected boolean flipX,flipY;
	protected boolean shallDrag = true;
	
	public Character2D()
	{
		this.x = 0f;
		this.y = 0f;
		this.w = Helper.getScreenWidth();
		this.h = Helper.getScreenHeight();
		this.z = 0;
		
	}
	
	public Character2D(float x,float y,float w,float h,int z)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.z = z;
	}
	
	public Character2D(float x,float y,float w,float h,int z,float originX,float originY,float angle,String imagePath)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.imagePath = imagePath;
		this.z = z;
		this.originX = originX;
		this.originY = originY;
		this.angle = angle;
	}
	
	
	public Character2D(float x,float y,float w,float h,int z,String imagePath)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.imagePath = imagePath;
		this.z = z;
	}
	
	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}
	
	@Override
	public void registerAssets() 
	{
		super.registerAssets();
		if(imagePath!=null)
		{
			Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this, imagePath ,imagePath, Texture.class);
		}
	}
	
	@Override
	public void init() 
	{
		super.init();
		if(imagePath!=null)
		{
			image = new TextureRegion(Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset(imagePath,Texture.class,this));
			image.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}

	public boolean isFlipX()
	{
		return flipX;
	}
	public void setFlipX(boolean flipX)
	{
		this.flipX = flipX;
	}
	public boolean isFlipY()
	{
		return flipY;
	}
	public void setFlipY(boolean flipY)
	{
		this.flipY = flipY;
	}
	public TextureRegion getImage() {
		return image;
	}
	/**
	 * render flips this region object in place, so a region shared with other elements changes for
	 * them too.
	 */
	public void setImage(TextureRegion image) {
		this.image = image;
	}
	
	public void setImage(Texture image)
	{
		this.image = new TextureRegion(image);
	}

	@Override
	public void render() 
	{
		if(image!=null)
		{
			// flip toggles the region, so it runs only when the wanted state and the current state
			// differ: with flipX true and an unflipped region, true^false flips once, and on the
			// next frame true^true leaves it alone.
			if(isFlipX()^image.isFlipX()) image.flip(true, false);
			if(isFlipY()^image.isFlipY()) image.flip(false, true);

			// Drawing is skipped unless the inherited renderDefault flag is set, although the flip
			// sync above still runs.
			if(renderDefault) renderDefault(z, this);
		}
	}

	public void enableTouch(boolean enable)
	{
		if(enable)
		{
			Field.getField("fieldTouch").subscribe(FSTouchHandler.class, this);
		}
		else
		{
			Field.getField("fieldTouch").unsubscribe(FSTouchHandler.class, this);
		}
	}

	@Override
	public boolean keyDown(int keycode) { return false; }

	@Override
	public boolean keyUp(int keycode) { return false; }

	@Override
	public boolean keyTyped(char character) { return false; }

	@Override
	public boolean checkHit(int screenX, int screenY) 
	{
		// When clipping is on, a point outside the clip rectangle is a miss even if it lies inside
		// the element's own bounds; otherwise only the bounds are tested.
		return isClipEnabled()&&!Helper.checkHit(screenX, screenY, clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height)? false:
			   Helper.checkHit(screenX, screenY ,x, y, w, h);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }

	@Override
	public boolean mouseMoved(int screenX, int screenY) { return false; }

	@Override
	public boolean scrolled(int amount) { return false; }
	
	
	
	@Override
	public void playSoundTouchDown() 
	{
		if(defSoundName!=null)
		Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).playAudio(defSoundName,1f,true);
	}

	@Override
	public boolean shallDrag(int screenX, int screenY, int pointer,int button) 
	{
		// Ignores the touch position, pointer and button; the flag alone decides.
		return shallDrag;
	}

	public void setShallDrag(boolean shallDrag)
	{
		this.shallDrag = shallDrag;
	}

	@Override
	public void droppedCharacter(FSDragDrop droppedElement) {}

	@Override
	public void draggedOut() {
		
	}

	@Override
	public void draggedInto(FSDragDrop holderCharacter) 
	{
		
	}
	
	@Override
	public void dispose() 
	{
		super.dispose();
	}
}
