/*
 * Lays out pushed regions one after another inside a container region that a Scroller scrolls,
 * stacking downward when vertical and rightward when horizontal. push adds an item to the
 * container at once but positions it later. step places queued items only when all of them and the
 * scroller are initialized, so the whole batch waits on the slowest item. refresh resets the
 * container and lays out every item ever pushed again. Each placed item is moved by scroll offsets
 * and clipped to the scroller bounds.
 */
package com.calmerel.rnd.ui;

import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Scroller;

import java.util.ArrayList;

public class ListElement extends Character2D{
	/**
	 * Each placed item is appended here; refresh appends all items again, so an item can appear
	 * more than once.
	 */
	ArrayList<ListItem> regions = new ArrayList<ListItem>();
	/**
	 * Items waiting for layout; cleared after each placed batch.
	 */
	protected ArrayList<ListItem> toBePushed = new ArrayList<ListItem>();
	/**
	 * Every item ever pushed, kept so refresh can lay them all out again.
	 */
	public ArrayList<ListItem> allPushed = new ArrayList<ListItem>();

	protected float padBetweenElements = 0;
	public float getPadBetweenElements() {
		return padBetweenElements;
	}

	public void setPadBetweenElements(float padBetweenElements) {
		this.padBetweenElements = padBetweenElements;
	}

	protected Scroller scroller;
	float currentX ;
	float currentY ;
	boolean isVertical = true;
	
	public Scroller getScroller() {
		return scroller;
	}
	
	public Region getContainer() {
		return container;
	}
	Region container;
	
	/**
	 * The scroller is created in init, so moving the list needs init to have run first.
	 */
	@Override
	public void setX(float x) {
		super.setX(x);
		this.scroller.setX(x);
	}
	
	@Override
	public void setY(float y) {
		super.setY(y);
		this.scroller.setY(y);
	}
	
	public ListElement(float x, float y, float w, float h, int z) {
		this(true, x, y, w, h, z);
	}
	
	public ListElement(boolean isVertical, float x, float y, float w, float h,
			int z) {
		super(x, y, w, h, z);
		this.imagePath = null;
		this.isVertical = isVertical;
		// The vertical container starts with zero height at the top edge (y + h) and grows
		// downward; the horizontal one starts with zero width at the left edge and grows
		// rightward.
		if (isVertical)
			container = new Region(x, y + h, w, 0, z);
		else
			container = new Region(x, y, 0, h, z);

	}
	
	@Override
	public void init() {
		super.init();
		currentY = y + h;
		scroller = new Scroller(x, y, w, h, container);
		// The pads start at the list's full width and height; the layout methods lower the top or
		// left pad while the content is smaller than the list.
		scroller.setPadLeft(w);
		scroller.setPadRight(w);
		scroller.setPadTop(h);
		scroller.setPadBottom(h);
		this.addElement(scroller);
		this.addElement(container);
	}
	
	public void push(Region element) {
		container.addElement(element);
		ListItem l = new ListItem(element);
		toBePushed.add(l);
		allPushed.add(l);
	}

	/**
	 * Push on container with the given margins.
	 */
	public void push(Region element , float left , float right , float top , float bottom) {
		ListItem l = new ListItem(element, left, right, top, bottom);
		toBePushed.add(l);
		allPushed.add(l);
		container.addElement(element);
	}

	protected void pushPrivate(ListItem item) {
		// Each item goes below the current container bottom: with the container at y 500, item
		// height 100, pad 30 and no margins, currentY becomes 370, the container moves down to 370
		// and its height grows by 130.
		currentY = container.getY();
		//push element
		currentY   = currentY - item.getElement().getH() - padBetweenElements - item.getBottom() - item.getTop();
		container.setY(currentY);
		container.setH(container.getH() + item.getElement().getH() + padBetweenElements + item.getBottom() + item.getTop());

		// scroll takes offsets, so the item lands at the container's x plus its left margin and at
		// the new container y; afterwards the top pad is capped at the container height while the
		// content is shorter than the list.
		item.getElement().scroll(container.getX() + item.getLeft() - item.getElement().getX(), currentY - item.getElement().getY());

			//ADJUST
		if (container.getH() < h)
			scroller.setPadTop(container.getH());
		else
			scroller.setPadTop(h);
		// The container widens when the item's right edge plus its right margin passes the
		// container's right edge.
		if ((item.getElement().getX() + item.getElement().getW() + item.getRight()) > container.getRight() )
			container.setW(container.getW() + ((item.getElement().getX() + item.getElement().getW() + item.getRight())  - container.getRight()));

		// Clipping to the scroller bounds hides the parts of the item outside the visible list.
		item.getElement().setClipEnabled(true, scroller.getClipBounds());
	}

