// Stand-in for the AndEngine engine API (no GL): an image that can be placed in a bitmap texture atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

/**
 * Gives only the size, while AndEngine's source also has its place in the atlas and loads its
 * bitmap.
 */
public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
