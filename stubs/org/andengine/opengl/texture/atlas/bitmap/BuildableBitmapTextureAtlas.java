// Stand-in for the AndEngine engine API (no GL): an atlas whose added images are placed by build().
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	/** An added image and the regions cut from it, each at its offset within the image until build() places it. */
	private static final class Entry {
		final IBitmapTextureAtlasSource mSource;
		final ITextureRegion[] mRegions;

		Entry(final IBitmapTextureAtlasSource pSource, final ITextureRegion[] pRegions) {
			mSource = pSource;
			mRegions = pRegions;
		}
	}

	private final List<Entry> mEntries = new ArrayList<>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final BitmapTextureFormat pBitmapTextureFormat) {
		super(pTextureManager, pWidth, pHeight, TextureOptions.BILINEAR);
	}

	/** Used by BitmapTextureAtlasTextureRegionFactory: the regions are at their offsets within the source. */
	void addSource(final IBitmapTextureAtlasSource pSource, final ITextureRegion... pRegions) {
		mEntries.add(new Entry(pSource, pRegions));
	}

	/**
	 * Places every image added since the last build and moves its regions by the image's place.
	 * Throws IllegalStateException when the images do not fit; the regions then keep their sizes.
	 */
	public BuildableBitmapTextureAtlas build(
			final BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) {
		final int[][] sizes = new int[mEntries.size()][];
		for (int i = 0; i < sizes.length; i++) {
			final IBitmapTextureAtlasSource source = mEntries.get(i).mSource;
			sizes[i] = new int[] { source.getTextureWidth(), source.getTextureHeight() };
		}
		final int[][] places = pTextureAtlasBuilder.pack(getWidth(), getHeight(), sizes);
		for (int i = 0; i < places.length; i++) {
			for (final ITextureRegion region : mEntries.get(i).mRegions) {
				region.setTextureX(region.getTextureX() + places[i][0]);
				region.setTextureY(region.getTextureY() + places[i][1]);
			}
		}
		mEntries.clear();
		return this;
	}
}
