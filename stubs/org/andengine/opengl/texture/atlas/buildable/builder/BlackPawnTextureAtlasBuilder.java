// Stand-in for the AndEngine engine API (no GL): the builder handed to an atlas's build(); it places nothing.
package org.andengine.opengl.texture.atlas.buildable.builder;

/** S and A (source and atlas types) only name what the builder is used with. */
public class BlackPawnTextureAtlasBuilder<S, A> {
	/**
	 * All three spacings are ignored.
	 */
	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
	}
}
