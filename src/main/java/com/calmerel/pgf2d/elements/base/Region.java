package com.calmerel.pgf2d.elements.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.calmerel.pgf2d.elements.ui.Text;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

/**
 * Region class is regular element that holds geometric properties
 *
 */
public class Region extends PGFSceneElement {


    //padding
    public float padLeft=0,padRight=0,padBottom=0,padTop=0;

    //scaling
    protected float scaleX=1;
    protected float scaleY=1;

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScaleXY(float x,float y) {
        setScaleX(x);
        setScaleY(y);
    }

    //color
    protected Color color=new Color(1,1,1,1);

    public Color getColor() {
        return color;
    }

    public void setColor(Color c){
        // The value is copied into this element's own Color, so the caller's instance is never
        // kept.
        this.color.set(c);
    }

    public void setColor(float r,float g,float b,float a){
        this.color.set(r,g,b,a);
    }

    /**
     * Rectangle box coordinates
     */
    protected float x;
    protected float y;
    protected float w;
    protected float h;
    protected int z;
    protected float originX;
    protected float originY;


    protected float angle;

    public Region(float x,float y,float w,float h,int z) {
        this.x=x;
        this.y=y;
        this.w=w;
        this.h=h;
        this.z=z;
    }

    public Region() {

    }


    public void setRegionData(float x,float y,float w,float h,int z){
        setX(x);
        setY(y);
        setW(w);
        setH(h);
        setZ(z);
    }

