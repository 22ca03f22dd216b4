package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.EffectManager;

import org.andengine.entity.sprite.AnimatedSprite;

final class AttackAnimationListener implements AnimatedSprite.IAnimationListener {
	final ZombieActor zombie;

	AttackAnimationListener(ZombieActor zombieActor) {
		zombie = zombieActor;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoopCount) {
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {
		// Index 3 appears once in the six-frame attack sequence, so energy and effect 9 fire once per
		// play.
		if (pNewFrameIndex == 3) {
			// The fence loses energy equal to the zombie's rolled damage.
			GameData.getInstance().getFenceHealth().damage(zombie.stats.rollDamage());
			EffectManager.getInstance().obtain(9)
					.setPosition(zombie.getX() - 20, zombie.getY() + 20);
		}
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
	}

}
