/*
 * Defines an abstract two-state action bound to a typed owner Element. Each step runs takeActions
 * and then asks checkFinished; once that returns true, the action is marked CHK_FINISH. From then
 * on, step does no work of its own and instead steps every registered step-out action, which lets
 * actions chain into follow-ups.
 */
package com.calmerel.one.constructs.actions;

import com.calmerel.one.constructs.element.Element;

import java.util.ArrayList;

public abstract class Actions<T extends Element>{

	protected T owner;
	
	public T getOwner() {
		return owner;
	}

	public void setOwner(T owner) {
		this.owner = owner;
	}
	
	enumCheckPoint currentCheckPoint = enumCheckPoint.CHK_START;

	public enum enumCheckPoint{
		CHK_START,
		CHK_FINISH,
	}
	
	public enumCheckPoint getCurrentCheckPoint() {
		return currentCheckPoint;
	}

	public void setCurrentCheckPoint(enumCheckPoint chkNow) {
		this.currentCheckPoint = chkNow;		
	}	

	public abstract void takeActions();
	public abstract boolean checkFinished();
	
	protected ArrayList<Actions> stepOutEvents = new ArrayList<>();
	public  void addStepOutEvent(Actions event){
		stepOutEvents.add(event);
	}
	public  void removeStepOutEvent(Actions event){
		stepOutEvents.remove(event);
	}

	public void step(){
		// Finishing is checked right after takeActions, so the step that completes the work does
		// not yet step the follow-ups; they first run on the next call, in insertion order.
		if(currentCheckPoint != enumCheckPoint.CHK_FINISH) {
			System.out.println("Event stepping: "+getClass().getSimpleName());
			takeActions();
			if(checkFinished()){
				setCurrentCheckPoint(enumCheckPoint.CHK_FINISH);
			}
		}else{
			System.out.println("Event skipping: "+getClass().getSimpleName());
			for(int i = 0; i< stepOutEvents.size(); i++){
				stepOutEvents.get(i).step();
			}
		}
	}
	
	
}