    /*
    Getters and Setters
     */
    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }


    public float getOriginX() {
        return originX;
    }

    public void setOriginX(float originX) {
        this.originX = originX;
    }

    public float getOriginY() {
        return originY;
    }

    public void setOriginY(float originY) {
        this.originY = originY;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }


    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;

        if (this.clipEnabled) {
            initClipBoundRectangles();
            // Clipping uses the box as it is at this moment; later moves or resizes do not update
            // the clip.
            clipBounds.set(x, y, w, h);
            scissors.set(x, y, w, h);
        }

        setChildsClipping(clipEnabled);
    }

    /**
     * Convience methods
     */

    // convenience method
    public float getMidPointX() {
        return getX() + getW() / 2;
    }

    // convenience method
    public float getMidPointY() {
        return getY() + getH() / 2;
    }

    // convenience method
    public float getRight() {
        return getX() + getW();
    }

    // convenience method
    public float getTop() {
        return getY() + getH();
    }

    /**
     * Move the region so its right edge is at the
     * given right coordinate.
     * @param rightX coordinate of new right edge.
     */
    // convenience method
    public void setRight(float rightX) {
        // Keeps the width and moves only x. For example, w=30 and rightX=100 gives x=70.
        x = rightX - getW();
    }

    /**
     * Move the region so its top edge is at the
     * given top coordinate.
     * @param topY coordinate of new top edge.
     */
    // convenience method
    public void setTop(float topY) {
        y = topY - getH();
    }

    /**
     * Move the region so its corner is at the
     * given coordinate.
     * @param x coordinate of the corner.
     * @param y coordinate of the corner.
     */
    // convenience method
    public void setLocation(float x, float y) {
        setX(x);
        setY(y);
    }

    // convenience method
    public void setLocation(Vector2 loc) {
        setX(loc.x);
        setY(loc.y);
    }


    // convenience method
    public void setSize(float w, float h) {
        setW(w);
        setH(h);
    }


    /**
     * move relative to x,y.
     * The x and y values are added to the rectangles current x,y
     * coordinates.
     * @param dx delta x.
     * @param dy delta y.
     */
    public void translate(float dx, float dy) {
        setX(x + dx);
        setY(y + dy);
    }

    /**
     * Scroll in relation to current location, meaning that childs are included
     * @param dx
     * @param dy
     */
    public void scroll(float dx,float dy){


        // Children move by the same delta, so their offsets from this region stay the same.
        for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i) instanceof Region){
                ((Region) listElements.get(i)).scroll(dx,dy);
            }
        }

        //scroll this one
        setX(getX()+dx);
        setY(getY()+dy);
    }

    /**
     * Rotate whole scene group by dr degrees
     * @param dr
     */
    public void rotateWithChilds(float dr){
        for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i) instanceof Region){
                ((Region) listElements.get(i)).rotateWithChilds(dr);
            }
        }

        //rotate this one
        setAngle(getAngle()+dr);
    }

    /**
     * Set color recursively to all childs
     * @param r
     * @param g
     * @param b
     * @param a
     */
    public void setColorWithChilds(float r,float g,float b,float a){
        for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i) instanceof Region){
                ((Region) listElements.get(i)).setColorWithChilds(r,g,b,a);
            }
        }
        setColor(r,g,b,a);
    }

    /**
     * Set opacity recursively to all childs
     * @param opacityDefault
     */
    public void setOpacityWithChilds(float opacityDefault) {
        for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i) instanceof Region){
                ((Region) listElements.get(i)).setOpacityWithChilds(opacityDefault);
            }
        }
        // Writes the alpha straight into this region's Color and leaves r, g and b unchanged.
        getColor().a=opacityDefault;
    }

    /**
     * Rescale element with childs taking into account relative position (just like scroll). We set new size (scale), and
     * we translate back position in relation to new scale
     */
    public void rescaleWithChilds(float fw, float fh) {
        // Turns the target size into ratios. For example, w=100 and fw=150 give rw=1.5. A zero
        // width or height gives an infinite or NaN ratio.
        float rw= fw/getW();
        float rh= fh/getH();
        rescaleWithChildsByRatio(rw,rh);
    }

    /**
     * Rescale element with childs taking into account position restrainment towards fixed point in the middle of center (scrolling)
     */
    public void rescaleWithChildsFromMid(float ww,float wh) {
        float pw=getW();
        float ph=getH();
        rescaleWithChilds(ww,wh);
        // Moves back by half the growth so the centre stays fixed. For example, width 100 to 150
        // scrolls by -25.
        scroll(-(ww-pw)/2,-(wh-ph)/2);
    }


    public void rescaleWithChildsByRatio(float rw, float rh) {

        //rescale all childs if any
        if(getElements()!=null) {
            for (int i = 0; i < getElements().size(); i++) {
                if (getElements().get(i) instanceof Region) {
                    Region r = (Region) getElements().get(i);
                    // Scales the child's offset from this region. An offset of 40 with rw=1.5
                    // scrolls by 20, giving an offset of 60. The scroll happens before the child's
                    // own rescale, so its whole subtree moves with it.
                    r.scroll(-(1 - rw)*(r.getX() - getX()), -(1 - rh)*(r.getY() - getY()));
                    r.rescaleWithChildsByRatio(rw, rh);
                }
            }
        }

        //rescale this one
        if(this instanceof TextWrapped){
            TextWrapped tw= (TextWrapped) this;
            if(tw.isWrapped()) {
                tw.setWrapWidth(tw.getWrapWidth() * rw);
            }
            tw.fw*=rw;
            tw.fh*=rh;
        }
        else if (this instanceof Text){
            ( (Text) this).fw*=rw;
            (( Text) this).fh*=rh;
        }
        else {
            setW(getW() * rw);
            setH(getH() * rh);
        }
    }

    /**
     * Increase z coordinate by dz, including all childs.
     * @param z
     */
    public void increaseZ(int z) {
        //increase all childs if any
        if(getElements()!=null) {
            for (int i = 0; i < getElements().size(); i++) {
                if (getElements().get(i) instanceof Region) {
                    Region r = (Region) getElements().get(i);
                    r.increaseZ(z);
                }
            }
        }

        //increase this one
        setZ(getZ()+z);

    }

    /**
     * Get maximum z among all childs
     * @return
     */
    public int getMaxZ() {
        // Starts from this region's own z, so a region with no Region children returns getZ().
        int maxZ=getZ();
        if(getElements()!=null) {
            for (int i = 0; i < getElements().size(); i++) {
                if (getElements().get(i) instanceof Region) {
                    Region r = (Region) getElements().get(i);
                    maxZ=Math.max(maxZ,r.getMaxZ());
                }
            }
        }
        return maxZ;
    }

}
