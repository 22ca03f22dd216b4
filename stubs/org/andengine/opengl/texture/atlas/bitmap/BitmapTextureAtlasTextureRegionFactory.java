// Stand-in for the AndEngine engine API (no GL): makes regions from PNG assets under a static asset base path.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Asset paths are the base path + the given path, opened with the Context's AssetManager; a missing asset throws
 * an UncheckedIOException that wraps the FileNotFoundException. Sizes come from the PNG header.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** pAssetBasePath is "" or ends with '/', e.g. "gfx/". */
	public static void setAssetBasePath(final String pAssetBasePath) {
		if (!pAssetBasePath.isEmpty() && !pAssetBasePath.endsWith("/")) {
			throw new IllegalArgumentException("The asset base path must be empty or end with '/': " + pAssetBasePath);
		}
		sAssetBasePath = pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	/** Places the image at pTextureX, pTextureY; it must fit within the atlas. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		// Only PNG assets work here, since the size is read from the PNG header; AndEngine decodes
		// the bounds with Android's bitmap loader, so other formats load too.
		return createFromSource(pBitmapTextureAtlas, openAsset(pContext, pAssetPath), pTextureX, pTextureY);
	}

	/** Places the source at pTextureX, pTextureY; it must fit within the atlas. */
	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		final int width = pSource.getTextureWidth();
		final int height = pSource.getTextureHeight();
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + width > pBitmapTextureAtlas.getWidth()
				|| pTextureY + height > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException("A " + width + "x" + height + " image at " + pTextureX + "," + pTextureY
					+ " does not fit into the " + pBitmapTextureAtlas.getWidth() + "x" + pBitmapTextureAtlas.getHeight()
					+ " atlas");
		}
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, width, height);
	}

	/** A region of the image's size at 0,0 in the atlas. */
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath) {
		final IBitmapTextureAtlasSource source = openAsset(pContext, pAssetPath);
		// Every region of a buildable atlas stays at 0,0 here, so regions overlap; AndEngine's
		// build() moves each region to a free place in the atlas.
		return new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, source.getTextureWidth(),
				source.getTextureHeight());
	}

	/**
	 * The image cut into pTileColumns x pTileRows tiles of equal size, numbered row by row from the top left, each
	 * at its place within the image.
	 */
	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final IBitmapTextureAtlasSource source = openAsset(pContext, pAssetPath);
		final int tileWidth = source.getTextureWidth() / pTileColumns;
		final int tileHeight = source.getTextureHeight() / pTileRows;
		final ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				// Tile places stay relative to 0,0, because build() never shifts them here.
				tiles[row * pTileColumns + column] = new TextureRegion(pBuildableBitmapTextureAtlas, column * tileWidth,
						row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(pBuildableBitmapTextureAtlas, tiles);
	}

	private static IBitmapTextureAtlasSource openAsset(final Context pContext, final String pAssetPath) {
		return AssetBitmapTextureAtlasSource.create(pContext.getAssets(), sAssetBasePath + pAssetPath);
	}
}
