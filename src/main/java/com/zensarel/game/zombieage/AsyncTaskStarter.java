/*
 * Runnable that, when run, replaces the activity's shared static loadingRunner with a new
 * TaskBatchRunner and submits the one wrapped LifecycleStep to it as a single-element batch.
 */
package com.zensarel.game.zombieage;

import com.zensarel.game.zombieage.common.LifecycleStep;
import com.zensarel.game.zombieage.common.TaskBatchRunner;

class AsyncTaskStarter implements Runnable {

	final ZombieAgeActivity activity;
	private final LifecycleStep task;

	AsyncTaskStarter(ZombieAgeActivity activity, LifecycleStep task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		ZombieAgeActivity.loadingRunner = new TaskBatchRunner();
		ZombieAgeActivity.loadingRunner.execute(new LifecycleStep[] { task });
	}
}
