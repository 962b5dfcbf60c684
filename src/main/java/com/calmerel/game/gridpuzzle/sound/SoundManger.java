/*
 * Loads the game's music tracks and registers each with the audio handler under its SoundBank
 * name. It then plays either the looping menu track or an in-game playlist. The constructor stores
 * the object as the shared instance, so getInstance() returns null until one is built.
 * registerAssets() has to run before init(), because initAudio() fetches the assets that
 * registerAssets() registered. switchTo() stops every track before starting a new one, so only one
 * plays at a time.
 */
package com.calmerel.game.gridpuzzle.sound;

import com.badlogic.gdx.audio.Music;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.helpers.Helper;
import com.calmerel.libgdx.asset.field.FSAssetHandler;
import com.calmerel.libgdx.audio.field.FSAudioHandler;
import com.calmerel.one.constructs.fields.Field;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;

public class SoundManger extends PGFSceneElement implements ISoundControl
{
   static ISoundControl instance;
   /**
    * Paths are looked up by SoundBank ordinal, so this order must match the enum's order.
    */
   public static String[] assetsMusic = {
                  ConstantAsset.SOUND_BACK,
                  ConstantAsset.SOUND_GAME_1,
                  ConstantAsset.SOUND_GAME_2,
                  ConstantAsset.SOUND_GAME_6,
                  ConstantAsset.SOUND_GAME_8
                  };
   
   public enum SoundBank
   {
      BACK,
      GAME1,GAME2,GAME6,GAME8
   }
   
   int sizeSounds = 0;
   SoundBank[] sounds;
   Playlist playListInGame;
   
   public static ISoundControl getInstance()
   {
      return instance;
   }
   
   public SoundManger()
   {
      instance = this;
      sounds = SoundBank.values();
      sizeSounds = sounds.length;
      initPlaylists();
   }
   
   
   public void initPlaylists()
   {
      SoundBank[] list = {SoundBank.GAME1, SoundBank.GAME2, SoundBank.GAME6, SoundBank.GAME8};
      playListInGame = new Playlist(list);
   }
   
   private String getAssetPath(int index)
   { 
     return assetsMusic[index]; 
   }

   @Override
   public void registerAssets()
   {
       super.registerAssets();

       // Covers the five SoundBank values, using each value's index as the path index.
       for(int i = 0; i < sounds.length; i++)
       {
		   Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).registerAsset(this, getAssetPath(i), getAssetPath(i), Music.class);
	   }
   }

   @Override
   public void init()
   {
       super.init();
       initAudio();
   }
   
	@Override
	public void initAudio()
	{
		for(int i = 0; i < sounds.length;i++)
		{
			Field.getFirstSubscriber("fieldAudio", FSAudioHandler.class).registerAudio(getSoundString(i), Field.getFirstSubscriber("fieldAsset", FSAssetHandler.class).getRegisteredAsset(getAssetPath(i), Music.class, this));
		}
	}
	
	protected String getSoundString(int index)
	{
		return sounds[index].toString();
	}
	
	public int getNumSounds()
	{
		return sounds.length;
	}

	public void stopAllMusic()
	{
		for(int i = 0; i < sounds.length; i++)
		{
			Helper.getAudioHandler().stopAudio(getSoundString(i));
		}
	}

   @Override
   public void switchTo(SoundBank sound, boolean looping)
   {
      // When the requested track is already playing nothing happens, so the looping flag is
      // ignored and the track does not restart.
      if(!Helper.getAudioHandler().getAudio(sound.toString(), Music.class).isPlaying())
      {
         stopAllMusic();
         float vol = 0.9f;
         Helper.getAudioHandler().playAudio(sound.toString(), vol, looping);
      }
   }
   
   @Override
   public void playInGame()
   {
      playListInGame.playNext();   
   }


   @Override
   public void playMenu()
   {
      switchTo(SoundBank.BACK, true);
   }

   class Playlist
   {
      private int index;
      private SoundBank[] playList;

      public Playlist(SoundBank[] playList) {
         this.playList = playList;
      }

      /**
       * Each in-game track gets this listener before it plays, so the end of a non-looping track
       * starts the next one.
       */
      Music.OnCompletionListener onCompletionListener = new Music.OnCompletionListener() {
         @Override
         public void onCompletion(Music music) {
            playNext();
         }
      };

      public void playNext() {
         // index starts at 0 and moves forward before use, so the first call plays GAME2, then
         // GAME6, GAME8 and GAME1, wrapping at the end.
         index++;
         if (index >= playList.length) index = 0;
         Helper.getAudioHandler().getAudio(playList[index].toString(), Music.class).setOnCompletionListener(onCompletionListener);

         switchTo(playList[index], false);
      }
   }

}
