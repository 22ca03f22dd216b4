// Stand-in for the AndEngine TexturePacker extension API: a region of a texture pack.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
	TexturePackerTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY,
			final float pTextureWidth, final float pTextureHeight) {
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight);
	}

	@Override
	public TexturePackerTextureRegion deepCopy() {
		return new TexturePackerTextureRegion(mTexture, mTextureX, mTextureY, mTextureWidth, mTextureHeight);
	}
}
