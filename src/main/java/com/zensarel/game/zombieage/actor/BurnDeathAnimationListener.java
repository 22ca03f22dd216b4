/*
 * Holds one ZombieActor and acts only through setVelocity and vanish, so it keeps no state of its
 * own between animations.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Stops the zombie when the fatal burn's hit frames start and calls vanish when they end; frame
 * and loop events are ignored.
 */
class BurnDeathAnimationListener implements AnimatedSprite.IAnimationListener {

	final ZombieActor zombie;

	BurnDeathAnimationListener(ZombieActor zombie) {
		this.zombie = zombie;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
		zombie.setVelocity(0, 0);
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
			int pNewFrameIndex) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
			int pInitialLoopCount) {

	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// Called once after the last loop. An animation set to loop forever never reaches here, so
		// that zombie would not vanish.
		zombie.vanish();
	}
}
