// Stand-in for the AndEngine engine API (no GL): a Typeface font measured with android.graphics.Paint.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * Measures text with an Android Paint and keeps no per-letter table, while AndEngine's Font packs
 * each letter into its texture on demand.
 */
public class Font implements IFont {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Paint mPaint;

	/** pColor is an ARGB int (-1 = opaque white); the glyph texture is never drawn. */
	Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mPaint = new Paint();
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	/** Descent minus ascent of the Paint; the text size when the Paint reports no metrics. */
	@Override
	public float getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		final float height = metrics.descent - metrics.ascent;
		return height > 0 ? height : mPaint.getTextSize();
	}

	@Override
	public float measureText(final CharSequence pText) {
		return mPaint.measureText(pText, 0, pText.length());
	}

	/** Loads the font texture and registers the font with its FontManager. */
	@Override
	public void load() {
		mTexture.load();
		mFontManager.loadFont(this);
	}
}
