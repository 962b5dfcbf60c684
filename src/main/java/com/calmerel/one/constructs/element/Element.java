/*
 * Represents a node in a tree of elements that carries lifecycle flags (active, paused,
 * initialized, dead, disposed) and owns a COL of courses. Each element starts with a CourseDefault
 * in its COL, whose joints call load, init and then step. stepCourses walks the tree depth first:
 * it drops disposed children, steps each child, then steps its own COL. Pause, activation and
 * death spread from parent to children, and deactivation also switches off field subscriptions for
 * the element and its extra subscribers.
 */
package com.calmerel.one.constructs.element;

import com.calmerel.one.TheOne;
import com.calmerel.one.constructs.col.COL;
import com.calmerel.one.constructs.course.Course;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.constructs.fields.FieldSubscriber;

import java.util.ArrayList;

public class Element implements FieldSubscriber{

    /**
     * setStartingCourse is overridable and runs before subclass field initializers. A subclass
     * that leaves courseDefault null adds nothing to the COL.
     */
    public Element(){
        setStartingCourse();
        if (courseDefault != null) getCol().addCourse(courseDefault);
    }

    /**
     * Shared by all elements; it is incremented per stepCourses call only in debug mode and zeroed
     * by TheOne.step.
     */
    public static int stepCount = 0;

    protected Course courseDefault;

    protected Element parentElement;

    protected ArrayList<Element> listElements = new ArrayList<>();

    protected boolean paused = false;

    protected boolean initialized = false;

    protected COL col = new COL();

    protected boolean active = true;

    public Subscriber subscriber = new Subscriber(this);
    
    protected ArrayList<Subscriber> subscribers = new ArrayList<>();

    public void addSubscriber(Subscriber subscriber){
        subscribers.add(subscriber);
    }

    public void removeSubscriber(Subscriber subscriber){
        subscriber.deactivateFieldsSubscription();
        subscriber.clearMemorySubscriptions();
        subscribers.remove(subscriber);
    }

