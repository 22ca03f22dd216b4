/*
 * Pooled explosion animation that plays itself whenever it is made visible and, through
 * ExplosionListener, frees itself to the effect pool when the sequence ends.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.animation.SpriteSheetData;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ExplosionSprite extends SpriteAnimation
{

	public ExplosionSprite(SpriteSheetData pSpriteSheetData, TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pSpriteSheetData, pTexturePackTextureRegionLibrary, pVertexBufferObjectManager);
	}

	@Override
	public void setVisible(boolean pVisible)
	{
		super.setVisible(pVisible);
		if (pVisible)
		{
			// Showing the sprite is what starts the explosion, so code that shows it needs no
			// separate play call; hiding it starts nothing.
			playRepeatWithListener("explosion", 0, new ExplosionListener(this));
		}
	}

	@Override
	public void setZIndex(int pZIndex)
	{
		super.setZIndex(pZIndex);
		// Re-sorts the siblings so the new z-index takes effect at once; the sprite must already
		// have a parent.
		getParentEntity().sortChildren();
	}

}
