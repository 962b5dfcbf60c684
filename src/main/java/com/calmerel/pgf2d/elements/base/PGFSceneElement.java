package com.calmerel.pgf2d.elements.base;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.libgdx.graphics.GraphicsHandler;
import com.calmerel.one.constructs.element.CourseRenderable;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.element.IRenderable;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.character2D.Character2D;

/**
 * Base scene element that carries visibility, render field, default-render flag, clipping and
 * asset loading, and passes most of these settings down to its child elements.
 */
public class PGFSceneElement extends  Element implements  IRenderable {
    protected boolean visible=true;
    protected boolean renderLocal=false;

    public boolean isRenderLocal() {
        return renderLocal;
    }

    public void setRenderLocal(boolean renderLocal) {
        this.renderLocal = renderLocal;
    }

    @Override
    public void init() {
        super.init();;
    }

    public void setVisible(boolean visible){
        // Children are updated before this element; only children that are PGFSceneElement are
        // reached.
        for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i) instanceof  PGFSceneElement){
                ((PGFSceneElement) listElements.get(i)).setVisible(visible);
            }
        }
        this.visible = visible;
    }

    public void renderLocal() {

    }

    /**
     * Name of the render field that renderDefault posts to; each element starts on the default
     * field.
     */
    public String renderFieldName = GraphicsHandler.defaultRenderField;

    public void setRenderField(String name){
        this.renderFieldName=name;
    }

    /**
     * Inject render field label to the current elements and all of its childs
     * @param name
     */
    public void setRenderFieldWithChilds(String name){

         for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i) instanceof  PGFSceneElement){
                ((PGFSceneElement) listElements.get(i)).setRenderFieldWithChilds(name);
            }
        }
        setRenderField(name);
    }

    /**
     * Inject default render field label to the current elements and all of its childs
     */
    public void setRenderFieldWithChildsToDefault(){
        setRenderFieldWithChilds(GraphicsHandler.defaultRenderField);
    }

    /**
     * Inject default render field label to the current element
     */
    public void setRenderFieldToDefault(){
        setRenderField(GraphicsHandler.defaultRenderField);
    }


    /**
     * should you render the element using default renderer to the render label
     * field name? This applies ( advisability ) to the current entity AND/OR all of its child elements?
     */
    protected boolean renderDefault=true;

    public boolean isRenderDefault() {
        return renderDefault;
    }

    public void setRenderDefault(boolean renderDefault) {
        this.renderDefault = renderDefault;
    }

    /**
     * Disable default render to the current and all of its childs?
     */
    public void disableDefaultRenderWithChilds(){
        // Only Character2D children are reached here. Other PGFSceneElement children keep their
        // own renderDefault flag.
        for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i) instanceof Character2D){
                ((Character2D)listElements.get(i)).disableDefaultRenderWithChilds();
            }
        }
        setRenderDefault(false);
    }

    /**
     * Enable default render to the current and all of its childs?
     */
    public void enableDefaultRenderWithChilds(){
        for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i) instanceof Character2D){
                ((Character2D)listElements.get(i)).enableDefaultRenderWithChilds();
            }
        }
        setRenderDefault(true);
    }



    /**
     * Default renderer, rendering to the default render field label
     */
    public void renderDefault(int z,PGFSceneElement elem){
        // Posts the given element, not necessarily this one, at depth z to this element's render
        // field.
        Helper.postRender(z, elem, renderFieldName);
    }


    /**
     * Register any assets in this method
     */
    public void registerAssets(){

    }

    /**
     * Register image for later use(loading)
     * @param path
     */
    public void registerImage(String path){
        if(path!=null) {
            // Registration only; the asset is loaded later by load() or by a loadImage call.
            Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).registerAsset(this, path, path, Texture.class);
        }
    }

    /**
     * Queue a load for this element of asset of class Texture
     * @param path
     */
    public Texture loadImage(String path){
        // A null path skips everything and returns null.
        Texture t=null;

        if(path!=null) {
            Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).registerAsset(this, path, path, Texture.class);
            // This loads every asset registered for this element, not just this path, so earlier
            // registrations are loaded here too.
            Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).loadRegisteredAssets(this);
            t= Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).getRegisteredAsset(path, Texture.class, this);
            // The filter is set on the loaded texture, so it applies to every user of that
            // texture.
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        return t;
    }


    /**
     * Register sound for later use(loading)
     * @param path
     */
    public void registerSound(String path){
        if(path!=null) {
            Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).registerAsset(this, path, path, Sound.class);
        }
    }

    /**
     * Queue a load for this element of asset of class Sound
     * @param path
     */
    public Sound loadSound(String path){
        Sound t=null;

        if(path!=null) {
            Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).registerAsset(this, path, path, Sound.class);
            Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).loadRegisteredAssets(this);
            t= Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).getRegisteredAsset(path, Sound.class, this);
        }

        return t;
    }

  @Override
  public void load() {
      // Assets have to be registered before loadRegisteredAssets, or they are not part of this
      // load.
      super.load();
      //register assets
      registerAssets();
      Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).loadRegisteredAssets(this);
  }

    public Rectangle getScissors() {
        return scissors;
    }

    protected Rectangle clipBounds;
    protected Rectangle scissors;

    public Rectangle getClipBounds() {
        return clipBounds;
    }

    public boolean isClipEnabled() {
        return clipEnabled;
    }

    //initialize rectangles
    protected void initClipBoundRectangles() {
        // The rectangles are created only once and then reused, so children that were given
        // clipBounds keep seeing the updated values.
        if(clipBounds==null)
            clipBounds=new Rectangle();
        if(scissors==null)
            scissors=new Rectangle();
    }

    protected void setChildsClipping(boolean clipEnabled) {
        // Children receive this element's own flag and its clipBounds rectangle, not a copy.
        for (int i = 0; i < listElements.size(); i++) {
            if(listElements.get(i) instanceof PGFSceneElement){
                ((PGFSceneElement) listElements.get(i)).setClipEnabled(this.clipEnabled, clipBounds);
            }
        }
    }

    protected boolean clipEnabled=false;


    public void setClipEnabled(boolean clipEnabled,float x,float y,float w,float h){
        this.clipEnabled=clipEnabled;

        // Disabling clipping leaves the old bounds in place; they are overwritten only when
        // clipping is enabled again.
        if(this.clipEnabled) {
            initClipBoundRectangles();
            clipBounds.set(x, y, w, h);
            scissors.set(x, y, w, h);
        }

        setChildsClipping(clipEnabled);
    }

    public void setClipEnabled(boolean clipEnabled,Rectangle r){
        this.clipEnabled=clipEnabled;

        if(this.clipEnabled) {
            initClipBoundRectangles();
            clipBounds.set(r);
            scissors.set(r);
        }

        setChildsClipping(clipEnabled);
    }



    @Override
    public void render() {

    }

    @Override
    public boolean isVisible() {
        return visible;
    }



    @Override
    public void setStartingCourse() {
         // The default course is created for this element each time this method is called.
         courseDefault=new CourseRenderable(this);
    }


    //***********************************************
    //*************DESTRUCTION***********************
    //***********************************************

    /**
     * Is destroyed? scene and all its childs
     */
    public boolean isDestroyed=false;

    /**
     * Trigger destruction of this element
     */
    public void endDestroy(){
        // This only sets the flag; nothing here detaches children or frees assets.
        isDestroyed=true;
    }

    /**
     * Destroy this element in the scene
     */
    public void destroyScene(){
        endDestroy();
    }



}
