/*
 * Turns the bazooka flag that ZombieAgeActivity sets into one homing rocket. The activity's
 * interval handler calls onResult, which clears the flag, aims at the leftmost living zombie and
 * launches a pooled rocket.
 */
package com.zensarel.game.zombieage;

import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.common.IntervalUpdateHandler;
import com.zensarel.game.zombieage.common.ResultListener;
import com.zensarel.game.zombieage.gameplay.Currency;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;
import com.zensarel.game.zombieage.sprites.HomingRocket;

class RocketLaunchListener implements ResultListener {

	final ZombieAgeActivity activity;

	RocketLaunchListener(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(IntervalUpdateHandler handler) {
		// Does nothing on an interval tick unless the activity's rocketPending is set. One rocket
		// answers it.
		if (activity.rocketPending) {
			activity.rocketPending = false;
			// Starts at screen width, so with no living zombie on screen the particle tracks
			// toward the right edge.
			float x = ZombieAgeActivity.screenWidth;
			// Keeps the smallest x of any living zombie. With zombies at 420, 300 (dead) and 510,
			// the target x is 420.
			for (Zombie z : ZombieManager.getInstance().getActiveZombies()) {
				if (!z.isDead() && z.getX() < x) {
					x = z.getX();
				}
			}

			// Pool 0 must hold HomingRocket instances for this cast to hold; the activity
			// becomes its listener.
			HomingRocket particle = (HomingRocket) ProjectilePoolManager.getInstance()
					.obtainSprite(0);
			particle.setListener(activity);
			particle.setPower(Currency.CASH);
			// The rocket enters from off the left edge, turned 90 degrees, and tracks to the
			// target x at a fixed y of 250.
			particle.setPosition(-100f, 100f);
			particle.setRotation(90);
			particle.startTracking(x, 250f);
		}
	}
}
