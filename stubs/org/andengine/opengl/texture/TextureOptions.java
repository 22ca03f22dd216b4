// Stand-in for the AndEngine engine API (no GL): texture filtering options, only passed through.
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * These carry no filter, wrap or alpha settings, unlike AndEngine's options.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
