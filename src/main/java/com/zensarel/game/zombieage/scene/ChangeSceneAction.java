package com.zensarel.game.zombieage.scene;

class ChangeSceneAction extends SplashScene {
	final GameScene owner;

	ChangeSceneAction(GameScene owner) {
		this.owner = owner;
	}

	@Override
	protected void onSplashEnd() {
		owner.switchScene(GameScene.STATE_TITLE);
	}

}
