/*
 * Lays out Character2D items in a single row or column inside its own rectangle, sizes each item
 * by how far its center is from the middle, and scrolls the items in response to libgdx gestures.
 * A pan moves all items directly. A fast fling sets a shared velocity that a tween decays to zero
 * while step applies it. Slower moves go through a focusing item that step eases toward a target
 * point until it is within two units. Each item owns a RenderElementTree held in a map, and
 * released trees are cached for reuse. Each step rescales the items, applies drift, advances the
 * focusing move and reorders render trees so the item nearest the middle draws on top.
 */
package alroTo.ribbon;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.FSGdx;
import com.calmerel.libgdx.input.TouchHandler;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.animation.tween.accessors.TweenValue;
import com.calmerel.pgf2d.elements.character2D.Character2D;

import java.util.ArrayList;
import java.util.HashMap;

import alroTo.RenderElementTree;

public class Ribbon extends Character2D implements GestureDetector.GestureListener {

    public enum RibbonMode {
        HORIZONTAL, VERTICAL
    }

    public enum ScaleMode {
        STRETCH_MID, STRETCH_XY
    }

    /**
     * Threshold on the axis component of a fling. Above it the items drift freely; at or below it
     * a fling does nothing unless single-step or round-carousel wrapping applies.
     */
    public int flingMinVelocity = 1500;

    boolean isTouchEnabled = true;
    
    /**
     * Axis coordinate at which fixScale treats items as closest to full size. costruct and
     * reconstruct set it to the ribbon's middle, so x = 50 and w = 400 give 250.
     */
    private float zoomMetric = 0;

    /**
     * Current metric of scrolling, either x or y
     */
    private float currentMetric = 0;

    /**
     * Drift speed shared by all items. While it is nonzero, each step scrolls every item by
     * velocity × step time / 1000. touchDown, pan and reconstruct zero it to stop the drift.
     */
    private TweenValue velocity = new TweenValue(0);
    /**
     * Largest sizes, passed to fixScale at the zoom point and used in embedItem so that spacing is
     * measured at full size. The minimum sizes are passed for the ribbon edges.
     */
    public float maxWidth = 300, maxHeight = 300;
    public float minWidth = 120, minHeight = 120;

    public boolean isPanEnabled = true;

    /**
     * Only affects slow flings: at the first item a forward-direction fling wraps to the last, and
     * at the last item the opposite fling wraps to the first.
     */
    private boolean isRoundCarousel = true;
    
    /**
     * When true, every fling moves exactly one item and pan is ignored.
     */
    public boolean isSingleStep = false;

    private ArrayList<Character2D> itemList = new ArrayList<Character2D>();
    public ScaleMode scaleMode = ScaleMode.STRETCH_MID;

    /**
     * Looks up each item's render tree for updateZ and removeRenderTree. An item that is not a key
     * yields null.
     */
    HashMap<Object, RenderElementTree> mapRenderer = new HashMap<Object, RenderElementTree>();
    /**
     * Z value for the next newly created render tree. It grows by one per creation and is not
     * reused; updateZ declares its own local of the same name.
     */
    int rz = 20;
    /**
     * Deactivated trees waiting for addRenderTree, which takes from the front before creating a
     * new one.
     */
    ArrayList<RenderElementTree> cacheRenderer = new ArrayList<RenderElementTree>();
    
    public boolean isSingleStep() {
		return isSingleStep;
	}

	public void setSingleStep(boolean isSingleStep) {
		this.isSingleStep = isSingleStep;
	}

	public boolean isPanEnabled() {
        return isPanEnabled;
    }

