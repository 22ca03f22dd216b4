/*
 * Death-clip listener for CannonSprite. It zeroes the cannon's velocity when the clip starts. When
 * the clip finishes, it hides the health bar and spawns a random pooled text entity (index 0–8) at
 * half the sprite's height. It then fades the cannon out over one second, and EffectEndListener
 * releases it to the pool at the end of the fade.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;

class ExplosionListener implements AnimatedSprite.IAnimationListener {

	final CannonSprite cannon;

	ExplosionListener(CannonSprite cannon) {
		this.cannon = cannon;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
		cannon.setVelocity(0, 0);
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
		cannon.healthBar.setVisible(false);
		TextEntityPoolManager.getInstance()
				.obtain(MathUtils.random(0, 8))
				.spawnAt(pAnimatedSprite.getX(),
						pAnimatedSprite.getY() + pAnimatedSprite.getHeight() * 0.5f);
		cannon.registerEntityModifier(new AlphaModifier(1f, 1f, 0f, new EffectEndListener(this)));
	}

}
