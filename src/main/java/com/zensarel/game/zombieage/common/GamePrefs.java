/*
 * Persists game options in a private SharedPreferences file and mirrors the sound, music,
 * vibration, ad-free and difficulty values in fields read once at construction. init must run
 * before getInstance is used. Each typed setter writes through the one shared editor and commits
 * at once. The generic put methods commit only when asked, so several puts can be batched and
 * written by one later commit. Difficulty also keeps a cached value, so a temporary mode can be
 * undone with restoreDifficulty.
 */
package com.zensarel.game.zombieage.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.utils.Array;

public class GamePrefs {

   private static GamePrefs instance;

   private static String PREFS_NAME = "ZOMBIE_AGE";

   private Context context;

   private SharedPreferences prefs;
   /**
    * One editor is kept for the object's whole life, so a commit from any method writes every
    * pending put made through it.
    */
   private SharedPreferences.Editor editor;

   public static final String SOUND_KEY = "OPTIONS_SOUND";
   public static final String MUSIC_KEY = "OPTIONS_MUSIC";
   public static final String VIBRATION_KEY = "OPTIONS_VIBRATION";

   public static final String DIFFICULTY_KEY = "OPTION_DIFFICULTY";
   public static final String DIFFICULTY_CACHE_KEY = "OPTION_DIFFICULTYCACHE";
   public static final String LAST_ZOMBIE_DIE_KEY = "LAST_ZOMBIE_DIE";
   public static final String LAST_SHERIFF_SURVIVAL_KEY = "LAST_SHERIFF_SURVIVAL";
   public static final String AD_FREE_KEY = "AD_FREE";

   private boolean soundOn;
   private boolean musicOn;
   private boolean vibrationOn;
   private boolean adFree;
   private int difficulty;
   private int difficultyCache;
   /**
    * Derived from difficulty and never stored: 4 for MODE_NORMAL and 3 for any other mode. It is
    * recomputed in the constructor, setDifficulty and restoreDifficulty.
    */
   private int difficultyScale;

   public static GamePrefs getInstance() {
      return instance;
   }

   public static GamePrefs init(Context context) {
      instance = new GamePrefs(context);
      return instance;
   }

   private GamePrefs(Context context) {
      this.context = context;
      prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      editor = prefs.edit();

      soundOn = getBoolean(SOUND_KEY, true);
      musicOn = getBoolean(MUSIC_KEY, true);
      vibrationOn = getBoolean(VIBRATION_KEY, true);
      adFree = getBoolean(AD_FREE_KEY, false);

      difficulty = getInt(DIFFICULTY_KEY, GameConstants.MODE_NORMAL);
      // When no cache has been saved yet, the cache starts equal to the loaded difficulty.
      difficultyCache = getInt(DIFFICULTY_CACHE_KEY, difficulty);

      if(difficulty == GameConstants.MODE_NORMAL)
      {
    	 difficultyScale = 4;
      }
      else{
         difficultyScale = 3;
      }
   }

   public int getInt(String key, int defValue) {
      return prefs.getInt(key, defValue);
   }

   public Array<Integer> getIntList(String key) {
      Array<Integer> result = null;
      // A missing key reads as "", which yields an empty Array rather than null.
      String list = prefs.getString(key, "").trim();
      if (list.equals("")) {
         result = new Array<Integer>();
      }
      else {
         String[] stringList = list.split(",");
         result = new Array<Integer>();

         // Each entry is trimmed and then parsed, so " 3, 7" gives [3, 7]. A non-numeric entry
         // throws NumberFormatException.
         for (String nb : stringList) {
            result.add(Integer.parseInt(nb.trim()));
         }
      }

      return result;
   }

   public String getString(String key, String defValue) {
      return prefs.getString(key, defValue);
   }

