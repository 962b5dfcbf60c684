/*
 * A Character2D that lays out child items along one axis, scrolls them with pan and fling
 * gestures, and rescales each item every frame by its distance from the ribbon's center. push
 * places an item at the cursor, centers it across the axis and clips it to the ribbon bounds. A
 * fling loads one shared velocity value that step applies to every item until the value tweens
 * back to zero or a touch clears it. focusCenter and focusItem scroll the whole run so a chosen
 * item's midpoint meets the ribbon's midpoint, and record that item as focused.
 */
package alroTo.ribbon;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.FSGdx;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.animation.tween.accessors.TweenValue;
import com.calmerel.pgf2d.elements.character2D.Character2D;

import java.util.ArrayList;

public class RibbonType1 extends Character2D implements GestureDetector.GestureListener{
	Character2D focusedItem;
	float zoomMetric = 0;
	float currentMetric = 0;
	/**
	 * Shared by all items: each frame, step scrolls every item by this amount, so one value drives
	 * the whole ribbon.
	 */
	TweenValue velocity = new TweenValue(0);
	public float maxWidth = 400f;
	public float maxHeight = 400f;
	public float minWidth = 100f;
	public float minHeight = 100f;
	/**
	 * Upper cap on the per-frame velocity a fling produces after its speed is divided by 50.
	 */
	public float maxVelocity = 250f;
	private ArrayList<Character2D> itemList = new ArrayList<Character2D>();

	RibbonMode ribbonMode;

	public enum RibbonMode{
		HORIZONTAL,
		VERTICAL
	}
	float padding;

