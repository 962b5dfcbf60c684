/*
 * Receives libgdx input through the shared input multiplexer and passes each event to the
 * subscribers of a FieldTouchHandler, in its z-sorted pQueue order. Touch coordinates are first
 * unprojected with the "fieldCamera" camera. The y axis is then flipped against the screen height,
 * and both axes are divided by the Helper screen ratios. Paused subscribers are skipped, and the
 * first subscriber that returns true stops the loop. Drag events are held back until the pointer
 * has moved minimumDragDistance from the touch-down point. Dead subscribers are purged only at
 * touch-down.
 */
package com.calmerel.libgdx.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.FSGdx;
import com.calmerel.libgdx.camera.field.FSCameraHandler;
import com.calmerel.libgdx.input.field.FSTouchHandler;
import com.calmerel.libgdx.input.field.FieldTouchHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

import java.util.Iterator;

public class TouchHandler extends Element implements InputProcessor {

  /**
   * Shared by every instance; compared against the distance in flipped, unprojected coordinates
   * before the ratio division.
   */
  public static float minimumDragDistance=10;
  /**
   * Flipped, unprojected position of the last touchDown, used as the origin for the drag
   * threshold.
   */
  float dragStartX,dragStartY;
  /**
   * True from touchDown until either touchUp or the drag threshold is crossed, so the distance is
   * only measured during that window.
   */
  boolean touched =false;

  /**
   * Scratch list reused at each touchDown to collect dead subscribers, so pQueue is not changed
   * while it is being iterated.
   */
  Array<FSTouchHandler> tempSubs=new Array<FSTouchHandler>();
  /**
   * Reused for every unprojection so that no vector is allocated per event.
   */
  Vector3 touchPoint=new  Vector3();

  /**
   * Once set by touchDragged it stays true until the next touchDown, so later drag events skip the
   * threshold check.
   */
  boolean dragEnabled=false;

  FieldTouchHandler fieldTouchHandler;

  /**
   * Catching the back key lets it arrive as a keyDown event. Construction requires that the "gdx"
   * field already has an FSGdx subscriber, because this handler adds itself to that subscriber's
   * multiplexer.
   */
  public TouchHandler() {
    Gdx.input.setCatchBackKey(true);
    fieldTouchHandler=new FieldTouchHandler("fieldTouch");
    Field.getFirstSubscriber("gdx", FSGdx.class).getInputMultiplexer().addProcessor(this);
  }

  @Override
  public boolean keyDown(int keycode) {
    // Even when a subscriber consumes the key, false is returned, so processors later in the
    // multiplexer still receive the event.
    for (FSTouchHandler type : fieldTouchHandler.pQueue) {
      if (!type.isPaused() && type.keyDown(keycode)) {
        return false;
      }
    }
    return false;
  }

  @Override
  public boolean keyUp(int keycode) {
    for (FSTouchHandler type : fieldTouchHandler.pQueue) {
      if (!type.isPaused() &&type.keyUp(keycode)) {
        return false;
      }
    }
    return false;
  }

  @Override
  public boolean keyTyped(char character) {
    for (FSTouchHandler type : fieldTouchHandler.pQueue) {
      if (!type.isPaused() &&type.keyTyped(character)) {
        return false;
      }
    }
    return false;
  }

  @Override
  public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    touched =true;
    dragEnabled=false;

    // Sorted again on every event because a subscriber's getZ may change after it subscribed.
    fieldTouchHandler.sort();
    int iScreenX,iScreenY;

    Field.getFirstSubscriber("fieldCamera",FSCameraHandler.class).getCamera().unproject(touchPoint.set(screenX,screenY,0));
    iScreenX = (int) touchPoint.x;
    // Unprojected y grows upward, so it is subtracted from the screen height to get a downward y.
    // With a height of 800, a world y of 700 becomes 100.
    iScreenY = (int) (Helper.getScreenHeight() - touchPoint.y);

    dragStartX =iScreenX;
    dragStartY =iScreenY;

