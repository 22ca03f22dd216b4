/*
 * Animation listener for a ZombieActor's death clip. It stops the zombie when the clip starts.
 * When the clip ends, it hides the health bar and spawns one of the pooled text entities 0–8
 * halfway up the sprite. It then fades the zombie from opaque to transparent over one second,
 * after which CorpseRecycleListener takes over.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.AnimatedSprite;

final class DeathAnimationListener implements AnimatedSprite.IAnimationListener {

	final ZombieActor zombie;

	DeathAnimationListener(ZombieActor zombieActor) {
		zombie = zombieActor;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoopCount) {
		zombie.setVelocity(0, 0);
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		zombie.healthBar.setVisible(false);
		TextEntityPoolManager.getInstance().obtain(
				MathUtils.random(0, 8)).spawnAt(pAnimatedSprite.getX(), pAnimatedSprite.getY()
				+ zombie.getHeight() * 0.5f);
		zombie.registerEntityModifier(new AlphaModifier(1, 1, 0,
				new CorpseRecycleListener(this)));
	}

}
