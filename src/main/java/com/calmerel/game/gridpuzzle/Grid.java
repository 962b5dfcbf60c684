/*
 * Represents one tappable cell of the puzzle board: a square button whose inner symbol is revealed
 * or hidden on tap, which can be marked with an X while X mode is active, and which flashes a glow
 * frame. Taps arrive through touchDown and touchDragged and go to onGridTapped. That method ends
 * in reveal, unreveal, lockXGrid or unlockXGrid, and each of those tells the registered
 * IGridEvents listeners. Animated reveals are deferred: animateReveal only arms a timer, step
 * later calls animateFunc, and its chained tweens clear the blocked flag that holds off further
 * taps in the meantime. step also swaps the square's texture each frame to match the revealed
 * flag.
 */
package com.calmerel.game.gridpuzzle;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.tutorial.IGridEvents;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.libgdx.audio.field.FSAudioHandler;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.Button;

import java.util.ArrayList;

public class Grid extends Button {
    /**
     * Cleared by reLocateToOriginalLoc; nothing in this class sets it to true.
     */
    public boolean isBeingShuffled = false;
    TextureRegion glowImage;
    TextureRegion defaultImage;
    public GridGlow squareGlow;

    TextureRegion blacktexture;
    /**
     * insideGrid is the 85 by 85 symbol centred on the square and shown while revealed; xGrid is
     * the same-sized X mark shown while lockedX is set.
     */
    Character2D insideGrid,xGrid;
    private boolean revealed = false;
    public int r;
    public int c;
    GridTween gridTween;
    /**
     * Size and position of insideGrid captured at construction. A non-animated reveal uses them to
     * undo the collapse to zero size that animateFunc applies.
     */
    float initH,initW;
    float initX,initY;

    /**
     * Seconds to wait before the appear fade starts; passed to GridTween.fadeIn.
     */
    float initDelay=0;
    int animMode=0 ;//0= alpha in,1= scroll in from a random offscreen corner, 2= scroll in from the left edge
    /**
     * True while a reveal or unreveal animation runs; onGridTapped ignores non-X taps until the
     * last tween callback clears it.
     */
    boolean blocked = false;
    /**
     * Set once a press has tapped this cell, so dragging across it cannot tap it again before
     * touchUp.
     */
    boolean touchHandled = false;
    boolean lockedX=false;

    ArrayList<IGridEvents> gridEventListeners = new ArrayList<IGridEvents>();
    /**
     * Seconds for each half of the pop: the symbol grows for animPeriod, then settles for another
     * animPeriod, so a full reveal takes 0.68 s after its delay. scaleExpand sets the peak target,
     * 85 * 1.2 = 102.
     */
    float animPeriod =0.34f;
    float scaleExpand = 1.2f;
    float startX,startY;
    /**
     * Delay before an armed reveal runs, in seconds, counted by glowAccum in step while
     * startGlowTimer is set; glowEnabledReveal decides whether that reveal also flashes the glow.
     */
    float glowStartOffset = 0;
    boolean startGlowTimer=false;
    boolean glowEnabledReveal = true;
    float glowAccum=0;
    boolean isGlowEnabled=false;
    float accum=0;


    TextureRegion whitetexture;
    Color glow = Color.WHITE;
    PuzzleGame game;
    FadeInOut fadeInOut;

    int gridnum;
    /**
     * Builds the square at (x, y), starts its appear animation, and adds the symbol, the hidden X
     * mark and the glow as children. Example: a 100 by 100 square at (0, 0) places insideGrid at
     * (50 - 42.5, 50 - 42.5) = (7.5, 7.5), centred.
     */
    public Grid(PuzzleGame game, float x,float y, float w, float h,int gridnum,float initDelay) {
        super(x,y, w, h, 1,ConstantAsset.GRID_SQUARE);
        this.initDelay = initDelay;
        this.game= game;
        startX = x;
        startY = y;
        addElement(gridTween = new GridTween());
        fadeInOut = new FadeInOut();
        this.tweenAppear();
        this.gridnum = gridnum;
        blacktexture = new TextureRegion(new Texture(ConstantAsset.GRID_SQUARE_BLANK));
        insideGrid = new Character2D(x+w/2 - 42.5f,y+h/2 - 42.5f, 85, 85, 2,ConstantAsset.GRID_INSIDE);



        initH = insideGrid.getH();
        initW = insideGrid.getW();
        initX = insideGrid.getX();
        initY = insideGrid.getY();

        addElement(insideGrid);
        insideGrid.setVisible(isRevealed());

        xGrid = new Character2D(x+w/2 - 42.5f,y+h/2 - 42.5f, 85, 85, 2,ConstantAsset.XGRID);

        addElement(xGrid);
        xGrid.setVisible(false);
        addGlow();
    }
    /**
     * The glow frame extends 2 units past each edge of the square and sits one layer below the
     * symbol, so it rings the cell.
     */
    protected void addGlow(){
        squareGlow = new GridGlow(this,startX-2,startY-2,getW()+4,4+getH(),insideGrid.getZ()-1,ConstantAsset.GRID_GLOW);
        addElement(squareGlow);

    }
    public void reLocateToOriginalLoc(){
        setX(this.startX);
        setY(this.startY);
        isBeingShuffled = false;
    }

