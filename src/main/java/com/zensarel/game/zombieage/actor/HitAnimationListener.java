package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Listener for playAnimation(5): stops movement when the hit frames start. On finish it resumes
 * walking or holds a crawling zombie on tile 10.
 */
final class HitAnimationListener implements AnimatedSprite.IAnimationListener {
    final ZombieActor zombie;

    HitAnimationListener(ZombieActor zombieActor) {
    	zombie = zombieActor;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
    	zombie.setVelocity(0, 0);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		if (!zombie.crawling) {
			zombie.startWalk();
		} else {
			// State is left unchanged here, unlike in AttackEndListener.
			zombie.setCurrentTileIndex(10);
		}
    }
}
