/*
 * Animation listener that hands a sprite back to its EffectManager once its animation finishes;
 * the start, frame-change and loop-finished callbacks do nothing.
 */
package com.zensarel.game.zombieage.pool;

import org.andengine.entity.sprite.AnimatedSprite;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;

class RecycleOnFinishListener implements AnimatedSprite.IAnimationListener
{
	final EffectManager owner;

	RecycleOnFinishListener(final EffectManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoopCount)
	{
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex)
	{
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount)
	{
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
	{
		// The cast needs the listener to be set only on PhysicsAnimatedSprite instances; any other
		// AnimatedSprite would throw ClassCastException here.
		owner.recycle((PhysicsAnimatedSprite) pAnimatedSprite);
	}

}
