/*
 * LifecycleStep that builds the game scene in prepare unless the shared loadingRunner reports
 * cancellation, then shows the scene's title prompt in complete, which does not check
 * cancellation.
 */
package com.zensarel.game.zombieage;

import com.zensarel.game.zombieage.common.LifecycleStep;

class LoadCallbackListener implements LifecycleStep {

	final ZombieAgeActivity activity;

	LoadCallbackListener(ZombieAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void prepare() {
		// Skipped once the shared loadingRunner reports cancellation.
		if (!ZombieAgeActivity.loadingRunner.isCancelled()) {
			activity.buildGameScene();
		}
	}

	@Override
	public void complete() {
		activity.gameScene.getTitlePrompt().setShown(true);
	}
}
