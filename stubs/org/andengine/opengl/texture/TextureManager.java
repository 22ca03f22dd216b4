// Stand-in for the AndEngine engine API (no GL): where textures are loaded (no GL memory to manage here).
package org.andengine.opengl.texture;

public class TextureManager {

	/**
	 * Does nothing and returns nothing, while AndEngine's queues the texture for loading and
	 * returns a boolean.
	 */
	public void loadTexture(final ITexture pTexture) {
	}
}
