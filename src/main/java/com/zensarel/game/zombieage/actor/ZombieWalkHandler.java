/*
 * Sets a zombie's next state after each walk sequence. It idles while paused or once at its
 * target, and otherwise keeps moving.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.SpriteAnimation;

class ZombieWalkHandler implements SpriteAnimation.AnimationListener {

	final Zombie walker;

	ZombieWalkHandler(Zombie zombie) {
		walker = zombie;
	}

	@Override
	public void onSequenceStart(SpriteAnimation mSprite) {
		walker.setVelocity(0, 0);
	}

	@Override
	public void onSequenceEnd(SpriteAnimation mSprite) {
		if (walker.pauseTimer > 0) {
			walker.setVelocity(0, 0);
			walker.idle();
		} else if (!walker.reachedTarget) {
			// Type 6 runs only with the speedFactor left by ZombieWalkEndHandler. A factor of
			// exactly 1.0 means a normal walk.
			if (walker.stats.getId() != 6
					|| walker.speedFactor == 1.0f) {
				walker.setVelocity(walker.speed, 0);
				walker.walk();
			} else {
				walker.setVelocity(walker.speed * walker.speedFactor, 0);
				walker.run();
			}
		} else {
			walker.idle();
		}
	}
}
