/*
 * Lays out child characters in a single row or column inside a clipped holder, scrolls them as the
 * user pans, and resizes each one every frame by how far its midpoint sits from the ribbon's
 * center. push places each new item at currentMetric and records its starting bounds in
 * regionList. pan shifts all items along the axis and keeps those regions in step, and step then
 * recomputes sizes and z. The full constructor registers a gesture detector with the shared input
 * multiplexer and builds the holder; push needs that holder, and only this constructor creates it.
 */
package alroTo.ribbon;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.FSGdx;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.character2D.Character2D;

import java.util.ArrayList;

public class RibbonFromTJ extends PGFSceneElement implements GestureDetector.GestureListener{
	Character2D holder;
	/**
	 * Distance from center at which the stretch methods add nothing; at distance 0 they add the
	 * full deltaW or deltaH.
	 */
	float range = 400f;
	/**
	 * Axis coordinate of the ribbon's center, x+w/2 or y+h/2; e.g. x=100 and w=800 give 500.
	 */
	float zoomMetric = 0;
	/**
	 * Axis coordinate where the next pushed item starts; it advances by each item's size plus
	 * padding.
	 */
	float currentMetric = 0;
	Tween tweenObject = null;

	ArrayList<Character2D> itemList = new ArrayList<Character2D>();
	/**
	 * Parallel to itemList by index; entries start null, and touchDown kills any that are not
	 * null.
	 */
	ArrayList<Tween> tweenList = new ArrayList<Tween>();
	/**
	 * Bounds recorded at push time, at the same index as their item; reposition updates their x
	 * and y, and the stretch methods grow sizes from them.
	 */
	ArrayList<Region> regionList = new ArrayList<Region>();
	float maxWidth = 400f;
	float maxHeight = 400f;
	float minWidth = 100f;
	float minHeight = 100f;

	RibbonMode ribbonMode;

	public enum RibbonMode{
		HORIZONTAL,
		VERTICAL
	}
	float padding;

	float x,y,w,h;
	int z;

