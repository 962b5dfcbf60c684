package com.calmerel.pgf2d.elements.animation.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

import java.util.ArrayList;

/*
 * 
 * Used to display an image sequence obtainable at runtime through the assets subscriber 
 * instance.
 * 
 * In order to use an ImageSequence implementation you have to feed it with the output 
 * character2D and the path prefix of the image files (every image path is the prefix 
 * followed by a number and ".png". For example file1.png, file2.png....). The setting parameters
 * are the number of files and the milliseconds to wait between frames. More over the
 * animation can be set up to LOOP OR be played one time. 
 * 
 * 
 */

public class ImageSequence extends PGFSceneElement {

	//
	//States
	//
	protected int curIndex;
	TextureRegion image;
	/**
	 * Frames in play order: index 0 holds asset filename+"1", so curIndex k shows file k+1.
	 */
	ArrayList<TextureRegion> imageList=new ArrayList<TextureRegion>();
	protected boolean isFlipX=false;
	protected boolean isFlipY=false;
	/**
	 * Stored as int, so each add truncates; at 60 fps a 16.67 ms step adds 16, not 16.67.
	 */
	private int elapsedtime=0; //milliseconds
	protected boolean isPaused=false;
	protected boolean isFinished=false;
		
	//
	//Output character
	//
	protected Character2D character2d;

	//
	//Context parameters (constant)
	//	
	protected float deltaTime;
	protected int numOfFiles;
	protected boolean isLoop;
	protected String imageDir; // path prefix of the files, the frame number and ".png" are appended
	protected String filename; // asset key prefix, ex : filename=extra -> extra1, extra2,...
	
	/*
	 * numoffiles : number of files of the animation
	 * dt : delta time in MILLISECONDS !
	 * isloop: should be true if this animation should be looped, false otherwise
	 * filename: root name of the asset keys just before the number i.e "spr_2_idle" or "bombexplosion"
	 * imagedir: the path prefix of the files just before the number, for instance "/data/animations/idle" or "./spr/idle"
	 */

	public ImageSequence(Character2D character2d, float dt, int numoffiles, boolean isLoop,String imagedir,String filename) {
		this.character2d=character2d;
		this.deltaTime=dt;
		this.numOfFiles=numoffiles;
		this.isLoop=isLoop;
		this.imageDir=imagedir;
		this.filename=filename;
		
	}
	public boolean isFinished(){
		return isFinished;
	}
	
	@Override public void deactivate() {
		super.deactivate();
		// Resets playback position only; isFinished is left as it was, so a finished non-looping
		// sequence stays on its last frame after reactivation.
		elapsedtime=0;
		curIndex=0;
	}
	
	/*
	 * Normal pause/resume.
	 */
	public void setPaused(boolean isPaused){this.isPaused=isPaused;}
	@Override public void pause(){ isPaused=true; }
	@Override public void resume(){ isPaused=false;}


	/*
	 * Set the flip over both axis.
	 */
	public void setFlip(boolean flipX, boolean flipY){
		setFlipX(flipX);
		setFlipY(flipY);
	}

	/*
	 * Get the time to wait in between frames.
	 */
	public float getDeltaTime(){
		return deltaTime;
	}

	/*
	 * Set the time to wait in between frames.
	 */
	public void setDeltaTime(float delta){
		this.deltaTime=delta;
	}

	/*
	 * Get if the animation should loop.
	 */
	public boolean isLoop() {
		return isLoop;
	}
	
	/*
	 * Set if the animation should loop.
	 */
	public void setLoop(boolean loop){
		isLoop=loop;
	}

	public boolean getFlipX(){
		return isFlipX;
	}

	public boolean getFlipY(){
		return isFlipY;
	}

	public void setFlipX(boolean val){
		isFlipX=val;
	}
	
	public void setFlipY(boolean val){
		isFlipY=val;
	}

	@Override
	public void registerAssets() {
		super.registerAssets();
		// File numbering starts at 1, so numOfFiles=3 registers filename1..filename3 mapped to
		// imageDir1.png..imageDir3.png.
		for(int i=1; i<=numOfFiles; i++){
			Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this, filename+i,imageDir+i+".png",
									    Texture.class);
		}
	}

	@Override
	public void init () {
		super.init();

		// Each call appends to imageList without clearing it, so calling init twice keeps the
		// first set of frames at the front and doubles the list.
		for(int i=1; i<=numOfFiles; i++){
			image = new TextureRegion(Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class)
					.getRegisteredAsset(filename+i, Texture.class, this));
			image.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			imageList.add(image);
		}
		curIndex=0;
	}
	
	@Override
	public void step() {
		super.step();
		// A paused or finished sequence stops gaining time but still pushes its current frame and
		// flip to the character every step.
		if(!isPaused && !isFinished)
			elapsedtime += Gdx.graphics.getDeltaTime() * 1000 ;
		
		character2d . setFlipX(isFlipX);
		character2d . setFlipY(isFlipY);
		// The frame is set before curIndex advances, so a new frame shows one step after its time
		// has run out.
		character2d . setImage(imageList.get(curIndex));
		
		// At most one frame per step; leftover time is dropped, so a step longer than deltaTime
		// never skips frames. With deltaTime 100 and a 116 ms step, 16 ms are lost.
		if(elapsedtime >= deltaTime){
			curIndex++;
			elapsedtime=0;
		}
		if(isLoop){
			if(curIndex >= numOfFiles )
				curIndex=0;	
		}else{
			// Clamps to the last frame so the index stays valid for later steps that keep drawing
			// it.
			if(curIndex >= numOfFiles ){
				isFinished=true;
				curIndex=numOfFiles-1;
			}	
		}
	}

}
