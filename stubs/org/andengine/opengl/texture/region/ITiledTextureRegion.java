// Stand-in for the AndEngine engine API (no GL): a region made of tiles; its width and height are one tile's.
package org.andengine.opengl.texture.region;

/**
 * Has no current-tile index, unlike AndEngine's.
 */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);

	@Override
	ITiledTextureRegion deepCopy();
}
