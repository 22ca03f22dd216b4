/*
 * Loads AndEngine texture regions from PNG assets and caches plain and tiled regions by name in
 * two maps, so repeated requests return the same region. init must run before getInstance or the
 * static helpers are used. Some methods build and load a dedicated atlas for each image. The
 * FromResource variants only place the image in an atlas the caller passes, and leave building and
 * loading to the caller. Resource strings hold comma-separated names and sizes.
 */
package com.zensarel.game.zombieage.common;

import com.zensarel.game.zombieage.ZombieAgeActivity;

import java.util.HashMap;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class TextureCache {

   private static TextureCache instance;

   private ZombieAgeActivity activity;
   /**
    * Keyed by file name without extension, except in loadRegionFromAssets, which keys by the asset
    * name as given.
    */
   private HashMap<String, ITextureRegion> regions;
   private HashMap<String, TiledTextureRegion> tiledRegions;

   public static TextureCache getInstance() {
      return instance;
   }

   public static TextureCache init(ZombieAgeActivity activity) {
      instance = new TextureCache(activity);
      return instance;
   }

   private TextureCache(ZombieAgeActivity activity) {
      this.activity = activity;

      regions = new HashMap<>();
      tiledRegions = new HashMap<>();
   }

   public ITextureRegion loadRegion(String filename, int w, int h) {
      if (instance.regions.containsKey(filename)) {
         return instance.regions.get(filename);
      }
      else {
         // The atlas is two pixels larger than the image in each direction, leaving room for the
         // one-pixel padding that buildAtlas gives each side. A 100 by 50 image gets a 102 by 52
         // atlas.
         BuildableBitmapTextureAtlas atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), w + 2, h + 2,
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);
         ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, filename
            + ".png");

         // Cached before the atlas is built and loaded, and a cache hit returns the region without
         // loading anything.
         instance.regions.put(filename, region);

         buildAndLoadAtlas(atlas);

         return region;
      }
   }

   public TiledTextureRegion loadTiledRegionFromResource(int resId, BuildableBitmapTextureAtlas atlas) {
      // break down name
      String data = activity.getString(resId);
      // The resource string is "name,columns,rows".
      String[] tokens = data.split(",");
      TiledTextureRegion region;
      // On a cache hit the passed atlas is left untouched.
      if (instance.tiledRegions.containsKey(tokens[0])) {
         region = instance.tiledRegions.get(tokens[0]);
      }
      else {

         // Only placed in the caller's atlas; the caller must build and load that atlas before the
         // region can be drawn.
         region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, activity,
                                                                              tokens[0] + ".png",
                                                                              Integer.parseInt(tokens[1]),
                                                                              Integer.parseInt(tokens[2]));
         instance.tiledRegions.put(tokens[0], region);
      }

      return region;
   }

   public ITextureRegion loadRegionFromString(int resId) {
      String data = activity.getString(resId);
      String[] tokens = data.split(",");
      // The resource string is "name,width,height"; for example, "bg,480,800" loads bg.png into a
      // 482 by 802 atlas.
      return loadRegion(tokens[0], Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]));
   }

   public ITextureRegion loadRegionFromResource(int resId, BuildableBitmapTextureAtlas atlas) {
      ITextureRegion region;
      
      // The resource string serves both as the cache key and as the asset name without .png.
      String key= activity.getString(resId);
      
      if (instance.regions.containsKey(key)) {
         region = instance.regions.get(key);
      }
      else {
         region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity,
                                                                         activity.getString(resId) + ".png");
         instance.regions.put(key, region);
      }

      return region;
   }

   /**
    * Not cached: each call creates and loads a new atlas with the given pixel format.
    */
   public ITextureRegion loadRegionWithFormat(String filename, int w, int h, BitmapTextureFormat format) {
      BuildableBitmapTextureAtlas atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), w + 2, h + 2,
         format);
      TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, filename + ".png");

      buildAndLoadAtlas(atlas);

      return region;
   }

   public ITiledTextureRegion loadTiledRegion(String filename, int tileCol, int tileRow, int w, int h) {
      ITiledTextureRegion region;

      if (instance.tiledRegions.containsKey(filename)) {
         region = instance.tiledRegions.get(filename);
      }
      else {

         BuildableBitmapTextureAtlas atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), w + 2, h + 2,
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);
         region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, activity, filename + ".png",
            tileCol, tileRow);
         ((HashMap) instance.tiledRegions).put(filename, region);

         buildAndLoadAtlas(atlas);
      }

      return region;
   }

   public ITiledTextureRegion createTiledRegion(ITextureRegion regions[], String key) {
      ITiledTextureRegion region;

      if (instance.tiledRegions.containsKey(key)) {
         region = instance.tiledRegions.get(key);
      }
      else {
         // Frames are tiled over the texture of the first frame, so an empty array throws. A later
         // call with the same key returns the cached region whatever frames are passed.
         region = new TiledTextureRegion(regions[0].getTexture(), regions);
         ((HashMap) instance.tiledRegions).put(key, region);
      }

      return region;
   }

   /**
    * Null when the name was never cached.
    */
   public static ITextureRegion getRegion(String filename) {
      return instance.regions.get(filename);
   }

   public static ITextureRegion loadRegionFromAssets(BaseGameActivity activity, String resName, boolean compact) {
      ITextureRegion region = getRegion(resName);
      if (region == null) {
         // The path is the factory's asset base path plus resName, and resName includes its
         // extension.
         IBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(activity.getAssets(),
            BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + resName);

         // The atlas is sized exactly to the image and filled at 0,0 without a builder, so no
         // padding is needed.
         BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
            source.getTextureWidth(), source.getTextureHeight(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
         region = BitmapTextureAtlasTextureRegionFactory.createFromSource(textureAtlas, source, 0, 0);
         textureAtlas.load();

         if (!instance.regions.containsKey(resName)) {
            instance.regions.put(resName, region);
         }
      }
      return region;
   }

   public void loadAtlas(BitmapTextureAtlas atlas) {
      atlas.load();
   }

   public void buildAndLoadAtlas(BuildableBitmapTextureAtlas atlas) {
      buildAtlas(atlas);

      atlas.load();
   }

   public ITiledTextureRegion loadTiledRegionFromString(int resId) {
      String data = activity.getString(resId);
      String[] tokens = data.split(",");

      // The resource string is "name,width,height,columns,rows": width and height size the atlas,
      // and the last two split it into tiles. Example: "hero,256,128,4,2" gives 4 columns and 2
      // rows on a 258 by 130 atlas.
      return loadTiledRegion(tokens[0], Integer.parseInt(tokens[3]), Integer.parseInt(tokens[4]),
         Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]));
   }

   public void buildAtlas(BuildableBitmapTextureAtlas atlas) {
      try {
         // The builder arguments are border spacing 0, source spacing 1 and source padding 1. A
         // build failure, such as an image too large for its atlas, is only printed, and
         // buildAndLoadAtlas still loads the atlas.
         atlas

         .build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

}
