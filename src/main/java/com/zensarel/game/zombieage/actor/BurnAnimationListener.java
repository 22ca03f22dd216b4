/*
 * Listener for a ZombieActor's burn animation. The zombie stops when the animation starts; when it
 * ends, the first attachment shrinks away while the zombie walks again or, if the hit killed it,
 * plays animation 1.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;

class BurnAnimationListener implements AnimatedSprite.IAnimationListener {

	/**
	 * Also read by ActorFlameRemoveListener, which clears attachments[0] through this field.
	 */
	final ZombieActor zombie;

	BurnAnimationListener(ZombieActor zombie) {
		this.zombie = zombie;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
		// Zeroed so the zombie holds its spot during the burn frames.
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
		// Shrinks the first effect from scale 3 to 0 over 0.3 s; ActorFlameRemoveListener then
		// recycles it.
		if (zombie.attachments[0] != null) {
			zombie.attachments[0].registerEntityModifier(new ScaleModifier(
					0.3f, 3f, 0f, new ActorFlameRemoveListener(this)));
		}

		// Walks again if the zombie is still alive, otherwise plays the death frames.
		if (!zombie.dead) {
			zombie.startWalk();
		} else {
			zombie.playAnimation(1);
		}
	}

}