   public void setDifficulty(int difficulty) {
      // The cache takes the current difficulty only when the new value differs from the cache.
      // Example: with difficulty 0 and cache 0, setDifficulty(2) stores cache 0 and difficulty 2,
      // and restoreDifficulty then brings back 0. Calling setDifficulty(0) with cache 0 leaves the
      // cache alone.
      if (difficulty != difficultyCache) {
         difficultyCache = this.difficulty;
         // Put without its own commit; the commit below writes it together with the new
         // difficulty.
         editor.putInt(GamePrefs.DIFFICULTY_CACHE_KEY, difficultyCache);
      }

      this.difficulty = difficulty;
      
      if(this.difficulty == GameConstants.MODE_NORMAL){
         this.difficultyScale = 4;
      }else{
         this.difficultyScale = 3;
      }
      
      editor.putInt(GamePrefs.DIFFICULTY_KEY, difficulty);
      editor.commit();

   }

   public void putInt(String key, int value, boolean commit) {
      editor.putInt(key, value);
      if (commit) {
         editor.commit();
      }
   }

   public void putIntList(String key, Array<Integer> values, boolean commit) {
      // Joins the values with commas in order, so [3, 7, 9] becomes "3,7,9", the form getIntList
      // reads back. An empty Array is saved as "".
      if (values.size != 0) {
         StringBuilder sb = new StringBuilder();
         sb.append(values.get(0));

         for (int i = 1, len = values.size; i < len; ++i) {

            sb.append(",");
            sb.append(values.get(i));
         }

         // Goes through getInstance, so it writes to the instance most recently built by init.
         GamePrefs.getInstance().putString(key, sb.toString(), commit);
      }
      else {
         GamePrefs.getInstance().putString(key, "", commit);
      }
   }

   public void putString(String key, String value, boolean commit) {
      editor.putString(key, value);
      if (commit) {
         editor.commit();
      }
   }

   public void putBoolean(String key, boolean value, boolean commit) {
      editor.putBoolean(key, value);
      if (commit) {
         editor.commit();
      }
   }

   public void setSoundOn(boolean soundOn) {
      this.soundOn = soundOn;
      editor.putBoolean(SOUND_KEY, this.soundOn);
      editor.commit();
   }

   public boolean getBoolean(String key, boolean defValue) {
      return prefs.getBoolean(key, defValue);
   }

   public void setMusicOn(boolean musicOn) {
      this.musicOn = musicOn;
      editor.putBoolean(MUSIC_KEY, this.musicOn);
      editor.commit();

   }

   public boolean isMusicOn() {
      return musicOn;
   }

   public void setVibrationOn(boolean vibrationOn) {
      this.vibrationOn = vibrationOn;
      editor.putBoolean(VIBRATION_KEY, this.vibrationOn);
      editor.commit();
   }

   public boolean isSoundOn() {
      return soundOn;
   }

   public void setAdFree(boolean adFree) {
      this.adFree = adFree;
      editor.putBoolean(AD_FREE_KEY, this.adFree);
      editor.commit();
   }

   public boolean isVibrationOn() {
      return vibrationOn;
   }

   public boolean isAdFree() {
      return adFree;
   }

   public int getDifficulty() {
      return difficulty;
   }
   
   public int getDifficultyScale(){
      return difficultyScale;
   }

   public void restoreDifficulty() {
      // Returns to the saved difficulty and persists it; the cache itself is left unchanged.
      difficulty = difficultyCache;
      
      if(difficulty == GameConstants.MODE_NORMAL){
         difficultyScale = 4;
      }else{
         difficultyScale = 3;
      }
      
      editor.putInt(GamePrefs.DIFFICULTY_KEY, difficulty);
      editor.commit();
   }

   public void cacheDifficulty() {
      // Saves the current difficulty as the value restoreDifficulty will return to.
      difficultyCache = difficulty;
      editor.putInt(GamePrefs.DIFFICULTY_CACHE_KEY, difficultyCache);
      editor.commit();
   }

   public void commit() {
      editor.commit();
   }
}
