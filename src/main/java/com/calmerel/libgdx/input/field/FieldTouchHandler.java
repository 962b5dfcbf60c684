/*
 * A Field whose subscription line takes FSTouchHandler implementers, and which mirrors them in
 * pQueue, an Array kept sorted by descending z for TouchHandler to walk. Subscribe and
 * activateLine add to pQueue, while unsubscribe and deactivateLine remove from it. Each of these
 * re-sorts the list, and sort() lets callers re-sort it after z values change.
 */
package com.calmerel.libgdx.input.field;

import com.badlogic.gdx.utils.Array;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.one.constructs.fields.FieldSubscriber;

import java.util.Comparator;

public class FieldTouchHandler extends Field{

    /**
     * Public and mutated directly by TouchHandler. The highest z is kept first so that it gets the
     * first chance to consume input.
     */
    public Array<FSTouchHandler> pQueue=new Array<FSTouchHandler>();


    public FieldTouchHandler(String key) {
        super(key);
    }

    @Override
    public void defineSubscriptionLines() {

        addSubscriptionLine(FSTouchHandler.class);
    }

    @Override
    public <T extends FieldSubscriber> void subscribe(Class<T> type, T subscriber) {
        super.subscribe(type, subscriber);
        // The identity check keeps a subscriber that subscribes twice from appearing twice in
        // pQueue.
        if (!pQueue.contains((FSTouchHandler) subscriber, true)) {
            pQueue.add((FSTouchHandler) subscriber);
            pQueue.sort(new Comparator<FSTouchHandler>() {
                @Override
                public int compare(FSTouchHandler o1, FSTouchHandler o2) {
                    // o2 minus o1 gives descending order: z values 5 and 2 put the 5 subscriber
                    // first.
                    return o2.getZ() - o1.getZ();
                }
            });
        }
    }

    @Override
    public <T extends FieldSubscriber> void unsubscribe(Class<T> type, T subscriber) {
        super.unsubscribe(type, subscriber);
        if (pQueue.contains((FSTouchHandler) subscriber, true)) {
            pQueue.removeValue((FSTouchHandler) subscriber, true);
            pQueue.sort(new Comparator<FSTouchHandler>() {
                @Override
                public int compare(FSTouchHandler o1, FSTouchHandler o2) {
                    return o2.getZ() - o1.getZ();
                }
            });
        }
    }

    @Override
    public void activateLine(Class<? extends FieldSubscriber> fieldSubscriber, Element element) {
        super.activateLine(fieldSubscriber, element);
        // Unlike subscribe, there is no contains check here, so an element already in pQueue is
        // added again. The cast requires the element to implement FSTouchHandler.
        pQueue.add((FSTouchHandler) element);
        pQueue.sort(new Comparator<FSTouchHandler>() {
            @Override
            public int compare(FSTouchHandler o1, FSTouchHandler o2) {
                return o2.getZ() - o1.getZ();
            }
        });
    }

    @Override
    public void deactivateLine(Class<? extends FieldSubscriber> fieldSubscriber, Element element) {
        super.deactivateLine(fieldSubscriber, element);
        // Only the first identical occurrence is removed, so a duplicate added by activateLine
        // would remain.
        pQueue.removeValue((FSTouchHandler) element, true);
        pQueue.sort(new Comparator<FSTouchHandler>() {
            @Override
            public int compare(FSTouchHandler o1, FSTouchHandler o2) {
                return o2.getZ() - o1.getZ();
            }
        });
    }

    /**
     * Public re-sort used by TouchHandler before each event, picking up z values that changed
     * since insertion.
     */
    public void sort() {
        pQueue.sort(new Comparator<FSTouchHandler>() {
            @Override
            public int compare(FSTouchHandler o1, FSTouchHandler o2) {
                return o2.getZ() - o1.getZ();
            }
        });

    }

}
