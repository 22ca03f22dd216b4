package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class OpenOptionsListener implements PulseButton.ClickListener {
	final MainMenuScene2 mainMenu;

	OpenOptionsListener(MainMenuScene2 menu) {
		mainMenu = menu;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Attaches the settings scene directly as a child, without going through switchScene. The
		// menu stays drawn behind it, and state 7 is set only after refresh.
		mainMenu.setChildScene(mainMenu.sceneController.getSettingsScene(),
				false, true, true);
		mainMenu.sceneController.getSettingsScene().refresh(false);
		mainMenu.sceneController.setCurrentState(GameScene.STATE_SETTINGS);
	}
}
