package com.calmerel.libgdx.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.calmerel.libgdx.EGdx;
import com.calmerel.libgdx.audio.field.FSAudioHandler;
import com.calmerel.libgdx.audio.field.FieldAudioHandler;
import com.calmerel.one.constructs.element.Element;
import com.calmerel.one.constructs.fields.Field;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Spravuje zvuky a hudbu; stav pauzy si uklada do preferencii.
 *
 */
public class AudioHandler extends Element implements FSAudioHandler {

    /**
     * Sounds and music share one map keyed by name, so each lookup must check the type with
     * instanceof before casting.
     */
    protected HashMap<String, Object> mapAudios = new HashMap<String, Object>();
    /**
     * Only music is ever added here, and each track is added at most once.
     */
    protected ArrayList<Object> currentPlaylist = new ArrayList<Object>();

    boolean pauseSound = false;
    boolean pauseMusic = false;
    
    Preferences prefs;


    public AudioHandler() {
        // nastavenie interface-u, cez ktory bude spravovat audio
        new FieldAudioHandler("fieldAudio");
        // The field must exist before subscribing, so the field is created first and then looked
        // up by name.
        Field.getField("fieldAudio").subscribe(FSAudioHandler.class, this);

        // obnovi ulozeny stav pauzy zvukov a hudby
        prefs = Gdx.app.getPreferences(EGdx.PREF_NAME);
        // Missing preference keys default to true, so audio starts unpaused on the first run.
        checkPrefs();
    }
    
    
    private void checkPrefs() {
        if (!prefs.getBoolean("sound", true)) pause(Sound.class);
        if (!prefs.getBoolean("music", true)) pause(Music.class);
    }


    @Override
    public void registerAudio(String name, Object audio) {
        mapAudios.put(name, audio);
    }


    @Override
    public void unregisterAudio(String name) {
        // Removing through keySet also removes the mapped audio object.
        mapAudios.keySet().remove(name);
    }


    @Override
    public <T> T getAudio(String name, Class<T> type) {
        // Unchecked cast; the type argument is not compared with the stored object, so a wrong
        // type fails only where the caller uses the result.
        return (T) mapAudios.get(name);
    }


    @Override
    public void playAudio(String name, float volume, boolean loopIfPossible) {

        // ak je audio v stave pause - nemoze nic hrat
        if (isPaused()) 
            return;

        if (mapAudios.containsKey(name)) {

            // ak je to zvuk
            if (mapAudios.get(name) instanceof Sound) {
                // A sound played while sounds are paused is skipped and not remembered, so resume
                // will not replay it.
                if (!pauseSound)
                    ((Sound)mapAudios.get(name)).play(volume);
            }
            
            // ak je to hudba
            else if (mapAudios.get(name) instanceof Music) {
                // Music is added to the playlist even while music is paused, so that
                // resume(Music.class) can start it later.
                if (!pauseMusic) {
                    ((Music)mapAudios.get(name)).play();
                    ((Music)mapAudios.get(name)).setLooping(loopIfPossible);
                    ((Music)mapAudios.get(name)).setVolume(volume);
                }
                
                // hudba je zatial vzdy zaradena do playlistu
                // aby bola mozna pauza
                if (!currentPlaylist.contains(mapAudios.get(name)))
                    currentPlaylist.add(mapAudios.get(name));
            }
        }
    }


    @Override
    public void stopAudio(String name) {
        if (mapAudios.containsKey(name)) {

            // ak je to zvuk
            if (mapAudios.get(name) instanceof Sound) {
                ((Sound)mapAudios.get(name)).stop();
            }
            
            // ak je to hudba
            else if (mapAudios.get(name) instanceof Music) {
                ((Music)mapAudios.get(name)).stop();
                
                // remove drops only the first matching entry; the playlist holds each track once.
                currentPlaylist.remove(mapAudios.get(name));
            }
        }
    }
    
    
    @Override
    public void pause(Class<?> c) {
        if (c == Sound.class) {
            // The playlist never holds Sound objects, so this loop stops nothing; the pause works
            // through the pauseSound flag alone.
            for (Object o : currentPlaylist) {
                if (o instanceof Sound)
                    ((Sound)o).stop();
            }
            
            pauseSound = true;
            prefs.putBoolean("sound", false);
        }
        
        else if (c == Music.class) {
            for (Object o : currentPlaylist) {
                if (o instanceof Music)
                    ((Music)o).pause();
            }
            
            pauseMusic = true;
            prefs.putBoolean("music", false);
        }
        
        // Flushes after either branch, so the paused state survives a restart; an unknown class
        // still triggers a flush.
        prefs.flush();
    }
    
    
    @Override
    public void resume(Class<?> c) {
        if (c == Music.class) {
            for (Object o : currentPlaylist) {
                if (o instanceof Music)
                    ((Music)o).play();
            }
            pauseMusic = false;
            prefs.putBoolean("music", true);
        }
        
        else if (c == Sound.class) {
            pauseSound = false;
            prefs.putBoolean("sound", true);
        }
        
        prefs.flush();
    }


    @Override
    public void pause() {
        super.pause();

        // pauzne sa vsetka hudba aj zvuky
        for (Object o : currentPlaylist) {
            if (o instanceof Sound)
                ((Sound) o).stop();
            else if (o instanceof Music)
                ((Music) o).pause();
        }
    }
    
    
    @Override
    public void resume() {
        // Only acts if the element itself was paused, otherwise music that is already playing
        // would be restarted.
        if (isPaused()) {

            super.resume();

            // znovuspusti hudbu 
            for (Object o : currentPlaylist) {
                // Tracks keep the loop value they were first played with, and stay silent
                // while music is paused.
                if (o instanceof Music && !pauseMusic) {                
                    ((Music) o).play();
                }
            }
        }
    }
    
    
    @Override
    public boolean isPaused(Class<?> c) {
        // A paused element reports every audio type as paused, and any class other than Sound or
        // Music gives false.
        return isPaused() ? true : 
                c == Music.class ? pauseMusic :
                c == Sound.class ? pauseSound : false;
    }
    
    
    @Override
    public void unloadAllAudio() {
        mapAudios.clear();
        // Tracks are not stopped or disposed here, only forgotten.
        currentPlaylist.clear();
    }
}
