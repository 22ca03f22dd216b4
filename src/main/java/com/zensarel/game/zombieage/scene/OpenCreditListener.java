package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class OpenCreditListener implements PulseButton.ClickListener {
	final MainMenuScene2 mainMenu;

	OpenCreditListener(MainMenuScene2 menu) {
		mainMenu = menu;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Id 13 is the same key showChildScene uses for the credits scene.
		mainMenu.sceneController.switchScene(GameScene.STATE_CREDITS);
	}
}