    public void setPanEnabled(boolean isPanEnabled) {
        this.isPanEnabled = isPanEnabled;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    /**
     * Set only by the constructor. It decides which axis every layout, scroll, scale and centering
     * step uses.
     */
    RibbonMode ribbonMode;
    public float padding;
    public boolean autoFocus = true;

    /**
     * Set by touchDown. pan and fling act only while the last touch down landed inside the ribbon
     * rectangle.
     */
    boolean hitInBounds = false;
    Vector3 touchPoint = new Vector3();

    boolean isClicked = false;

    /**
     * Fraction of the remaining distance the focusing item covers per step before dv is added.
     * destroyScene lowers it to 0.005 for a slow exit.
     */
    public float bringCloseStepPercent = 0.05f;
    /**
     * Growth of dv per step, multiplied by speedFactor, so with the defaults dv rises by 0.02 each
     * step and the approach speeds up.
     */
    public float ddv = 0.005f;
    float speedFactor = 4f;

    public Character2D getFocusedItem() {
        return focusedItem;
    }

    /**
     * Item currently being eased toward focusingPoint; null means no eased move is running.
     * focusedItem changes only when that move arrives.
     */
    Character2D focusingItem = null;
    Character2D focusedItem = null;
    /**
     * Extra step fraction built up during the current eased move. bringItemToCenter and
     * bringItemToPoint reset it to 0.
     */
    float dv = 0f;

    /**
     * Registered in the constructor, and removed either by step while destroying (which then nulls
     * it) or by die if still set.
     */
    GestureDetector gd;
    boolean isDestroying = false;

    /**
     * Registers the gesture detector with the "gdx" subscriber's input multiplexer right away, so
     * gestures arrive even before any item is pushed.
     */
    public Ribbon(RibbonMode ribbonMode, float padding, float x, float y,
            float w, float h, int z) {
        super(x, y, w, h, z);
        imagePath = null;
        gd = new GestureDetector(this);
        FSGdx fsGdx = Field.getFirstSubscriber("gdx", FSGdx.class);
        fsGdx.getInputMultiplexer().addProcessor(gd);
        this.ribbonMode = ribbonMode;
        this.padding = padding;
        costruct();
    }

    /**
     * Sets the layout cursor to the ribbon's start edge and the zoom point to its middle. With x =
     * 50 and w = 400 that gives 50 and 250. In vertical mode the cursor starts at y and embedItem
     * lowers it.
     */
    public void costruct() {
        currentMetric = 0;
        zoomMetric = 0;
        if (ribbonMode == RibbonMode.HORIZONTAL) {
            currentMetric = x;
            zoomMetric = x + w/2f;
        } else {
            currentMetric = y;
            zoomMetric = y + h/2f;
        }
    }

    /**
     * Stops drift and any eased move, then lays out every current item again from the start edge
     * in list order, as push would.
     */
    public void reconstruct() {
    	focusingItem = null;
        velocity.setVal(0);
        currentMetric = 0;
        zoomMetric = 0;

        if (ribbonMode == RibbonMode.HORIZONTAL) {
            currentMetric = x;
            zoomMetric = x + w/2f;
        } else {
            currentMetric = y;
            zoomMetric = y + h/2f;
        }
        for (Character2D c : getItemList())
            embedItem(c);
    }

    /**
     * Lays the item out after the previous ones. A first item is immediately eased to the center.
     * The render tree is attached last.
     */
    public void push(Character2D item) {
        getItemList().add(item);
        embedItem(item);
        if (getItemList().size() == 1) {
            focusItem(0);
        }
        addRenderTree(item);
    }

    /**
     * Reuses a cached tree when one exists. Otherwise it creates a tree with the next z value and
     * adds it as a child element; only new trees are added, because cached ones were already
     * added.
     */
    protected void addRenderTree(Character2D c) {
        RenderElementTree re;
        if (!cacheRenderer.isEmpty()) {
            re = cacheRenderer.remove(0);
            re.activate();
        } else {
            re = new RenderElementTree(rz++);
            this.addElement(re);
        }

        mapRenderer.put(c, re);
        re.renderMe(c);
    }

    /**
     * An id at or beyond the list size is ignored, and id must not be negative. With autoFocus,
     * the item now at the same index is focused, or the new last item if the removed one was last.
     * For example, removing id 4 of 5 focuses 3, and removing id 1 of 5 focuses 1.
     */
    public void removeItem(int id, boolean callDie, boolean reconstruct,
            boolean autoFocus) {
        if (getItemList().size() > id) {
            Character2D cr = getItemList().remove(id);
            if (callDie)
                cr.die();
            if (reconstruct) {
                reconstruct();
            }

            if (autoFocus && !getItemList().isEmpty()) {
            	focusItem((id >= (getItemList().size()-1)) ? getItemList().size()-1 : id);	// if removing last, then stick to new last
            }
            removeRenderTree(cr);
        }
    }

    /**
     * Removes from the end down to index 1 without relayout or focus, then removes index 0 with
     * relayout. The list is empty by then, so no focus follows. On an empty list both steps do
     * nothing.
     */
    public void removeAll() {
        for (int i = getItemList().size() - 1; i > 0; i--) {
            removeItem(i, true, false, false);
        }
        removeItem(0, true, true, true);
    }

    /**
     * Parks the item's tree in the cache so the next push can reuse it instead of creating one.
     */
    protected void removeRenderTree(Character2D c) {
        RenderElementTree r = mapRenderer.remove(c);
        r.deactivate();
        cacheRenderer.add(r);
    }

    /**
     * Scales to full size first so the spacing uses the full width or height. It then places the
     * item at the cursor, centered across the other axis, and advances the cursor. Example: cursor
     * 50, width 300 and padding 10 leave the cursor at 360. The final rescale uses the item's
     * actual position.
     */
    private void embedItem(Character2D item) {
        item.setClipEnabled(true, getX(), getY(), getW(), getH());
        if (ribbonMode == RibbonMode.HORIZONTAL) {
            fixScale(item, maxWidth, maxHeight);
            item.scroll(currentMetric - item.getX(), y + h / 2f - item.getH()
                    / 2f - item.getY());
            currentMetric += item.getW() + padding;
        } else {
            fixScale(item, maxWidth, maxHeight);
            item.scroll(x + w / 2f - item.getW() / 2f - item.getX(),
                    currentMetric - item.getY());
            currentMetric -= item.getH() + padding;
        }
        fixScale(item);
        addElement(item);
    }

    // **************************************
    // GESTURE DETECTOR
    // **************************************
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // Acts only when the touch began inside the ribbon. It returns false so the gesture is not
        // reported as handled.
        if (isTouchEnabled && hitInBounds) {
            System.out.println("Flinging....." + velocityX + ", " + velocityY
                    + ", " + button);
            fling(velocityX, velocityY);
        }
        return false;
    }

