// Stand-in for the AndEngine engine API (no GL): a PNG asset as an atlas source; its size comes from the PNG header.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
	private static final int IHDR = 0x49484452;

	private final int mWidth;
	private final int mHeight;

	private AssetBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * pAssetPath is the full asset path. A missing or unreadable asset throws an UncheckedIOException that wraps
	 * the IOException (FileNotFoundException for a missing asset).
	 */
	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			return read(pAssetManager, pAssetPath);
		} catch (final IOException e) {
			// AndEngine logs a failed read and still returns a source; this stub throws instead.
			throw new UncheckedIOException("Cannot load image asset " + pAssetPath, e);
		}
	}

	/** Same as create, with the IOException left checked (for loaders that wrap it their own way). */
	public static AssetBitmapTextureAtlasSource read(final AssetManager pAssetManager, final String pAssetPath)
			throws IOException {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final DataInputStream data = new DataInputStream(in);
			// Any other format is refused, while AndEngine reads the bounds of any image Android
			// can decode.
			if (data.readLong() != PNG_SIGNATURE) {
				throw new IOException("Not a PNG image: " + pAssetPath);
			}
			data.readInt(); // length of the IHDR chunk
			if (data.readInt() != IHDR) {
				throw new IOException("PNG without IHDR header: " + pAssetPath);
			}
			final int width = data.readInt();
			final int height = data.readInt();
			return new AssetBitmapTextureAtlasSource(width, height);
		}
	}

	@Override
	public int getTextureWidth() {
		return mWidth;
	}

	@Override
	public int getTextureHeight() {
		return mHeight;
	}
}
