/*
 * When the sequence it listens to ends, starts "idle2" on the owning PlayerState through
 * playRepeat with a count of -1.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.SpriteAnimation;

final class IdleTwoListener2 implements SpriteAnimation.AnimationListener {
	final PlayerState owner;

	IdleTwoListener2(PlayerState idleOwner) {
		owner = idleOwner;
	}

	@Override
	public void onSequenceStart(SpriteAnimation paramSpriteAnimation) {

	}

	@Override
	public void onSequenceEnd(SpriteAnimation paramSpriteAnimation) {
		owner.playRepeat("idle2", -1);
	}
}
