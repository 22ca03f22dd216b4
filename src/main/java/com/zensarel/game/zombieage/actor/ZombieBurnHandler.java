/*
 * Drives a Zombie through its burn animation: the zombie halts when the sequence starts, and when
 * it ends the first flame shrinks away and the zombie goes back to idling, walking or running.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.modifier.ScaleModifier;

import com.zensarel.game.zombieage.animation.SpriteAnimation;

class ZombieBurnHandler implements SpriteAnimation.AnimationListener {

	final Zombie walker;

	ZombieBurnHandler(Zombie zombie) {
		walker = zombie;
	}

	@Override
	public void onSequenceStart(SpriteAnimation mSprite) {
		// Holds the zombie still for the whole burn sequence.
		walker.setVelocity(0, 0);
	}

	@Override
	public void onSequenceEnd(SpriteAnimation mSprite) {

		// Shrinks flames[0] from 1.0 to 0.5 over 0.3 s. Its listener then recycles the flame and
		// empties the slot, so the slot may already be null.
		if (walker.flames[0] != null) {
			walker.flames[0].registerEntityModifier(new ScaleModifier(0.3f,
					1.0f, 0.5f, new BurnFlameRemoveListener(this)));
		}

		// Same movement choice as ZombieWalkHandler. Keep the two in step.
		if (walker.pauseTimer > 0) {
			walker.setVelocity(0, 0);
			walker.idle();
		} else if (!walker.reachedTarget) {
			// Type 6 runs at speed × speedFactor only when speedFactor differs from 1; every other
			// type walks at plain speed.
			if (walker.stats.getId() != 6 || walker.speedFactor == 1.0f) {
				walker.setVelocity(walker.speed, 0);
				walker.walk();
			} else {
				walker.setVelocity(walker.speed*walker.speedFactor, 0);
				walker.run();
			}
		} else {
			// A zombie that has reached its target idles in place.
			walker.idle();
		}
	}
}
