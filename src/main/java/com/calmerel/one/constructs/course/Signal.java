/*
 * Holds a one-shot flag together with attached data: fireSignal sets the flag and reset clears it.
 * setUserData stores any number of values, and getFirstUserData returns the first of them.
 */
package com.calmerel.one.constructs.course;

public class Signal {

    public Object getFirstUserData() {
        return userData[0];
    }

    public Object[] getAllUserData() {
        return userData;
    }

    public void setUserData(Object... userData) {
        this.userData = userData;
    }

    private Object[] userData;

    private boolean state = false;

    public Boolean isFired(){
        return state;
    }

    public void reset(){
        this.state = false;
    }

    public void fireSignal(){
        this.state = true;
    }
}
