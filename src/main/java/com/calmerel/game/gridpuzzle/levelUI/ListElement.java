/*
 * Stacks regions inside a container that a Scroller scrolls. In vertical mode each new region goes
 * below the last one, and in horizontal mode each goes to its right. push attaches a region to the
 * container at once but only queues its layout. step lays out the whole queue in push order once
 * the scroller and every queued region report initialized. refresh resets the container and
 * replays the layout of everything ever pushed. The container grows as items are placed, and the
 * scroller's top pad follows the container's height.
 */
package com.calmerel.game.gridpuzzle.levelUI;

import com.calmerel.pgf2d.elements.base.Region;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Scroller;

import java.util.ArrayList;

/**
 * Lays out pushed regions one after another inside a container
 * that is scrolled by a scroller, either vertically or horizontally.
 */
public class ListElement extends Character2D {
	/**
	 * Items that have been laid out, appended in layout order by step and refresh.
	 */
	ArrayList<ListItem> regions = new ArrayList<ListItem>();
	/**
	 * Items that are pushed but not yet placed; the list is cleared after each complete layout
	 * pass.
	 */
	protected ArrayList<ListItem> toBePushed = new ArrayList<ListItem>();
	/**
	 * Every item ever pushed, in push order; refresh replays the layout from this list.
	 */
	public ArrayList<ListItem> allPushed = new ArrayList<ListItem>();
	protected Scroller scroller;
	//for set location.
	float currentX, currentY;
	/**
	 * Vertical layout adds this gap once per item, while horizontal layout adds it both before and
	 * after each item, so horizontal neighbours end up 2*pad apart; a change only affects items
	 * laid out afterwards.
	 */
	protected float padBetweenElements = 0;
	
	boolean isVertical = true;
	
	//container
	Region container;
	
	public float getPadBetweenElements() {
		return padBetweenElements;
	}

	public void setPadBetweenElements(float padBetweenElements) {
		this.padBetweenElements = padBetweenElements;
	}

	public Scroller getScroller() {
		return scroller;
	}

	public Region getContainer() {
		return container;
	}

	/**
	 * The scroller is created in init, so this expects init to have run.
	 */
	@Override
	public void setX(float x) {
		super.setX(x);
		scroller.setX(x);
	}


	@Override
	public void setY(float y) {
		super.setY(y);
		scroller.setY(y);
	}

	public ListElement(float x, float y, float w, float h, int z) {
		this(true, x, y, w, h, z);
	}
	
	
	public ListElement(boolean isVertical, float x, float y, float w, float h, int z) {
		super(x, y, w, h, z);
		this.imagePath = null;
		this.isVertical = isVertical;
		
		// A vertical container starts as a zero-height strip at the list's top edge (y+h) and
		// grows downward; a horizontal one starts as a zero-width strip at the left edge and grows
		// rightward.
		if(isVertical)
			container = new Region(x, y+h, w, 0, z);
		else
			container = new Region(x, y, 0, h, z);
	}

	@Override
	public void init() {
		super.init();

		currentY = y + h;

		scroller = new Scroller(x, y, w, h, container);
		// refresh resets these pads to the same values, and pushPrivate later overrides the top
		// pad.
		scroller.setPadLeft(700); scroller.setPadRight(700); scroller.setPadTop(500); scroller.setPadBottom(500);
		
		scroller.setScrollVertical(false);
		
		addElement(scroller);
		addElement(container);
	}

	/**
	 * Add element to container.
	 * @param element
	 */
	public void push(Region element){
		// The region joins the container now but keeps its position until step places it; its
		// margins are all zero.
		container.addElement(element);
		ListItem l = new ListItem(element);
		toBePushed.add(l);
		allPushed.add(l);
	}
	
	/**
	 * Push element into container.
	 * @param element
	 */
	public void push(Region element, float left, float right, float top, float bottom){
		// Same as the one-argument push but with margins around the element.
		ListItem l = new ListItem(element, left, right, top, bottom);
		toBePushed.add(l);
		allPushed.add(l);	

		container.addElement(element);
	}

