/*
 * Plain Entity container for sprites: attachSprite and register both add the sprite as a child, so
 * the group moves, hides and draws them along with itself. The constructor keeps none of its
 * arguments.
 */
package com.zensarel.game.zombieage.animation;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The zombie layer's batch of sprites that share the zombie pack's texture. The pools hand each
 * sprite to it once, when they create the sprite, and it holds the sprite as a child from then on.
 * Zombies and effects also attach their parts to it through attachTo.
 */
public class SpriteGroup extends Entity
{
	/**
	 * The texture and the capacity describe the batch for drawing, which this game does not do
	 * itself; the children are the sprites it holds.
	 */
	public SpriteGroup(ITexture texture, int capacity, VertexBufferObjectManager vbo)
	{
		super();
	}

	public void attachSprite(Sprite sprite)
	{
		// AndEngine's Entity refuses a child that already has a parent, so each sprite can be
		// handed over only once.
		attachChild(sprite);
	}

	/**
	 * Same as attachSprite: the pieces are handed over under this name.
	 */
	public void register(Sprite sprite)
	{
		attachChild(sprite);
	}
}