	public RibbonType1(RibbonMode ribbonMode,float padding,float x,float y,float w,float h,int z){
		super(x,y,w,h,z);
		imagePath = ConstantAsset.BG_SPLASH;
		
		// Each instance receives gestures through this listener alongside the multiplexer's other
		// processors.
		Field.getFirstSubscriber("gdx", FSGdx.class).getInputMultiplexer().addProcessor(new GestureDetector(this));
		
		this.ribbonMode = ribbonMode;
		this.padding = padding;

		costruct();
	}
	/**
	 * Cursor starts at the leading edge and zoomMetric at the middle; e.g. y=0 and h=600 give 300.
	 */
	private void costruct(){
		if(ribbonMode == RibbonMode.HORIZONTAL){
			currentMetric = x;
			zoomMetric = x+(w/2);
		}else{
			currentMetric = y;
			zoomMetric = y+(h/2);
		}
	}
	public void push(Character2D item){
		getItemList().add(item);
		// Each item is clipped to the ribbon's own bounds.
		item.setClipEnabled(true, this.getX(),this.getY(),this.getW(),this.getH());
		if(ribbonMode == RibbonMode.HORIZONTAL){
			// Scroll amounts are the differences between the item's current position and its slot:
			// the cursor on the axis, and centered on the other axis.
			item.scroll(currentMetric-item.getX(), ((y+h/2)-item.getH()/2)-item.getY());
			currentMetric += (item.getW()+padding);
		}else{
			item.scroll(((x+w/2)-item.getW()/2)-item.getX(), currentMetric-item.getY());
			currentMetric += (item.getH()+padding);
		}
		// Sizes the item for its slot right away, before step next runs.
		fixScale(item);
		addElement(item);
	}
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		System.out.println("Flinging....."+velocityX+", "+velocityY+", "+button);
		// GestureDetector speeds are pixels per second; they are divided by 50 and capped above at
		// maxVelocity, so 20000 gives 400, capped to 250. Only the upper bound is capped, so
		// -20000 stays -400, and y is negated.
		makeThemMove(Math.min(velocityX/50,maxVelocity),Math.min(-velocityY/50,maxVelocity));
		return false;
	}
	/**
	 * Sets only the shared velocity; items move later in step through applyVelocity. With an empty
	 * list the velocity is left unchanged.
	 */
	private void makeThemMove(float velocityX, float velocityY){
		for(int i=0;i<getItemList().size();i++){
			Character2D d = getItemList().get(i);
			if(ribbonMode == RibbonMode.HORIZONTAL){
				velocity.setVal(velocityX);
				velocity.tweenTo(0, 1000f);
			}else{
				velocity.setVal(velocityY);
				velocity.tweenTo(0, 1000f);
			}
		}
	}
	@Override
	public boolean longPress(float arg0, float arg1) {
		return false;
	}
	@Override
	public boolean pan(float positionX, float positionY, float deltaX, float deltaY) {
		// GestureDetector's y grows downward, so the vertical delta is negated before it reaches
		// scroll.
		reposition(deltaX,-deltaY);
		return false;
	}
	private void reposition(float deltaX, float deltaY){
		Character2D c;
		for(int i=0;i<getItemList().size();i++){
			c = getItemList().get(i);
			if(ribbonMode == RibbonMode.HORIZONTAL){
				c.scroll(deltaX, 0);
			}else{
				c.scroll(0, deltaY);
			}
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
		// Zeroes the shared velocity on any touch.
		velocity.setVal(0);
		return false;
	}
	@Override
	public boolean zoom(float arg0, float arg1) {
		return false;
	}
	@Override
	public void step(){
		super.step();
		for(int i =0;i<getItemList().size();i++){
			Character2D c = getItemList().get(i);
			fixScale(c);
			applyVelocity(c);
			// Passes the difference between width/10 and the current z, so an item 400 wide is
			// moved toward z 40.
			c.increaseZ((int) (c.getW()/10)-c.getZ());
		}
	}	
	protected void applyVelocity(Character2D c){
		// A zero velocity skips the scroll calls.
		if(velocity.getVal() != 0){
			if(ribbonMode == RibbonMode.HORIZONTAL){
				c.scroll(velocity.getVal(), 0);
			}else{
				c.scroll(0, velocity.getVal());
			}
		}
	}
	/**
	 * Compares the item's midpoint on the ribbon's axis with zoomMetric, then passes the near
	 * bound (the start or end of the ribbon on that axis) to Helper.range together with the max
	 * and min sizes.
	 */
	protected void fixScale(Character2D c){
		if(ribbonMode == RibbonMode.HORIZONTAL){
			float ox = c.getX()+c.getW()/2;// mid point item
			float nw,nh;
			if(ox <= zoomMetric){ // item on left of center
				nw = Helper.range(zoomMetric,x,maxWidth,minWidth,ox);
				nh = Helper.range(zoomMetric,x,maxHeight,minHeight,ox);
			}else{ // item on right of center
				nw = Helper.range(zoomMetric,x+w,maxWidth,minWidth,ox);
				nh = Helper.range(zoomMetric,x+w,maxHeight,minHeight,ox);
			}
			c.rescaleWithChildsFromMid(nw, nh);
		}else if (ribbonMode == RibbonMode.VERTICAL){
			float oy = c.getY()+c.getH()/2;
			float nw,nh;
			if(oy <= zoomMetric){ // item before center
				nw = Helper.range(zoomMetric,y,maxWidth,minWidth,oy);
				nh = Helper.range(zoomMetric,y,maxHeight,minHeight,oy);
			}else{ // item after center
				nw = Helper.range(zoomMetric,y+h,maxWidth,minWidth,oy);
				nh = Helper.range(zoomMetric,y+h,maxHeight,minHeight,oy);
			}
			c.rescaleWithChildsFromMid(nw, nh);
		}
	}
	/**
	 * Linear scan for the item whose midpoint is nearest the ribbon's midpoint on the axis. A tie
	 * keeps the earlier item, since only a strictly smaller distance replaces it, and an empty
	 * list gives null.
	 */
	protected Character2D getItemAtCenter(){
		Character2D itemCenter = null;
		if(ribbonMode == RibbonMode.HORIZONTAL){
			float dx = 0;// distance of the closest item from center
			for(int i =0;i<getItemList().size();i++){
				Character2D c = getItemList().get(i);
				float cox = c.getX()+c.getW()/2;
				if(itemCenter==null){
					itemCenter = c;
					dx = Math.abs(cox - getMidPointX());
				}else{
					if(Math.abs(cox - getMidPointX()) < dx){
						itemCenter = c;
						dx = Math.abs(cox - getMidPointX());
					}
				}
			}
			return itemCenter;
		}else if(ribbonMode == RibbonMode.VERTICAL){
			float dy = 0;// distance of the closest item from center
			for(int i =0;i<getItemList().size();i++){
				Character2D c = getItemList().get(i);
				float coy = c.getY()+c.getH()/2;
				if(itemCenter==null){
					itemCenter = c;
					dy = Math.abs(coy - getMidPointY());;
				}else{
					if(Math.abs(coy - getMidPointY()) < dy){
						itemCenter = c;
						dy = Math.abs(coy - getMidPointY());
					}
				}
			}
		}
		return itemCenter;
	}
	/**
	 * Gives -1 while nothing is focused or the focused item is not in the list.
	 */
	public int getFocusedItemIndex(){
		return getItemList().indexOf(focusedItem);
	}
	/**
	 * Scrolls every item by the gap between the ribbon's midpoint and the nearest item's midpoint,
	 * which snaps that item to center; e.g. ribbon midpoint 500 and item midpoint 470 scroll all
	 * items by 30.
	 */
	public void focusCenter(){
		Character2D c = getItemAtCenter();
		if(ribbonMode == RibbonMode.HORIZONTAL){
			float dx = getMidPointX()- c.getMidPointX();
			reposition(dx, 0);
		}else if(ribbonMode == RibbonMode.VERTICAL){
			float dy = getMidPointY()- c.getMidPointY();
			reposition(0,dy);
		}
		focusedItem = c;
	}
	/**
	 * Same snap for a given item; only listed items are moved, so the given item shifts only if it
	 * is in the list.
	 */
	public void focusItem(Character2D c){
		if(ribbonMode == RibbonMode.HORIZONTAL){
			float dx = getMidPointX()- c.getMidPointX();
			reposition(dx, 0);
		}else if(ribbonMode == RibbonMode.VERTICAL){
			float dy = getMidPointY()- c.getMidPointY();
			reposition(0,dy);
		}
		focusedItem = c;
	}
	/**
	 * Returns the live list itself, so changes made by callers affect layout and step.
	 */
	public ArrayList<Character2D> getItemList() {
		return itemList;
	}
}
