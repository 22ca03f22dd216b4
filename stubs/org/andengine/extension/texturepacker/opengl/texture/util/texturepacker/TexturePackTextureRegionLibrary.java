// Stand-in for the AndEngine TexturePacker extension API: a pack's regions by source name and by id (file order).
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
	private final List<TexturePackerTextureRegion> mById = new ArrayList<>();
	private final Map<String, TexturePackerTextureRegion> mBySource = new HashMap<>();

	TexturePackTextureRegionLibrary() {
	}

	/** Adds the next region; its id is its index in file order. */
	void add(final String pSource, final TexturePackerTextureRegion pRegion) {
		mById.add(pRegion);
		mBySource.put(pSource, pRegion);
	}

	/** The region with this source name (e.g. "b_close.png"), or null when the pack has none. */
	public TexturePackerTextureRegion get(final String pSource) {
		return mBySource.get(pSource);
	}

	/** The region with this id, its index in file order (throws when out of range). */
	public TexturePackerTextureRegion get(final int pId) {
		return mById.get(pId);
	}
}
