package com.zensarel.game.zombieage;

import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.common.IntervalUpdateHandler;
import com.zensarel.game.zombieage.common.ResultListener;
import com.zensarel.game.zombieage.gameplay.Currency;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.SpritePoolManager2;
import com.zensarel.game.zombieage.sprites.HomingRocket;

class SpawnEventListener implements ResultListener {

	final ZombieAgeActivity activity;

	SpawnEventListener(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(IntervalUpdateHandler handler) {
		// Does nothing on an interval tick unless the activity's pending flag is set. One rocket
		// answers it.
		if (activity.pending) {
			activity.pending = false;
			// Starts at screen width, so with no living zombie on screen the particle tracks
			// toward the right edge.
			float x = ZombieAgeActivity.screenWidth;
			for (Zombie z : EffectManager.getInstance().getActiveEffects()) {
				if (!z.isDead() && z.getX() < x) {
					x = z.getX();
				}
			}

			// Pool 0 must hold HomingRocket instances for this cast to hold; the activity
			// becomes its listener.
			HomingRocket particle = (HomingRocket) SpritePoolManager2.getInstance()
					.obtainSprite(0);
			particle.setListener(activity);
			particle.setPower(Currency.CASH);
			particle.setPosition(-100f, 100f);
			particle.setRotation(90);
			particle.startTracking(x, 250f);
		}
	}
}