    /**
     * To be called from external objects to fling the ribbon, controlling its
     * behaviour
     * 
     * @param velocityX
     * @param velocityY
     */
    public void fling(float velocityX, float velocityY) {
        // Uses only the component along the ribbon axis. In single-step mode a positive value goes
        // to the previous item and zero or negative goes to the next. Otherwise a value above
        // flingMinVelocity starts free drift with the vertical component negated, as pan does.
        // Example: a horizontal v of 800 on a round carousel at index 0 calls focusItemPrev, which
        // wraps to the last item.
        float v;
        if (ribbonMode == RibbonMode.HORIZONTAL)
            v = velocityX;
        else
            v = velocityY;
        if (isSingleStep()) {
            if (v > 0) {
                // swipe left to right
                System.out.println("Swipe prev");
                focusItemPrev();
            } else {
                System.out.println("Swipe next");
                focusItemNext();
            }
        } else {
            // if fling is fast then let it go
            if (Math.abs(v) > flingMinVelocity) {
                // Cancels the eased move so it does not fight the drift; flingFinished picks a new
                // item when the drift ends.
                focusingItem = null;
                makeThemMove(velocityX, -velocityY);
            } else if (isRoundCarousel()) {
                // a slow fling at either end of a round carousel wraps around
                if (v > 0 && isAtHead()) {
                    // swipe left to right
                    System.out.println("Swipe prev");
                    focusItemPrev();
                } else if (v < 0 && isAtTail()) {
                    System.out.println("Swipe next");
                    focusItemNext();
                }
            }
        }
    }

    /**
     * Compares against the last completed focus. With an empty list, both the index and size − 1
     * are −1, so this returns true.
     */
    public boolean isAtTail() {
        return getFocusedItemIndex() == getItemList().size() - 1;
    }

    /**
     * False when no item has finished focusing or the focused item was removed, because the index
     * is then −1.
     */
    public boolean isAtHead() {
        return getFocusedItemIndex() == 0;
    }

