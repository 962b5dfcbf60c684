package com.calmerel.libgdx.audio.field;

import com.calmerel.one.constructs.fields.FieldSubscriber;

/**
 * Field-subscriber interface pre AudioItem-objekt
 *
 */
public interface FSAudioHandler extends FieldSubscriber {

    /**
     * Podla danych parametrov zaregistruje nove audio.
     */
    void registerAudio(String name, Object audio);

    /**
     * Odregistruje dane audio podla mena.
     */
    void unregisterAudio(String name);

    /**
     * Vrati registrovany audio-item.
     */
    <T> T getAudio(String name, Class<T> type);
    
    
    /**
     * Aktivuje prave vybrane audio.
     */
    void playAudio(String name, float volume, boolean loop);
    
    
    /**
     * Zastavi prave vybrane audio.
     */
    void stopAudio(String name);
    
    
    /**
     * Pozastavi audia daneho typu (Sound alebo Music), kym sa nezavola resume.
     * @param c
     */
    void pause(Class<?> c);
    
    
    /**
     * Resumne z pause audia konkretneho typu. 
     * @param c
     */
    void resume(Class<?> c);
    
    
    /**
     * Check, ci je audio typu c na pauze
     */
    boolean isPaused(Class<?> c);


    /**
     * Pauza pre vsetky audia objektoch.
     */
    void pause();
    
    
    /**
     * Restartuj vsetky audia.
     */
    void resume();
    
    
    /**
     * Check, ci je objekt na pauze.
     */
    boolean isPaused();
    
    
    /**
     * Odregistruje vsetky audio-objekty a vyprazdni playlist.
     */
    void unloadAllAudio();
}
