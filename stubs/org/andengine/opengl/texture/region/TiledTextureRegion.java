// Stand-in for the AndEngine engine API (no GL): tiles of one texture; the plain region members act on tile 0.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	/** The tiles are the given regions, in order (an empty list throws). */
	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		if (pTextureRegions.length == 0) {
			throw new IllegalArgumentException("A tiled region needs at least one tile");
		}
		mTexture = pTexture;
		mTextureRegions = pTextureRegions.clone();
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	@Override
	public float getWidth() {
		// Always tile 0, while AndEngine answers for the current tile, which setCurrentTileIndex
		// changes.
		return mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getTextureX() {
		return mTextureRegions[0].getTextureX();
	}

	@Override
	public float getTextureY() {
		return mTextureRegions[0].getTextureY();
	}

	@Override
	public void setTextureX(final float pTextureX) {
		mTextureRegions[0].setTextureX(pTextureX);
	}

	@Override
	public void setTextureY(final float pTextureY) {
		mTextureRegions[0].setTextureY(pTextureY);
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		mTextureRegions[0].setTextureWidth(pTextureWidth);
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		mTextureRegions[0].setTextureHeight(pTextureHeight);
	}

	@Override
	public boolean isRotated() {
		return mTextureRegions[0].isRotated();
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final ITextureRegion[] copies = new ITextureRegion[mTextureRegions.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = mTextureRegions[i].deepCopy();
		}
		return new TiledTextureRegion(mTexture, copies);
	}
}