	protected void pushPrivateHorizontal(ListItem item) {
		// currentX is the new item's left edge: container right plus left margin plus pad. With
		// the container at x 400 and width 0, pad 30 and no margins, the item goes to 430.
		currentX = container.getRight() + item.getLeft() + padBetweenElements;
		// currentX already includes the left margin and pad, so the item is moved to currentX.
		item.getElement().scroll(currentX - item.getElement().getX(), container.getY() + item.getBottom() - item.getElement().getY());

		// currentX moves past the item, its right margin and one more pad, and the container then
		// spans from its x to that point: 430 + 500 + 30 = 960 gives width 560.
		currentX = currentX + item.getElement().getW() +  item.getRight() + padBetweenElements;
		container.setW(currentX - container.getX());
			//ADJUST
		if (container.getW() < w)
			scroller.setPadLeft(container.getW());
		else
			scroller.setPadLeft(w);
		// The container grows when the item's top plus both vertical margins passes the
		// container's top.
		if ( (item.getElement().getY() + item.getElement().getH() + item.getTop() + item.getBottom()) > container.getTop() )
			container.setH(item.getElement().getY() + item.getElement().getH() + item.getTop() + item.getBottom() - container.getY());

		item.getElement().setClipEnabled(true, scroller.getClipBounds());
	}
	
	/**
	 * Resets the container and lays out all pushed items again.
	 */
	public void refresh(){
		// The pads and the container go back to their init state before the re-layout.
		scroller.setPadLeft(w);
		scroller.setPadRight(w);
		scroller.setPadTop(h);
		scroller.setPadBottom(h);
		if(isVertical){
		currentY = y + h;
		container.setSize(w, 0);
		container.setLocation(x, y+h);
		}
		else{
	
			container.setSize(0, h);
			container.setLocation(x, y);
		}
		// If any item or the scroller is not initialized yet, refresh returns right after the
		// reset and lays out nothing.
		for(int i=0;i<allPushed.size();i++){
			if(!allPushed.get(i).getElement().isInitialized() || !scroller.isInitialized()){
				return;
			}
		}
		for (int i = 0; i < allPushed.size(); i++) {
			if(!isVertical)
				pushPrivateHorizontal(allPushed.get(i));
			else
				pushPrivate(allPushed.get(i));
			regions.add(allPushed.get(i));
		}
		// Clearing the queue keeps step from placing these items a second time.
		toBePushed.clear();
	}

	@Override
	public void step() {
		super.step();
		// While paused, queued items stay in the queue.
		if (paused) {
			return;
		}
		// The scroller and every queued item must be initialized before any item is placed.
		for(int i=0;i<toBePushed.size();i++){
			if(!toBePushed.get(i).getElement().isInitialized() || !scroller.isInitialized()){
				return;
			}
		}
		for (int i = 0; i < toBePushed.size(); i++) {
			if(!isVertical)
				pushPrivateHorizontal(toBePushed.get(i));
			else
				pushPrivate(toBePushed.get(i));
			regions.add(toBePushed.get(i));
		}
		toBePushed.clear();
	}

	/**
	 * Pairs a region with the margins placed around it; every margin defaults to 0.
	 */
	public class ListItem {
		Region element;
		float left = 0;
		float right = 0;
		float top = 0;
		float bottom = 0;

		public ListItem(Region element) {
			this.element = element;
		}

		public ListItem(Region element, float left, float right, float top,
				float bottom) {
			this.element = element;
			this.left = left;
			this.right = right;
			this.top = top;
			this.bottom = bottom;
		}

		public Region getElement() {
			return element;
		}

		public void setElement(Region element) {
			this.element = element;
		}

		public float getLeft() {
			return left;
		}

		public void setLeft(float left) {
			this.left = left;
		}

		public float getRight() {
			return right;
		}

		public void setRight(float right) {
			this.right = right;
		}

		public float getTop() {
			return top;
		}

		public void setTop(float top) {
			this.top = top;
		}

		public float getBottom() {
			return bottom;
		}

		public void setBottom(float bottom) {
			this.bottom = bottom;
		}
	}
}
