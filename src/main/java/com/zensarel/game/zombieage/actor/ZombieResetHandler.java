package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.SpriteAnimation;

class ZombieResetHandler implements SpriteAnimation.AnimationListener {

	final Zombie walker;
	private final float targetX;
	private final float targetY;

	ZombieResetHandler(Zombie zombie, float targetX, float targetY) {
		walker = zombie;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	@Override
	public void onSequenceStart(SpriteAnimation mSprite) {
		// Moves to the target as the sequence starts.
		walker.setPosition(targetX, targetY);
	}

	@Override
	public void onSequenceEnd(SpriteAnimation mSprite) {
		// dead stays true until the sequence ends. Then the speed becomes the negation of the
		// configured speed.
		walker.dead = false;
		walker.setSpeed(-walker.getData().computeWalkSpeed());
	}
}
