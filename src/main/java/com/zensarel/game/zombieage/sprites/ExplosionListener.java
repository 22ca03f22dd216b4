/*
 * Returns an explosion sprite to the effect pool once its animation sequence ends; ExplosionSprite
 * creates a new one each time it is shown.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.pool.EffectPool;

class ExplosionListener implements SpriteAnimation.AnimationListener
{
	final ExplosionSprite owner;

	ExplosionListener(ExplosionSprite owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSequenceStart(SpriteAnimation pAnimatedSprite)
	{

	}

	@Override
	public void onSequenceEnd(SpriteAnimation pAnimatedSprite)
	{
		// The sprite passed in is the one playing, which is the ExplosionSprite that attached this
		// listener.
		ExplosionSprite sprite = (ExplosionSprite) pAnimatedSprite;
		EffectPool.getInstance().freeSprite(sprite);
	}
}