    tempSubs.clear();

    // Dead subscribers are first collected and then removed by identity. Until the next touchDown,
    // they stay in pQueue for every other event.
    for (FSTouchHandler type : fieldTouchHandler.pQueue) {
      if(type.isDead())tempSubs.add(type);
    }
    for (int i = 0; i < tempSubs.size; i++) {
      fieldTouchHandler.pQueue.removeValue(tempSubs.get(i),true);
    }
    tempSubs.clear();


    for (FSTouchHandler type : fieldTouchHandler.pQueue) {
      if(!type.isPaused())
      if (type.touchDown((int) (iScreenX/Helper.getRatioX()), (int) (iScreenY/ Helper.getRatioY()), pointer, button)) {
        // The sound plays only for the subscriber that consumed the touch.
        type.playSoundTouchDown();
        return false;
      }
    }
    return false;
  }

  @Override
  public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    // Releasing before the threshold is crossed means this touch never produced a drag.
    touched =false;
    fieldTouchHandler.sort();
    int iScreenX,iScreenY;
    Field.getFirstSubscriber("fieldCamera",FSCameraHandler.class).getCamera().unproject(touchPoint.set(screenX,screenY,0));
    iScreenX = (int) touchPoint.x;
    iScreenY = (int) (Helper.getScreenHeight() - touchPoint.y);
    for (FSTouchHandler type : fieldTouchHandler.pQueue) {
      if(!type.isPaused())
      if (type.touchUp((int) (iScreenX/Helper.getRatioX()), (int) (iScreenY/ Helper.getRatioY()), pointer, button)) {
        return false;
      }
    }
    return false;
  }

  @Override
  public boolean touchDragged(int screenX, int screenY, int pointer) {
    fieldTouchHandler.sort();

    int iScreenX,iScreenY;
    Field.getFirstSubscriber("fieldCamera",FSCameraHandler.class).getCamera().unproject(touchPoint.set(screenX,screenY,0));
    iScreenX = (int) touchPoint.x;
    iScreenY = (int) (Helper.getScreenHeight() - touchPoint.y);

    float distance;
    // While touched, a distance below minimumDragDistance keeps drags suppressed. The first move
    // at or beyond it enables dragging and clears touched, so the distance is not checked again.
    if(touched){
      distance = Helper.getDistancePoint2Point(dragStartX,dragStartY,iScreenX,iScreenY);
      System.err.println("Drag distance : "+distance);
      if(distance<minimumDragDistance){
        dragEnabled=false;
      }else{
        dragEnabled=true;
        touched=false;
      }

    }
    if(dragEnabled) {
      System.err.println("sending drag");
      for (FSTouchHandler type : fieldTouchHandler.pQueue) {
        if(!type.isPaused())
        if (type.touchDragged((int) (iScreenX/Helper.getRatioX()), (int) (iScreenY/ Helper.getRatioY()), pointer)) {
          return false;
        }
      }
    }
    return false;
  }


  @Override
  public boolean mouseMoved(int screenX, int screenY) {
    fieldTouchHandler.sort();

    int iScreenX,iScreenY;
    Field.getFirstSubscriber("fieldCamera",FSCameraHandler.class).getCamera().unproject(touchPoint.set(screenX,screenY,0));
    iScreenX = (int) touchPoint.x;
    iScreenY = (int) (Helper.getScreenHeight() - touchPoint.y);

    for (FSTouchHandler type : fieldTouchHandler.pQueue) {
      if(!type.isPaused())
      if (type.mouseMoved((int) (iScreenX/Helper.getRatioX()), (int) (iScreenY/ Helper.getRatioY()))) {
        return false;
      }
    }
    return false;
  }

  @Override
  public boolean scrolled(int amount) {
    fieldTouchHandler.sort();
    for (FSTouchHandler type : fieldTouchHandler.pQueue) {
      if(!type.isPaused())
      if (type.scrolled(amount)) {
        return false;
      }
    }
    return false;
  }

}
