/*
 * On each result from the IntervalUpdateHandler that ZombieActor.leap registers, calls spawnRandom
 * on the stored zombie.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.common.IntervalUpdateHandler;
import com.zensarel.game.zombieage.common.ResultListener;

final class SpawnTimerListener implements ResultListener {
	final ZombieActor zombie;

	SpawnTimerListener(ZombieActor zombieActor2) {
		zombie = zombieActor2;
	}

	@Override
	public void onResult(IntervalUpdateHandler handler) {
		zombie.spawnRandom();
	}
}
