// Stand-in for the AndEngine TexturePacker extension API: a pack's regions by source name.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
	private final Map<String, TexturePackerTextureRegion> mBySource = new HashMap<>();

	TexturePackTextureRegionLibrary() {
	}

	void add(final String pSource, final TexturePackerTextureRegion pRegion) {
		mBySource.put(pSource, pRegion);
	}

	/** The region with this source name (e.g. "b_close.png"), or null when the pack has none. */
	public TexturePackerTextureRegion get(final String pSource) {
		return mBySource.get(pSource);
	}
}