	/**
	 * Largest amounts the stretch methods add to an item's width or height.
	 */
	float deltaW,deltaH;
	public RibbonFromTJ(RibbonMode ribbonMode,float padding){
		this.ribbonMode = ribbonMode;
		this.padding = padding;
	}
	public RibbonFromTJ(RibbonMode ribbonMode,float padding,float x,float y,float w,float h,int z,float deltaW,float deltaH){
		// Each instance built this way receives gestures through this listener alongside the
		// multiplexer's other processors.
		Field.getFirstSubscriber("gdx", FSGdx.class).getInputMultiplexer().addProcessor(new GestureDetector(this));
		
		this.ribbonMode = ribbonMode;
		this.padding = padding;

		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.z = z;
		this.deltaW = deltaW;
		this.deltaH = deltaH;
		costruct();
	}
	private void costruct(){
		holder = new Character2D(x, y, w, h, z, ConstantAsset.BG_COMMON);
		addElement(holder);
		holder.setImagePath(null);
		// The clip covers the ribbon's full width and height.
		holder.setClipEnabled(true,holder.getX(), y, w,h);
		// Starts the layout cursor at the ribbon's leading edge and the zoom center at its middle.
		if(ribbonMode == RibbonMode.HORIZONTAL){
			currentMetric = x;
			zoomMetric = x+(w/2);
		}else{
			currentMetric = y;
			zoomMetric = y+(h/2);
		}

	}
	/**
	 * Adds an item at the cursor, flush to the ribbon's cross-axis edge; e.g. cursor 100, width
	 * 200 and padding 10 move the cursor to 310. A tween slot and a region are added at the same
	 * time, so all three lists share indexes.
	 */
	public void push(Character2D item){
		itemList.add(item);
		tweenList.add(null);
		if(ribbonMode == RibbonMode.HORIZONTAL){
			item.setX(currentMetric);
			item.setY(y);
			currentMetric += (item.getW()+padding);
		}else{
			item.setX(x);
			item.setY(currentMetric);
			currentMetric += (item.getH()+padding);
		}
		holder.addElement(item);
		regionList.add(new Region(item.getX(),item.getY(),item.getW(),item.getH(),item.getZ()));
	}
	public void setX(float x){
		this.x = x;
		updateCurrentPositions();
	}
	public void setY(float y){
		this.y = y;
		updateCurrentPositions();
	}
	/**
	 * Lays every item out again from the new origin in list order, dropping any pan offset. It
	 * leaves the cursor after the last item so later pushes continue the run.
	 */
	private void updateCurrentPositions(){
		float metric;
		if(ribbonMode == RibbonMode.HORIZONTAL){
			metric = x;
			zoomMetric = x+(w/2);
		}else{
			metric = y;
			zoomMetric = y+(h/2);
		}
		for(Character2D c: itemList){
			if(ribbonMode == RibbonMode.HORIZONTAL){
				c.setX(metric);
				c.setY(y);
				metric += (c.getW()+padding);
			}else{
				c.setX(x);
				c.setY(metric);
				metric += (c.getH()+padding);
			}
		}
		currentMetric = metric;
	}
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		System.out.println("Flinging....."+velocityX+", "+velocityY+", "+button);
		return false;
	}
	private void makeThemMove(float velocityX, float velocityY){
		for(int i=0;i<itemList.size();i++){
			Character2D c = itemList.get(i);
			Tween tween = tweenList.get(i);
			Tween t;
			if(ribbonMode == RibbonMode.HORIZONTAL){
				t = TweenPresetsCharacter2D.moveTo(c, c.getX()+velocityX, c.getY(), 1f, TweenEquations.easeOutSine);
				tweenList.add(i, t);
			}else{
				t = TweenPresetsCharacter2D.moveTo(c, c.getX(), c.getY()-velocityY, 1f, TweenEquations.easeOutSine);
				tweenList.add(i, t);
			}
		}
	}
	@Override
	public boolean longPress(float arg0, float arg1) {
		return false;
	}
	@Override
	public boolean pan(float positionX, float positionY, float deltaX, float deltaY) {
		reposition(deltaX,deltaY);
		return false;
	}
	/**
	 * Moves each item by the pan delta on the ribbon's axis only; the vertical branch subtracts
	 * deltaY because GestureDetector reports y growing downward.
	 */
	private void reposition(float deltaX, float deltaY){
		Character2D c;
		for(int i=0;i<itemList.size();i++){
			c = itemList.get(i);
			if(ribbonMode == RibbonMode.HORIZONTAL){
				c.setX(c.getX()+deltaX);
			}else{
				c.setY(c.getY()-deltaY);
			}
			int index = itemList.indexOf(c);
			// Keeps the recorded region at the item's new position so stretching starts from where
			// the item now sits.
			regionList.get(index).setX(c.getX());
			regionList.get(index).setY(c.getY());
		}
	}
	@Override
	public boolean panStop(float arg0, float arg1, int arg2, int arg3) {
		return false;
	}
	@Override
	public boolean pinch(Vector2 arg0, Vector2 arg1, Vector2 arg2, Vector2 arg3) {
		return false;
	}
	@Override
	public boolean tap(float arg0, float arg1, int arg2, int arg3) {
		return false;
	}
	@Override
	public boolean touchDown(float arg0, float arg1, int arg2, int arg3) {
		// Touching the screen stops any running movement tweens.
		for(Tween t: tweenList){
			if(t!=null)
				t.kill();
		}
		return false;
	}
	@Override
	public boolean zoom(float arg0, float arg1) {
		return false;
	}
	@Override
	public void step(){
		super.step();
		for(int i =0;i<itemList.size();i++){
			Character2D c = itemList.get(i);
			float ox = ribbonMode == RibbonMode.HORIZONTAL ? c.getX()+c.getW()/2 : c.getY()+c.getH()/2;// mid point item
			// Leading and trailing bounds on the axis: items before the center are measured
			// against lo, items after it against hi.
			float lo = ribbonMode == RibbonMode.HORIZONTAL ? x : y;
			float hi = ribbonMode == RibbonMode.HORIZONTAL ? x+w : y+h;
			float nw,nh;
			// The size is read from the item's midpoint along the ribbon's axis against its
			// bounds on that axis.
			if(ox <= zoomMetric){ // item on left of center
				nw = Helper.range(zoomMetric,lo,maxWidth,minWidth,ox);
				nh = Helper.range(zoomMetric,lo,maxHeight,minHeight,ox);
			}else{ // item on right of center
				nw = Helper.range(zoomMetric,hi,maxWidth,minWidth,ox);
				nh = Helper.range(zoomMetric,hi,maxHeight,minHeight,ox);
			}
			// Resizes around the item's midpoint, so its center stays in place as it grows or
			// shrinks.
			c.rescaleWithChildsFromMid(nw, nh);
			// z follows the new width divided by 10, so wider items get larger z; width 400 gives
			// 40 and width 100 gives 10.
			c.setZ((int) (nw/10));
		}
	}	
	/**
	 * Scales the extra width by closeness to center and applies it to the recorded region; e.g.
	 * range 400, distance 100 and deltaW 80 give 0.75*80=60, so x moves left 30 and the width
	 * grows by 60, keeping the item centered.
	 */
	public void stretchHorizontally(Character2D c,int index,float distanceFromCenter){
		float metricChange = (((range - distanceFromCenter)/range)*deltaW);
		c.setX(regionList.get(index).getX()-metricChange/2);
 		c.setW(regionList.get(index).getW()+metricChange);
	}
	/**
	 * Uses the same scaling with deltaH, but takes y from the holder rather than from the item's
	 * region.
	 */
	private void stretchVertically(Character2D c,int index,float distanceFromCenter){
		float metricChange = (((range - distanceFromCenter)/range)*deltaH);
		c.setH(regionList.get(index).getH()+metricChange);
		c.setY(holder.getY()-metricChange/2);
	}
	private void repositionLeft(Character2D c,int index,float change){
	}
	private void repositionRight(Character2D c,int index,float change){
	}
}
