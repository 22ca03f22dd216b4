// Stand-in for the AndEngine engine API (no GL): a texture that can be loaded through its TextureManager.
package org.andengine.opengl.texture;

/**
 * Has only load(), while AndEngine's ITexture also exposes size, binding and unloading.
 */
public interface ITexture {
	/** Hands the texture to its TextureManager (nothing is uploaded: there is no GL). */
	void load();
}
