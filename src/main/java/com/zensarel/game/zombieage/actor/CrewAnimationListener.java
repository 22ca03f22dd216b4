package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Clears the zombie's offset when an animation starts and calls finishAnimation when it ends;
 * frame and loop events are ignored.
 */
class CrewAnimationListener implements AnimatedSprite.IAnimationListener {

	final ZombieActor zombie;

	CrewAnimationListener(ZombieActor zombie) {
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
		zombie.vanish();
	}
}
