/*
 * Immutable record of one part's transform in one animation frame; every field is final and set
 * once by the constructor, so a frame never changes after it is built and can be read by many
 * sprites.
 */
package com.zensarel.game.zombieage.animation;

/**
 * One part's place in one frame of an AnimationData sequence: which part, its offset, rotation,
 * scale and alpha. SpriteAnimation.applyPartState reads the fields.
 */
public class AnimationFrame
{
	public final int partIndex;
	public final float x;
	public final float y;
	public final float rotation;
	public final float scaleX;
	public final float scaleY;
	public final float alpha;

	/**
	 * The seventh value of a slot is the part's alpha; it defaults to 1.
	 */
	public AnimationFrame(int partIndex, float x, float y, float rotation, float scaleX, float scaleY, float alpha)
	{
		this.partIndex = partIndex;
		this.x = x;
		this.y = y;
		this.rotation = rotation;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.alpha = alpha;
	}
}
