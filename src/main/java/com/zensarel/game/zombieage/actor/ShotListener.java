/*
 * Attack-clip listener for CannonSprite: damage lands on one frame change rather than at the
 * start, and the cannon begins its crawl when the clip ends.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.AnimatedSprite;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.EffectManager;

class ShotListener implements AnimatedSprite.IAnimationListener {
	final CannonSprite cannon;

	ShotListener(CannonSprite cannon) {
		this.cannon = cannon;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
			int pNewFrameIndex) {
		// Sequence position 3 of the attack clip applies one rolled damage to the fence. It also
		// places pooled effect 9 at the cannon's position offset by (−20, +20). No other frame
		// does anything.
		if (pNewFrameIndex == 3) {
			// update energy
			GameData.getInstance().getFenceHealth().damage(cannon.stats.rollDamage());

			EffectManager.getInstance().obtain(9).setPosition(
					cannon.getX() - 20f,
					cannon.getY() + 20f);
		}
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
			int pInitialLoopCount) {

	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		cannon.startCrawl();
	}
}
