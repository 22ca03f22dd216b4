// Stand-in for the AndEngine engine API (no GL): a font's metrics (Text measures itself with them).
package org.andengine.opengl.font;

/**
 * Unlike AndEngine's IFont, it offers measureText and has no per-letter lookup.
 */
public interface IFont {
	float getLineHeight();

	/** Width of the text on one line, in pixels. */
	float measureText(CharSequence pText);

	/** Loads the font's texture(s) through the TextureManager. */
	void load();
}
