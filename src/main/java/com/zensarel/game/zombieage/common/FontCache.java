/*
 * Loads AndEngine fonts and keeps the ones built by getFontById and getFontByName in one map. Each
 * font is built from a bitmap font file, a typeface asset or the default bold typeface drawn into
 * a texture, and every font is loaded before it is returned. init must be called before
 * getInstance returns anything but null, and the lookup methods reach the map through that static
 * instance.
 */
package com.zensarel.game.zombieage.common;

import android.graphics.Typeface;

import com.zensarel.game.zombieage.ZombieAgeActivity;

import java.util.HashMap;

import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.ui.activity.BaseGameActivity;

public class FontCache {

    private static FontCache instance;

    private ZombieAgeActivity activity;

    /**
     * getFontById keys this map by String.valueOf(resource id) and getFontByName keys it by asset
     * name; both methods share the one map.
     */
    public HashMap<String, IFont> fonts;//hold all fonts
    
    public static FontCache getInstance() {
        return instance;
    }

    public static FontCache init(ZombieAgeActivity activity) {
        instance = new FontCache(activity);
        return instance;
    }

    public FontCache(ZombieAgeActivity _activity) {
        //fonts is a hashmap which is contain string
        activity =  _activity;
        fonts = new HashMap<String, IFont>();
    }

    public Font createFontFromResource(BaseGameActivity activity, int resourceId, int textureSize, TextureOptions textOptions) {
        String path = activity.getString(resourceId);
        // textureSize is passed in as the font size, while the texture itself is fixed at 512 by
        // 512.
        return createFontFromAsset(activity, path, textureSize, 512, 512, textOptions);
    }

    public Font createFont(BaseGameActivity activity, String path, int textureSize) {
        // Uses the same 512 by 512 texture path with premultiplied-alpha bilinear filtering.
        return createFontWithOptions(activity, path, textureSize, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    }

    /**
     * Fonts built here are loaded (their texture too) but never added to the cache.
     */
    public Font createFontFromAsset(BaseGameActivity activity, String path, int textureSize, int width, int height, TextureOptions textOptions) {
        // The trailing true turns on antialiasing. The -1 is the ARGB colour with every bit set,
        // which is opaque white.
        Font font = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), width, height, textOptions, activity.getAssets(), path, textureSize, true, -1);
        font.load();
        return font;
    }

    public Font createFontWithOptions(BaseGameActivity activity, String path, int textureSize, TextureOptions textOptions) {
        return createFontFromAsset(activity, path, textureSize, 512, 512, textOptions);
    }

    public IFont getFontById(int fontResId) {
        IFont font;

        // A cache hit returns the stored font as it is, since it was already loaded when first
        // built.
        if (instance.fonts.containsKey(String.valueOf(fontResId))) {
            font = instance.fonts.get(String.valueOf(fontResId));
        }
        else {
            String data = activity.getString(fontResId);
            // The resource string is either a single bitmap font asset path or
            // "name,size,textureWidth,textureHeight". Example: "null,24,256,256" draws the default
            // bold typeface at size 24 into a 256 by 256 texture.
            String[] tokens = data.split(",");

            if (tokens.length < 2) {
                font = new BitmapFont(activity.getTextureManager(), activity.getAssets(), tokens[0]);
            }
            else {
                // The literal name null selects the built-in default typeface in bold instead of
                // an asset.
                if (tokens[0].equals("null")) {

                    font = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), Integer.parseInt(tokens[2]), Integer.parseInt(tokens[3]), TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), Integer.parseInt(tokens[1]));
                }
                else {

                    // A leading fonts/ is dropped before the asset lookup, so "fonts/a.ttf" and
                    // "a.ttf" name the same asset.
                    String fontName = tokens[0].startsWith("fonts/") ? tokens[0].substring("fonts/".length()) : tokens[0];
                    font = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), Integer.parseInt(tokens[2]), Integer.parseInt(tokens[3]), activity.getAssets(), fontName, Integer.parseInt(tokens[1]), true, -1);

                }
            }

            // Cached under the id's decimal text first, then loaded.
            instance.fonts.put(String.valueOf(fontResId), font);

            font.load();
        }
        return font;
    }

    public IFont getFontByName(String fontName) {
        IFont font;
        // check if font already existed
        if (instance.fonts.containsKey(fontName)) {
            font = instance.fonts.get(fontName);
        }
        else {
            // get font from asset
            font = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontName, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            font.load();

            instance.fonts.put(fontName, font);
        }
        return font;
    }
}