    /**
     * Starts the entry animation chosen by animMode: either a fade from zero opacity after
     * initDelay seconds, or a 0.4 s move from an offscreen start to (startX, startY). The move
     * cases write x and y before calling moveTo because GridTween measures its step sizes from the
     * current position.
     */
    protected void tweenAppear(){
        if (animMode ==0 ) {
            setOpacityWithChilds(0);
            gridTween.fadeIn(this,0.6f,initDelay);
        } else if(animMode ==1){
            if (Math.random() > 0.5f)
                x = -1200;
            else
                x = Helper.getScreenWidth() + startX;
            if (Math.random() > 0.5f)
                y = -200;
            else
                y = Helper.getScreenHeight() + 200;
            gridTween.moveTo(this,startX,startY,0.4f);
        } else if(animMode ==2){
            x = 0;
            y = Helper.getScreenHeight()/2f - getH()/2f;
            gridTween.moveTo(this,startX,startY,0.4f);
        }
    }
    private Tween tweenAppearObject;
    /**
     * Sends the square to a randomly chosen offscreen point over 2 seconds with cubic easing. The
     * tween is kept in tweenAppearObject so that pause and resume can hold it.
     */
    public void tweenDisappear(){
        float deltax,deltay;
        if (Math.random() > 0.5f)
            deltax = -1400;
        else
            deltax = Helper.getScreenWidth() + startX;
        if (Math.random() > 0.5f)
            deltay = -300;
        else
            deltay = Helper.getScreenHeight() + 200;

        tweenAppearObject = Tween.to(this,8,2f).target(deltax,deltay).ease(TweenEquations.easeOutCubic).start(Helper.getTweenManager());

    }
    /**
     * Registers the X image and two sounds under local keys. init turns those keys into the
     * playable names reveal and hide, so this must run first.
     */
    @Override
    public void registerAssets(){
        super.registerAssets();
        this.registerImage(ConstantAsset.XGRID);

        Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this,"ting",ConstantAsset.SOUND_TING,Sound.class);
        Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this,"swoosh",ConstantAsset.SOUND_SWOOSH,Sound.class);

    }
    /**
     * whitetexture keeps the base square image loaded by super.init, and step shows it while the
     * cell is hidden. Listeners are told the cell is ready here, so only those added before init
     * receive gridInitialized.
     */
    @Override
    public void init(){

        super.init();
        whitetexture = image;
        Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).registerAudio("reveal",Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset("ting", Sound.class,this));
        Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).registerAudio("hide",Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset("swoosh", Sound.class,this));
        for (int i = 0; i < gridEventListeners.size(); i++) {
            gridEventListeners.get(i).gridInitialized(r,c);
        }

        glowImage = new TextureRegion(loadImage(ConstantAsset.GRID_GLOW));
        defaultImage = this.getImage();
    }

    /**
     * Chooses the sound from the current revealed flag: reveal when it is set, hide otherwise.
     */
    @Override
    public void playSoundTouchDown(){
        if (isRevealed()) {
            Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).playAudio("reveal",1,true);
        } else {
            Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).playAudio("hide",1,true);
        }
    }

    /**
     * A hit taps the cell and consumes the event; touchHandled then stops touchDragged from
     * tapping it again during the same press.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (this.checkHit(x,y)) {
            this.onGridTapped();

            touchHandled = true;
            return true;
        }
        return false;
    }
    /**
     * Ends the press so that a later drag across this cell can tap it again; never consumes the
     * event.
     */
    @Override
    public boolean touchUp(int x,int y,int pointer,int button){
        touchHandled = false;

        return false;
    }
    /**
     * Lets a finger sweep across several cells, tapping each one once. The event is never
     * consumed, so other cells still see the drag.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer){

        if (this.checkHit(x, y) && !touchHandled) {
            onGridTapped();
            touchHandled = true;
        }

        return false;
    }
    /**
     * In X mode a tap toggles the X mark. A revealed symbol is hidden at once before marking, and
     * every listener learns the new lock state. Otherwise a tap on an unmarked, idle cell reveals
     * it with animation; if the cell is already revealed, the tap records it as the game's
     * lastRevealed and hides it unless the undo power-up is active.
     */
    protected void onGridTapped(){
        if (XButton.isXActive()){
            if (lockedX)
                unlockXGrid();
            else {
                if (isRevealed())
                    unreveal(false, false,false);
                lockXGrid();

            }

            for (int i = 0; i < gridEventListeners.size(); i++) {
                gridEventListeners.get(i).onLockStatusChanged(lockedX,r,c);
            }
        } else {

            if (!lockedX) {
                if (!blocked ) {
                    if (!isRevealed()) {
                        reveal(true, true, 0, false);
                    } else {
                        // Recorded even when the undo power-up stops the unreveal below.
                        game.lastRevealed = this;


                        if (game.powerupUI==null || !game.powerupUI.isUndoActive) {
                            unreveal(true, true, false);
                        }
                    }
                }
            }

        }
    }
    public void lockXGrid(){
        xGrid.setVisible(true);
        lockedX = true;
    }
    public void unlockXGrid(){
        xGrid.setVisible(false);
        lockedX = false;
    }
    public boolean isLocked(){
        return lockedX;
    }
    /**
     * With animate, the flag clears at once and blocked stays set until animateUnReveal's last
     * tween ends; without it, the symbol disappears immediately. Listeners are told in both cases
     * before any animation finishes. onTouch adds the symbolRemove sound registered by
     * GridPuzzleController.
     */
    public void unreveal(boolean onTouch,boolean animate,boolean glow){
        if (animate) {
            setRevealed(false);
            animateUnReveal(glow);

            blocked = true;
        }else {

            insideGrid.setVisible(false);
            setRevealed(false);
        }


        for (int i = 0; i < gridEventListeners.size(); i++) {
            gridEventListeners.get(i).onUnreveal(r,c);
        }

        if (onTouch) {
            Helper.getAudioHandler().playAudio("symbolRemove",1,true);
        }
    }
    /**
     * Mirrors unreveal. An animated reveal sets the flag now and leaves the symbol to appear after
     * animDelay seconds via step. The instant path restores the symbol's original size and place,
     * which animateFunc may have collapsed. Listeners hear onReveal immediately in both cases.
     */
    public void reveal(boolean onTouch,boolean animate,float animDelay,boolean glow){
        if (animate) {

            setRevealed(true);
            animateReveal(animDelay,glow);
            blocked = true;
        }else {
            insideGrid.setSize(initW, initH);
            insideGrid.setLocation(initX, initY);
            insideGrid.setVisible(true);

            setRevealed(true);
        }
        for (int i = 0; i < gridEventListeners.size(); i++) {
            gridEventListeners.get(i).onReveal(r,c);
        }
    }
    protected void animateReveal(float animDelay,boolean glow){
        // the actual animation starts in step() once the delay has elapsed
        glowStartOffset = animDelay;
        startGlowTimer = true;
        glowEnabledReveal = glow;
    }
    /**
     * Starts the pop: the symbol is collapsed to zero at the cell centre, tweened toward 102, 102
     * (85 times scaleExpand), then in the callback back to 85, 85. Only the second callback clears
     * blocked, so with animPeriod 0.34 the cell takes taps again about 0.68 s after this runs.
     */
    private void animateFunc(){
        insideGrid.setSize(0, 0);
        insideGrid.setLocation(getX() + getW() / 2, getY() + getH() / 2);
        insideGrid.setVisible(true);

        if (glowEnabledReveal)
            activateGlow(true,false,0);

        Tween tw= Tween.to(insideGrid,3,animPeriod).target(85*scaleExpand,85*scaleExpand).ease(TweenEquations.easeOutQuad).delay(0).start(Helper.getTweenManager());
        tw.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween tw = Tween.to(insideGrid,3,animPeriod).target(85,85).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
                tw.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        setRevealed(true);
                        blocked = false;
                    }
                });
            }
        } );

    }
    /**
     * Delegates to GridGlow, whose startDelay is counted in raw step-time units, not seconds.
     */
    public void activateGlow(boolean activate,boolean loop,float startDelay){
        squareGlow.activateGlow(activate,loop,startDelay);
    }
    /**
     * Reverse of the pop: the symbol grows toward 102, then shrinks to 0, and only after that is
     * it hidden and blocked cleared. The optional glow starts with no delay.
     */
    protected void animateUnReveal(boolean glow){
        System.out.println("animation unreveal called to start");
        if (glow)
            activateGlow(true, false,0);

        Tween tw = Tween.to(insideGrid,3,animPeriod).target(85*scaleExpand,85*scaleExpand).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
        tw.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween tw = Tween.to(insideGrid,3,animPeriod).target(0,0).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager());
                tw.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        System.out.println("Tween unreveal finished");
                        insideGrid.setVisible(false);

                        setRevealed(false);
                        blocked = false;
                    }
                });
            }
        } );
    }
    /**
     * Also shows or hides the symbol, so showing the square makes insideGrid visible even when the
     * cell is not revealed. reset calls unreveal right after to hide it again.
     */
    @Override
    public void setVisible(boolean activate){
        super.setVisible(activate);
        insideGrid.setVisible(activate);
    }
    /**
     * Returns the cell to a hidden state and replays the entry animation. Killing the tweens on
     * insideGrid drops their callbacks, which is why blocked is cleared here by hand. Clearing
     * startGlowTimer cancels any reveal still waiting in step. unreveal(false, false, true) hides
     * the symbol instantly and notifies listeners; its glow argument has no effect on that
     * non-animated path.
     */
    public void reset(){
        resume();
        startGlowTimer = false;
        glowAccum = 0;
        Helper.getTweenManager().killTarget(insideGrid);
        blocked = false;
        setVisible(true);
        xGrid.setVisible(false);
        unreveal(false,false,true);
        tweenAppear();
    }
    /**
     * Runs before the children step. The square texture follows the revealed flag every frame, and
     * an armed reveal fires once more than glowStartOffset seconds have passed. Example: with
     * animDelay 0.5 and getStepTime returning 16, each step adds 0.016 and animateFunc runs on the
     * 32nd step (0.512).
     */
    @Override
    public void step(){
        if (isRevealed())
            this.setImage(blacktexture);
        else
            this.setImage(whitetexture);
        if (startGlowTimer) {
            glowAccum += Helper.getStepTime() / 1000f;
            if (glowAccum > glowStartOffset) {
                startGlowTimer = false;
                glowAccum = 0;

                animateFunc();
            }
        }
        super.step();
    }
    public boolean isRevealed() {
        return revealed;
    }

    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }
    /**
     * Listeners added after init miss gridInitialized but receive every later event.
     */
    public void addEventListener(IGridEvents listener){
        gridEventListeners.add(listener);
    }
    public void enableGlow(boolean enable){
        System.out.println("setting glow to enabled?: "+enable);
        isGlowEnabled = enable;
        if (!enable && isGlowEnabled){
            this.setImage(defaultImage);
        }

    }
    /**
     * Sets the glow texture; the next step replaces it with blacktexture or whitetexture.
     */
    public void toggleGlowImage(){
        this.setImage(this.glowImage);
        System.out.println("ToggleGlowImage(): current image: "+((getImage()==defaultImage)?"default":"glow"));

    }
    /**
     * Picks the texture from the tint: an opaque white tint selects defaultImage, and any other
     * tint selects glowImage and leaves the tint white at 0.9 alpha.
     */
    protected void checkGlowStatus(){
        if (this.getColor().r == 1 && this.getColor().g == 1 && this.getColor().b == 1 && this.getColor().a==1){
            this.setImage(defaultImage);
            this.setColor(Color.WHITE);
            this.getColor().a = 1;
        } else {
            this.setImage(glowImage);
            this.setColor(Color.WHITE);
            this.getColor().a = 0.9f;
        }
    }
    /**
     * Besides the base pause, holds the disappear tween, which runs on the shared tween manager
     * rather than as a child.
     */
    @Override
    public void pause(){
        super.pause();
        if (tweenAppearObject!=null)
            tweenAppearObject.pause();
    }
    @Override
    public void resume(){
        super.resume();
        if (tweenAppearObject!=null)
            tweenAppearObject.resume();
    }

}