    public void removeAllSubscribers(){
        for (Subscriber subscriber : subscribers) {
            subscriber.deactivateFieldsSubscription();
            subscriber.clearMemorySubscriptions();
        }
        subscribers.clear();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void pause(){
        // Children are paused even when this element already was, so the whole subtree ends up
        // paused.
        if(!paused) {
            paused = true;
        }
        for (int i = 0; i < listElements.size(); i++) {
            listElements.get(i).pause();
        }
    }

    public void resume(){
        if(paused) {
            paused = false;
        }
        for (int i = 0; i < listElements.size(); i++) {
            listElements.get(i).resume();
        }
    }

    public boolean isPaused(){
        return paused;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Separates a manual deactivate from a hibernate: activate only undoes the first, and wakeup
     * only undoes the second.
     */
    boolean deactivatedManually = false;

    public void activate(){
        if(!active && deactivatedManually) {
            for (int i = 0; i < listElements.size(); i++) {
                listElements.get(i).activate();
            }
            this.subscriber.activateFieldsSubscription();

            for (Subscriber subscriber : subscribers) {
                subscriber.activateFieldsSubscription();
            }

            active = true;
            deactivatedManually = false;
        }
    }

    public void deactivate(){
        if(active) {
            // Each child is also deactivated and flagged as manual, so a later activate on this
            // element reactivates them all.
            deactivatedManually = true;

            for (int i = 0; i < listElements.size(); i++) {
                listElements.get(i).deactivate();
            }
            this.subscriber.deactivateFieldsSubscription();

            for (Subscriber subscriber : subscribers) {
                subscriber.deactivateFieldsSubscription();
            }

            active = false;
        }

    }

    public void wakeup(){
        if(!active && !deactivatedManually) {

            for (int i = 0; i < listElements.size(); i++) {
                listElements.get(i).wakeup();
            }
            this.subscriber.activateFieldsSubscription();

            for (Subscriber subscriber : subscribers) {
                subscriber.activateFieldsSubscription();
            }

            active = true;

        }
    }

    public void hibernate(){
        // Leaves deactivatedManually false, so only wakeup brings the element back; activate has
        // no effect on a hibernated element.
        if(active){

            for (int i = 0; i < listElements.size(); i++) {
                listElements.get(i).hibernate();
            }
            this.subscriber.deactivateFieldsSubscription();

            for (Subscriber subscriber : subscribers) {
                subscriber.deactivateFieldsSubscription();
            }

            active = false;

        }
    }


    public COL getCol() {
        return col;
    }

    public Element getParentElement() {
        return parentElement;
    }

    public ArrayList<Element> getElements(){
        return listElements;
    }

    public void step(){

    }

    public void stepCourses() {
        if(TheOne.isDebug) stepCount++;

        // Disposed children are removed before stepping, so they are not stepped again.
        removeDisposedElements();

        singleStep();

    }

    protected void singleStep() {
        for (int i = 0; i < listElements.size(); i++) {
            listElements.get(i).stepCourses();
        }
        getCol().step();
    }

    protected void removeDisposedElements() {
        for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i).isDisposed()){
                removeElement(listElements.get(i));
            }
        }
    }

    /**
     * Counts clean calls made after death, used for the disposal grace period.
     */
    int waitCountTillDispose = 0;

    // a dead element is disposed once its children are gone, or after a grace period of steps
    public void clean(){
        // Example: a dead element that still has children is disposed on its 32nd clean call, when
        // the counter read before incrementing is 31 and so exceeds 30.
        if(dead) {
            if (listElements.isEmpty() || waitCountTillDispose > 30) {
                dispose();
            }
            waitCountTillDispose++;
        }
    }

    protected boolean dead = false;

    public boolean isDead() {
        return dead;
    }

    public boolean isDisposed() {
        return disposed;
    }

    protected boolean disposed = false;

    public void dispose(){

        disposed = true;
    }

    public void die(){
        // Only marks this element and its subtree dead; disposal comes later, when the course
        // calls clean.
        dead = true;
        killAllChild();
    }

    protected void removeElement(Element element){
        // The child's own field lines are switched off and forgotten before its extra subscribers
        // are cleared; its parentElement still points here.
        listElements.remove(element);
        element.subscriber.deactivateFieldsSubscription();
        element.subscriber.clearMemorySubscriptions();
        // Clears the removed child's subscribers.
        element.removeAllSubscribers();
    }

    public void killChild(Element element){
        element.die();
    }

    public void killAllChild(){
        for (int i = 0; i < listElements.size(); i++) {
            listElements.get(i).die();
        }
    }

    public void addElement(Element element){

        // A duplicate is not added twice, but the state syncing and the parent assignment below
        // still run.
        if(!listElements.contains(element)) listElements.add(element);

            // A new child takes on an inactive parent's mode (manual deactivation or hibernation)
            // and its pause, so the child matches the parent's state.
            if (!isActive()) { if (deactivatedManually) element.deactivate(); else element.hibernate(); }

            if (isPaused()) element.pause();

            element.parentElement = this;
    }

    public void addElement(String alias, Element element) {
        addElement(element);
    }

    public void init(){
        initialized = true;
    }

    public void resize(int width, int height){
        for (int i = 0; i < listElements.size(); i++) {
            listElements.get(i).resize(width, height);
        }
    }

    public void killTillDisposed(Element element){
        // Steps the element's subtree synchronously and returns only once isDisposed is true,
        // relying on its courses to reach clean.
        if(element != null) {
            element.die();
            while (!element.isDisposed()) {
                element.stepCourses();
            }
        }
    }

    public boolean isSceneInit(Element e){
        // True only if e and every descendant are initialized; the first uninitialized node ends
        // the search with false.
        if(e.isInitialized()){
            ArrayList<Element> list = e.getElements();
            for (int i = 0; i < list.size(); i++) {
                if(!isSceneInit(list.get(i))){
                    return false;
                }
            }
            return true;
        }else{
            return false;
        }
    }

    public void load() {
    }

    public Course getCourseDefault(){
        return courseDefault;
    };

    public void setStartingCourse() {
        courseDefault = new CourseDefault(this);
    }

    public void addStepCourse(Course course){
        // Nests the course under the default course's step joint, so it runs only once load and
        // init have passed. A null default course, or one with no joint named step, throws
        // NullPointerException.
        getCourseDefault().JointsGet("step").addCourse(course);
    }

    public void removeStepCourse(Course course){
        getCourseDefault().JointsGet("step").removeCourse(course);
    }

    /**
     * Field subscriptions go to this element's own Subscriber, which records them so activation
     * changes can switch them.
     */
    @Override
    public <T extends FieldSubscriber> void addFieldSubscribed(Field field, Class<T> lineType) {
        subscriber.addFieldSubscribed(field, lineType);
    }

    @Override
    public <T extends FieldSubscriber> void removeFieldSubscribed(Field field, Class<T> lineType) {
        subscriber.removeFieldSubscribed(field, lineType);
    }
}
