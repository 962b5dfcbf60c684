/*
 * Records which line types an owner subscribes to on each Field, keyed by field, and switches them
 * all on or off together. activateFieldsSubscription and deactivateFieldsSubscription walk the map
 * and call the field's activateLine or deactivateLine for every recorded type. They pass the
 * owning Element, or this subscriber when it has no owner. clearMemorySubscriptions forgets the
 * records without touching the fields, so die deactivates first.
 */
package com.calmerel.one.constructs.element;

import com.calmerel.one.constructs.fields.FieldSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Subscriber implements FieldSubscriber{

    /**
     * Leaves owner null, so lines are switched using this subscriber itself as the subscribing
     * object.
     */
    public Subscriber() {}

    protected HashMap<com.calmerel.one.constructs.fields.Field, ArrayList<Class<? extends FieldSubscriber>>> mapFieldSubscribed = new HashMap<>();

    public void die(){
        // Deactivation must come before clearing, because once the map is empty the lines can no
        // longer be found to switch off.
        deactivateFieldsSubscription();
        clearMemorySubscriptions();
    }

    Element owner;

    public Subscriber(Element element) {
        owner = element;
    }

    @Override
    public <T extends FieldSubscriber> void addFieldSubscribed(com.calmerel.one.constructs.fields.Field field, Class<T> lineType) {
        // Adding the same type twice stores it twice, so activation calls activateLine twice for
        // it; each remove takes out one occurrence.
        if(mapFieldSubscribed.containsKey(field)){
            mapFieldSubscribed.get(field).add(lineType);
        }else{
            ArrayList<Class<? extends FieldSubscriber>> list = new ArrayList<>();
            list.add(lineType);
            mapFieldSubscribed.put(field, list);
        }
    }

    @Override
    public <T extends FieldSubscriber> void removeFieldSubscribed(com.calmerel.one.constructs.fields.Field field, Class<T> lineType) {
        // Unknown fields are ignored. A field's key is dropped once its list becomes empty, so
        // later activation skips that field.
        if(mapFieldSubscribed.containsKey(field)){
            mapFieldSubscribed.get(field).remove(lineType);
            if(mapFieldSubscribed.get(field).isEmpty()){
                mapFieldSubscribed.keySet().remove(field);
            }
        }
    }

    public void activateFieldsSubscription(){
        if(this instanceof FieldSubscriber) {
            for (Iterator<com.calmerel.one.constructs.fields.Field> iterator = mapFieldSubscribed.keySet().iterator(); iterator.hasNext(); ) {
                com.calmerel.one.constructs.fields.Field f = iterator.next();
                ArrayList<Class<? extends FieldSubscriber>> l = mapFieldSubscribed.get(f);
                for (int i = 0; i < l.size(); i++) {
                    // An Element-owned subscriber reports the element itself to the field, so the
                    // field sees the element rather than this helper.
                    if(owner != null) {
                        f.activateLine(l.get(i), owner);
                    }else{
                        f.activateLine(l.get(i), this);
                    }
                }
            }
        }
    }

    public void deactivateFieldsSubscription(){
        if(this instanceof FieldSubscriber) {
            for (Iterator<com.calmerel.one.constructs.fields.Field> iterator = mapFieldSubscribed.keySet().iterator(); iterator.hasNext(); ) {
                com.calmerel.one.constructs.fields.Field f = iterator.next();
                ArrayList<Class<? extends FieldSubscriber>> l = mapFieldSubscribed.get(f);
                for (int i = 0; i < l.size(); i++) {
                    // Uses the same owner-or-this choice as activation, so a line is switched off
                    // for the same object it was switched on for.
                    if(owner != null) {
                        f.deactivateLine(l.get(i), owner);
                    }else{
                        f.deactivateLine(l.get(i), this);
                    }
                }
            }
        }
    }

    public void clearMemorySubscriptions() {
        mapFieldSubscribed.clear();
    }

}
