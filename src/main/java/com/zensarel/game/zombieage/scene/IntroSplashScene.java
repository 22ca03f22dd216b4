/*
 * Splash scene whose only added behaviour is to switch the owning GameScene to its title state
 * once the splash finishes.
 */
package com.zensarel.game.zombieage.scene;

/**
 * The splash the game starts with (state 11); when it ends the title screen opens.
 */
class IntroSplashScene extends SplashScene {
	final GameScene owner;

	IntroSplashScene(GameScene owner) {
		this.owner = owner;
	}

	@Override
	protected void onSplashEnd() {
		owner.switchScene(GameScene.STATE_TITLE);
	}

}