	protected void pushPrivate( ListItem item)  {

		// The item goes directly below everything placed so far: the container's bottom drops and
		// its height grows by the same amount, so its top stays fixed. For example, with container
		// y=500, h=0, item h=100, pad 10 and no margins, currentY becomes 390, so the container
		// has y=390 and h=110.
		currentY = container.getY();

		currentY = currentY - item.getElement().getH() - padBetweenElements - item.getBottom() - item.getTop(); 
		container.setY(currentY);
		container.setH(container.getH() + item.getElement().getH() + padBetweenElements + item.getBottom() + item.getTop());
		
		// scroll moves by a delta, so this puts the element's left edge at the container x plus
		// the left margin, and its bottom at the new container bottom.
		item.getElement().scroll(container.getX() + item.getLeft() - item.getElement().getX(), currentY - item.getElement().getY());		

		// The top pad tracks the content height, capped at the list height h.
		if(container.getH()<h)
			scroller.setPadTop(container.getH());
		else
			scroller.setPadTop(h);
		
		// Widens the container to the right when the item plus its right margin sticks out past
		// it.
		if(item.getElement().getX() + item.getElement().getW() + item.getRight() > container.getRight()){
			container.setW(container.getW() + (item.getElement().getX() + item.getElement().getW() + item.getRight() - container.getRight()));
		}
		
		item.getElement().setClipEnabled(true, scroller.getClipBounds());
	}



	protected void pushPrivateHorizontal( ListItem item){

		currentX = container.getRight() + item.getLeft() + padBetweenElements;
		// Moves the element by a delta, so its left edge lands at currentX.
		item.getElement().scroll(currentX - item.getElement().getX(), container.getY() + item.getBottom() - item.getElement().getY());
		
		
		
		// For example, with container x=0, w=0, left 5, right 5, pad 10 and an element 50 wide,
		// the left edge lands at 15, the cursor ends at 80 and the container width becomes 80.
		currentX = currentX + item.getElement().getW() + item.getRight() + padBetweenElements;
		container.setW(currentX - container.getX());

		// Raises the container's height when the element plus both vertical margins reaches above
		// its top; the container's y stays put.
		if(item.getElement().getY() + item.getElement().getH() + item.getTop() + item.getBottom() > container.getTop())
			container.setH(item.getElement().getY() + item.getElement().getH() + item.getTop() + item.getBottom() -container.getY());
		
		
		item.getElement().setClipEnabled(true, scroller.getClipBounds());
	}

	/**
	 * Resets the container and lays out all pushed elements again.
	 */
	public void refresh(){
		// Before init there is no scroller to lay out against.
		if(scroller == null)
			return;
		
		scroller.setPadLeft(700); scroller.setPadRight(700); scroller.setPadTop(500); scroller.setPadBottom(500);


		// Restores the container to its constructor shape before the layout is replayed.
		if(isVertical)	{
			currentY = y + h;
			container.setSize(w, 0); container.setLocation(x, y+h);
		} else	{
			container.setSize(0, h);  container.setLocation(x, y);
		}
		
		// If the scroller or any pushed element is not initialized yet, this stops with the
		// container emptied and leaves toBePushed as is for step.
		for(int i=0;i<allPushed.size();i++){
			if(!allPushed.get(i).getElement().isInitialized() || !scroller.isInitialized())
				return;
		}

		for(int i=0;i<allPushed.size();i++){
			if(!isVertical)
				pushPrivateHorizontal(allPushed.get(i));
			else
				pushPrivate(allPushed.get(i));

			regions.add(allPushed.get(i));
		}
		// The queued items were just laid out as part of allPushed, so the queue is dropped to
		// keep step from placing them a second time.
		toBePushed.clear();
	}

	@Override
	public void step() {
		super.step();
		if(paused)
			return;

		// All or nothing: if any queued element or the scroller is not initialized, nothing is
		// placed this step and the whole queue is retried on the next one.
		for(int i=0;i<toBePushed.size();i++){
			if(!toBePushed.get(i).getElement().isInitialized() || !scroller.isInitialized())
				return;
		}

		for(int i=0;i<toBePushed.size();i++){
			if(!isVertical)
				pushPrivateHorizontal(toBePushed.get(i));
			else
				pushPrivate(toBePushed.get(i));
			regions.add(toBePushed.get(i));
		}


		toBePushed.clear();
	}



	/**
	 * Pairs a pushed region with its margins, which are zero unless given.
	 */
	public class ListItem{
		Region element;
		float left = 0, right = 0, top =0, bottom = 0;

		public ListItem(Region element) {
			super();
			this.element = element;
		}

		public ListItem(Region element, float left, float right, float top,
				float bottom) {
			super();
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
