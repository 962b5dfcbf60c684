/*
 * Root game element that owns the shared managers and picks the first scene. The no-argument
 * constructor records itself as the static instance and adds the data, sound and generator
 * children. registerAssets registers the shared sounds, and load subscribes to scene events. init
 * turns the sounds into named audio, sets the default button and destroy sound names, then loads
 * either a loading screen or the start screen. Each resume replaces the SingleScene child, and
 * every newly loaded scene is reported to the platform's analytics checkpoint.
 */
package com.calmerel.game.gridpuzzle;

import com.badlogic.gdx.audio.Sound;
import com.calmerel.game.gridpuzzle.gameGenerator.GameGenerator;
import com.calmerel.game.gridpuzzle.loadingScreen.LoadingScreen;
import com.calmerel.game.gridpuzzle.menu.StartScreen;
import com.calmerel.game.gridpuzzle.singleScene.SingleScene;
import com.calmerel.game.gridpuzzle.sound.SoundManger;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.libgdx.audio.field.FSAudioHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.core.sceneManager.FSSceneEvents;
import com.calmerel.pgf2d.core.sceneManager.SceneManager;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.ui.Button;
import com.calmerel.platforms.PlatformGridPuzzle;

public class GridPuzzleController extends PGFSceneElement implements FSSceneEvents {
    private static GridPuzzleController instance;
    /**
     * Holds the most recently constructed controller; null until one is built.
     */
    public static GridPuzzleController getInstance(){return instance;}
    public GridPuzzleController(){
        instance = this;
        addElement(new DataManager());
        addElement(new SoundManger());
        addElement(new GameGenerator());
    }

    SingleScene singleScene;
    boolean fromNotification;
    public int numDirectPlayGames;
    /**
     * Static, so it outlives any one controller. When it is true, a controller built with a game
     * count starts at the start screen instead of the loading screen.
     */
    public static boolean directPlayComplete=false;

    /**
     * Example: with directPlayComplete false, fromNotification becomes true and init loads
     * LoadingScreen(3); the plain constructor leaves fromNotification false, which gives the start
     * screen.
     */
    public GridPuzzleController(int numGames){
        this();
        fromNotification = !directPlayComplete;
        numDirectPlayGames = numGames;
    }
    /**
     * The previous SingleScene is told to die before the new one is added, so this method keeps
     * only the newest one it created.
     */
    public void addSingleScene(){
        if (singleScene!=null)
            singleScene.die();
        singleScene = new SingleScene();
        addElement(singleScene);
    }
    /**
     * Keys registered here are read back by the same names in init, so this must run before init.
     */
    @Override
    public void registerAssets(){
        super.registerAssets();

        Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this,"btnTap", ConstantAsset.SOUND_BUTTON, Sound.class);
        Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this,"symbolRemove", ConstantAsset.SOUND_SYMBOL_REMOVE, Sound.class);
        Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this,"checkGlow", ConstantAsset.SOUND_CHECK_GLOW, Sound.class);
        Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this,"itemUsePeek", ConstantAsset.SOUND_ITEM_USE_PEEK, Sound.class);
        Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this,"itemUseRandomize", ConstantAsset.SOUND_ITEM_USE_RANDOMIZE, Sound.class);
        Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this,"destroySound", ConstantAsset.SOUND_DESTROY, Sound.class);
        Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).registerAsset(this,"surrenderSound", ConstantAsset.SOUND_SURRENDER, Sound.class);
    }
    @Override
    public void load(){
        super.load();
        // Registers for scene events so that onNewSceneLoaded hears of each new scene.
        Field.getField("scene").subscribe(FSSceneEvents.class,this);

    }
    @Override
    public void init(){
        super.init();
        Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).registerAudio("btnTap",Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset("btnTap", Sound.class,this));
        Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).registerAudio("destroySound",Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset("destroySound", Sound.class,this));
        // Button and SceneManager receive the names registered just above, not the sounds
        // themselves, so the names must match.
        Button.defSoundName = "btnTap";
        SceneManager.destroySound = "destroySound";
        Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).registerAudio("symbolRemove",Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset("symbolRemove", Sound.class,this));
        Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).registerAudio("checkGlow",Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset("checkGlow", Sound.class,this));
        Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).registerAudio("itemUsePeek",Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset("itemUsePeek", Sound.class,this));
        Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).registerAudio("itemUseRandomize",Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset("itemUseRandomize", Sound.class,this));
        Field.getFirstSubscriber("fieldAudio",FSAudioHandler.class).registerAudio("surrenderSound",Field.getFirstSubscriber("fieldAsset",FSAssetHandler.class).getRegisteredAsset("surrenderSound", Sound.class,this));

        // Turned off before the first LoadScene, so that scene change does not use a transition.
        SceneManager.useTransition= false;
        if (fromNotification)
            Helper.LoadScene(new LoadingScreen(3));
        else
            Helper.LoadScene(new StartScreen());
    }


    /**
     * Unloads BG_COMMON before the base resume, then builds a fresh SingleScene.
     */
    @Override
    public void resume(){
        // unload the common background before resuming
        Helper.getAssetField().unloadRegisteredAsset(this, ConstantAsset.BG_COMMON);
        super.resume();
        addSingleScene();
    }

    @Override
    public void onNewSceneLoaded(Element scene) {
        // Reports the new scene by its class's simple name, for example SingleScene.
        PlatformGridPuzzle.getInstance().osSpecificFunctions.checkpointSceneAnalytics(scene.getClass().getSimpleName());
    }
}
