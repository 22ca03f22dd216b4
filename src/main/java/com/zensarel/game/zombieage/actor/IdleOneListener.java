/*
 * Animation listener that, when a sequence ends, makes the owning PlayerState play its idle1
 * sequence with repeat argument -1; sequence start does nothing.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.SpriteAnimation;

class IdleOneListener implements SpriteAnimation.AnimationListener {
	final PlayerState owner;

	IdleOneListener(PlayerState owner) {
		this.owner = owner;
	}

	@Override
	public void onSequenceStart(SpriteAnimation pAnimatedSprite) {
	}

	@Override
	public void onSequenceEnd(SpriteAnimation pAnimatedSprite) {
		owner.playRepeat("idle1", -1);
	}
}
