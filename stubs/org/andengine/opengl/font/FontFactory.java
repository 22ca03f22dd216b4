// Stand-in for the AndEngine engine API (no GL): makes Typeface fonts (also from asset fonts).
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	private FontFactory() {
	}

	/** A white, antialiased font of pSize pixels with a pTextureWidth x pTextureHeight glyph texture. */
	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions,
			final Typeface pTypeface, final float pSize) {
		return new Font(pFontManager, new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight,
				pTextureOptions), pTypeface, pSize, true, -1);
	}

	/**
	 * A font from the TTF/OTF asset at pAssetPath; a missing asset throws an UncheckedIOException that wraps the
	 * FileNotFoundException.
	 */
	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager, final String pAssetPath,
			final float pSize, final boolean pAntiAlias, final int pColor) {
		return createFromAsset(pFontManager, pTextureManager, pTextureWidth, pTextureHeight, TextureOptions.BILINEAR,
				pAssetManager, pAssetPath, pSize, pAntiAlias, pColor);
	}

	/** The same, with a glyph texture of these options. */
	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		// AndEngine leaves a missing asset to Typeface.createFromAsset, which throws a plain
		// RuntimeException; this stub opens the asset first so the failure comes as an
		// UncheckedIOException.
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			// Opened only to fail early when the asset is missing.
		} catch (final IOException e) {
			throw new UncheckedIOException("Cannot load font asset " + pAssetPath, e);
		}
		return new Font(pFontManager, new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight,
				pTextureOptions), Typeface.createFromAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor);
	}
}