    /**
     * Sets the shared velocity and starts its decay tween inside the loop over items. The tween's
     * callback runs flingFinished when it fires.
     */
    private void makeThemMove(float velocityX, float velocityY) {
        for (int i = 0; i < getItemList().size(); i++) {
            if (ribbonMode == RibbonMode.HORIZONTAL) {
                applyVelocity(velocityX).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        flingFinished();
                    }
                });
            } else {
                applyVelocity(velocityY).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        flingFinished();
                    }
                });
            }
        }
    }

    /**
     * Notifies the hook, then eases the item nearest the middle to the center unless autoFocus is
     * off, as destroyScene leaves it.
     */
    protected void flingFinished() {
        eventFlingFinished();
        if (autoFocus) {
            focusItem(getItemAtCenter());
        }
    }

    /**
     * Starts from the given speed and tweens it to 0 with a duration of 1000, the unit the
     * overload below names timeMS.
     */
    protected Tween applyVelocity(float velocityX) {
        velocity.setVal(velocityX);
        return velocity.tweenTo(0f, 1000f);
    }

    /**
     * Same as above with a caller-chosen duration.
     */
    protected Tween applyVelocity(float velocityX, long timeMS) {
        velocity.setVal(velocityX);
        return velocity.tweenTo(0f, timeMS);
    }

    @Override
    public boolean longPress(float x, float y) {
        // Long press, pinch, tap and zoom do nothing beyond the touch check and return false,
        // leaving those gestures unhandled.
        if (isTouchEnabled) {
        }
        return false;
    }

    @Override
    public boolean pan(float positionX, float positionY, float deltaX, float deltaY) {
        // Stops drift and cancels any eased move before moving items. Items move only once the
        // finger is farther from the touch-down point than TouchHandler.minimumDragDistance. The
        // distance is measured with y flipped by the screen height, matching startY.
        if (isTouchEnabled && isPanEnabled && hitInBounds && !isSingleStep()) {

            velocity.setVal(0);

            focusingItem = null;
            Vector3 temp = new Vector3();
            // TODO: Use exposition of base to do this
            Helper.getCamera().unproject(temp.set(positionX, positionY, 0));
            float distance = Helper.getDistancePoint2Point(startX, startY, positionX,
                    Helper.getScreenHeight() - positionY);
            if (distance > TouchHandler.minimumDragDistance) {
                isClicked = false;
                // TODO: SCALE THIS
                reposition(deltaX, -deltaY);
            }
        }
        return false;
    }

    /**
     * Shifts every item along the ribbon axis only; the other delta is ignored. For example, (5,
     * −3) in vertical mode scrolls each item by (0, −3).
     */
    public void reposition(float deltaX, float deltaY) {
        for (Character2D c : getItemList()) {
            if (ribbonMode == RibbonMode.HORIZONTAL) {
                c.scroll(deltaX, 0f);
            } else {
                c.scroll(0f, deltaY);
            }
        }
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        // After a pan ends, eases the item nearest the middle to the center. Unlike pan, this does
        // not require the touch to have begun inside the ribbon.
        if (isTouchEnabled && isPanEnabled) {

            System.out.println("pan stopping....." + x + ", " + y + ", "
                    + pointer + ", " + button);
            focusItem(getItemAtCenter());
        }
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        if (isTouchEnabled) {
        }
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        if (isTouchEnabled) {
        }
        return false;
    }

    /**
     * Touch-down point in world x and screen-height-flipped y, used by pan to measure drag
     * distance.
     */
    float startX, startY;

    @Override
    public boolean touchDown(float screenX, float screenY, int pointer, int button) {
        // Unprojects to world coordinates, then hit-tests the ribbon rectangle with y flipped by
        // the screen height. A touch inside during drift stops it and snaps to the nearest item. A
        // touch outside clears hitInBounds, so later pans and flings are ignored.
        Helper.getCamera().unproject(touchPoint.set(screenX, screenY, 0));
        if (isTouchEnabled) {
            if (Helper.checkHit(touchPoint.x, (int) (Helper.getScreenHeight() - touchPoint.y),
            		x, y, w, h)) {
                System.out.println("touch down....." + screenX + ", " + screenY + ", "
                        + pointer + ", " + button);
                isClicked = true;
                startX = touchPoint.x;
                startY = (int) (Helper.getScreenHeight() - touchPoint.y);
                hitInBounds = true;
                if (velocity.getVal() != 0) {
                    System.out.println("TouchDown");
                    velocity.setVal(0);
                    focusItem(getItemAtCenter());
                }
            } else {
                hitInBounds=false;
            }
        }
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        if (isTouchEnabled) {
        }
        return false;
    }

    // **************************************
    // END GESTURE DETECTOR
    // **************************************

    @Override
    public void step() {
        // Order per frame: rescale each item by position, apply drift, advance the eased move,
        // then restack. updateZ is skipped on an empty list because it indexes the center item.
        super.step();
        for (int i = 0; i < getItemList().size(); i++) {
            Character2D c = getItemList().get(i);
            fixScale(c);
            updateVelocity(c);
        }
        if (focusingItem != null) {
            updateBringClosestItem();
        }

        if (getItemList().size() > 0) {
            updateZ();
        }
        
        // Once gd is null, die no longer tries to remove it.
        if (isDestroying){
        	FSGdx fsGdx = Field.getFirstSubscriber("gdx", FSGdx.class);
        	fsGdx.getInputMultiplexer().removeProcessor(gd);
            gd = null;
        }
    }

    /**
     * The item nearest the middle ends up on top, and items nearer it stack above farther ones on
     * both sides. Example: own z 10, five items, center index 2. Items 0 and 1 get 12 and 13,
     * items 4 and 3 get 12 and 13, and the center gets max(13, 13) + 1 = 14.
     */
    private void updateZ() {
        int rz = getZ() + 1;    // based own z value + 1
        int ci = getItemList().indexOf(getItemAtCenter());  // index of central (closest) element
        int nz = rz;
        for (int i = 0; i < ci; i++) {
            Character2D c = getItemList().get(i);
            RenderElementTree r = mapRenderer.get(c);
            r.setZ(++nz); // line up on the left, crescent
        }
        int maxZ = nz;
        nz = rz;
        for (int i = getItemList().size() - 1; i > ci; i--) {
            Character2D c = getItemList().get(i);
            RenderElementTree r = mapRenderer.get(c);
            r.setZ(++nz);		// line up on the right
        }
        maxZ = Math.max(maxZ, nz)+1;	// central, on top
        Character2D c = getItemList().get(ci);
        RenderElementTree r = mapRenderer.get(c);
        r.setZ(maxZ);
    }

    // point on the ribbon axis (x if horizontal, y if vertical) the focusing
    // item is moved to
    float focusingPoint;

    public float getTargetPoint() {
        return focusingPoint;
    }

    public void setTargetPoint(float point) {
        this.focusingPoint = point;
    }

    /**
     * Each step moves by a growing fraction of the remaining distance until it is within 2 units.
     * It then jumps the rest, records focusedItem, fires the hook unless destroying, and clears
     * focusingItem.
     */
    private void updateBringClosestItem() {
        if (ribbonMode == RibbonMode.HORIZONTAL) {
            if (focusingItem != null) {
                float dx = focusingPoint - focusingItem.getMidPointX();
                if (Math.abs(dx) > 2f) {
                    // Example with step factor 1: dx = 100 and dv = 0 move 5; dv then becomes
                    // 0.02, so dx = 95 moves 0.07 × 95 = 6.65.
                    reposition(
                            (bringCloseStepPercent + dv) * dx
                                    * Helper.getStandardStepFactor(),
                            0f);
                    dv += ddv * speedFactor;
                } else {
                    reposition(dx, 0f);
                    focusedItem = focusingItem;
                    if (!isDestroying)
                        eventItemBroughtToCenter(focusedItem);
                    focusingItem = null;
                }
            }
        } else if (ribbonMode == RibbonMode.VERTICAL && focusingItem != null) {
            float dy = focusingPoint - focusingItem.getMidPointY();
            if (Math.abs(dy) > 2f) {
                // The vertical base fraction is also multiplied by speedFactor, so with the
                // defaults it starts at 0.2 of the distance instead of 0.05.
                reposition(0f,
                        (bringCloseStepPercent * speedFactor + dv) * dy
                                * Helper.getStandardStepFactor());
                dv += ddv * speedFactor;
            } else {
                reposition(0f, dy);
                focusedItem = focusingItem;
                if (!isDestroying)
                    eventItemBroughtToCenter(focusedItem);
                focusingItem = null;
            }

        }
    }

    /**
     * Empty hook called from step when an eased move arrives, but not while destroying.
     */
    public void eventItemBroughtToCenter(Character2D item) {

    }

    /**
     * Called when a fling's drift tween fires its callback; while destroying it hands off to
     * endDestroy.
     */
    public void eventFlingFinished() {
        if (isDestroying)
            endDestroy();
    }

    /**
     * Chooses the half of the ribbon that holds the item's center. It passes zoomMetric, that
     * half's outer edge, the max and min sizes and the center to Helper.range, so each half is
     * computed against its own edge. A center exactly at zoomMetric uses the start half.
     */
    protected void fixScale(Character2D c) {
        float nw = 0, nh = 0;
        if (ribbonMode == RibbonMode.HORIZONTAL) {
            float ox = c.getX() + c.getW() / 2f;
            if (ox <= zoomMetric) { // half first
                nw = Helper.range(zoomMetric, x, maxWidth, minWidth, ox);
                nh = Helper.range(zoomMetric, x, maxHeight, minHeight, ox);
            } else {
                nw = Helper.range(zoomMetric, x + w, maxWidth, minWidth, ox);
                nh = Helper.range(zoomMetric, x + w, maxHeight, minHeight, ox);
            }
        } else if (ribbonMode == RibbonMode.VERTICAL) {
            float oy = c.getY() + c.getH() / 2f;
            if (oy <= zoomMetric) {
                nw = Helper.range(zoomMetric, y, maxWidth, minWidth, oy);
                nh = Helper.range(zoomMetric, y, maxHeight, minHeight, oy);
            } else {
                nw = Helper.range(zoomMetric, y + h, maxWidth, minWidth, oy);
                nh = Helper.range(zoomMetric, y + h, maxHeight, minHeight, oy);
            }
        }
        fixScale(c, nw, nh);
    }

    /**
     * A null scale mode leaves the item's size unchanged.
     */
    protected void fixScale(Character2D item, float nw, float nh) {
        if (scaleMode == ScaleMode.STRETCH_MID) {
            // only works this way on clipped elements
            item.rescaleWithChildsFromMid(nw, nh);
        } else if (scaleMode == ScaleMode.STRETCH_XY) {
            item.rescaleWithChilds(nw, nh);
        }
    }

    /**
     * Returns the item whose center is closest to the ribbon's middle on the axis, or null for an
     * empty list. Ties keep the earlier item because the comparison is strict. With a middle of
     * 250, centers at 200 and 300 return the first.
     */
    public Character2D getItemAtCenter() {
        Character2D itemCenter = null;

        if (ribbonMode == RibbonMode.HORIZONTAL) {
            float dx = 0;
            for (int i = 0; i < getItemList().size(); i++) {
                Character2D c = getItemList().get(i);
                float cox = c.getX() + c.getW() / 2f;
                if (itemCenter == null) {
                    itemCenter = c;
                    dx = cox - getMidPointX();
                } else if (Math.abs(cox - getMidPointX()) < Math.abs(dx)) {
                    itemCenter = c;
                    dx = (cox - getMidPointX());
                }
            }
            return itemCenter;
        }

        if (ribbonMode == RibbonMode.VERTICAL) {
            float dy = 0;
            for (int i = 0; i < getItemList().size(); i++) {

                Character2D c = getItemList().get(i);
                float coy = c.getY() + c.getH() / 2f;
                if (itemCenter == null) {
                    itemCenter = c;
                    dy = (coy - getMidPointY());
                } else if (Math.abs(coy - getMidPointY()) < Math.abs(dy)) {
                    itemCenter = c;
                    dy = (coy - getMidPointY());
                }
            }
        }

        return itemCenter;
    }

    /**
     * Uses the last completed focus, not the item being eased, so calling focusItemNext twice
     * before arrival targets the same index twice.
     */
    public int getFocusedItemIndex() {
        return getItemList().indexOf(getFocusedItem());
    }

    /**
     * Scrolls the item by the current drift for one step; a zero velocity leaves it in place.
     */
    protected void updateVelocity(Character2D c) {
        if (velocity.getVal() != 0) {
            if (ribbonMode == RibbonMode.HORIZONTAL) {
                c.scroll(velocity.getVal() * Helper.getStepTime() / 1000f, 0f);
            } else {
                c.scroll(0f,
                        velocity.getVal() * Helper.getStepTime() / 1000f);
            }
        }
    }

    // TODO: Add smoothing factor
    public void focusItem(int id) {
        // The index must be within the list, or get throws. Calls are ignored while destroying.
        if (!isDestroying)
            focusItem(getItemList().get(id));
    }

    /**
     * Wraps from the last item to 0. With no focused item the index is −1, so this goes to item 0.
     */
    public void focusItemNext() {
        if (getItemList().isEmpty())
            return;
        int id = getFocusedItemIndex() + 1;
        if (id == getItemList().size())
            id = 0;
        focusItem(id);
    }

    /**
     * Wraps from item 0 to the last item. It also goes to the last item when there is no focused
     * item, since −1 − 1 is below 0.
     */
    public void focusItemPrev() {
        if (getItemList().isEmpty())
            return;
        int id = getFocusedItemIndex() - 1;
        if (id < 0)
            id = getItemList().size() - 1;
        focusItem(id);
    }

    /**
     * Only sets up the move: the target is the ribbon's middle as of this call. The items then
     * move over later steps in updateBringClosestItem.
     */
    public void focusItem(Character2D c) {
        if (!isDestroying) {
            System.out.println("Focus item: ");
            if (ribbonMode == RibbonMode.HORIZONTAL) {

                bringItemToCenter(c);

            } else if (ribbonMode == RibbonMode.VERTICAL) {

                bringItemToCenter(c);

            }
            focusingItem = c;
        }
    }

    /**
     * Restarts acceleration and captures the current middle as the target. It does not check
     * isDestroying, unlike focusItem.
     */
    public void bringItemToCenter(Character2D c) {
        dv = 0f;
        if (ribbonMode == RibbonMode.HORIZONTAL)
            setTargetPoint(getMidPointX());
        else
            setTargetPoint(getMidPointY());
        focusingItem = c;
    }

    /**
     * Makes the item ready to move to point in floating positions vertically or
     * horizontally depending on ribbon orientation.
     * 
     * @param c item to move
     * @param to Rail X or Y point
     */
    public void bringItemToPoint(Character2D c, float to) {
        // to is a world coordinate on the ribbon axis where the item's center should stop. No
        // isDestroying check is made, so destroyScene can use it.
        dv = 0f;
        setTargetPoint(to);
        focusingItem = c;
    }

    public ArrayList<Character2D> getItemList() {
        return itemList;
    }

    @Override
    public void die() {
        super.die();
        if (gd != null) {
            FSGdx fsGdx = Field.getFirstSubscriber("gdx", FSGdx.class);
            fsGdx.getInputMultiplexer().removeProcessor(gd);
        }
    }

    @Override
    public void enableTouch(boolean enable) {
        System.out.println("Enabling touch: " + enable);
        isTouchEnabled = enable;
    }

    @Override
    public void destroyScene() {
        isDestroying = true;
        System.out.println("destroyScene ");
        autoFocus = false;
        // slowly move the last item out past the start of the ribbon
        System.err.println("Bringing item to point");
        if (!itemList.isEmpty()) {
            Character2D lastItem = itemList.get(itemList.size() - 1);
            bringCloseStepPercent = 0.005f;
            ddv = 0.001f;
            // TODO: Fix this to x or y, compatible with multiple techniques
            bringItemToPoint(lastItem, -lastItem.getW() / 2f - 10);
        }
    }

    /**
     * Read only by the slow-fling branch of fling.
     */
    public boolean isRoundCarousel() {
        return isRoundCarousel;
    }

    public void setRoundCarousel(boolean isRoundCarousel) {
        this.isRoundCarousel = isRoundCarousel;
    }

}
