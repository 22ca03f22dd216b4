// Stand-in for the AndEngine engine API (no GL): keeps the set of loaded textures.
package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> mLoadedTextures = new LinkedHashSet<>();

	public TextureManager() {
	}

	public synchronized void loadTexture(final ITexture pTexture) {
		mLoadedTextures.add(pTexture);
	}

	public synchronized boolean isTextureLoaded(final ITexture pTexture) {
		return mLoadedTextures.contains(pTexture);
	}
}
