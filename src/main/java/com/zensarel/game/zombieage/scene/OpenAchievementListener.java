package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class OpenAchievementListener implements PulseButton.ClickListener {
	final MainMenuScene2 mainMenu;

	OpenAchievementListener(MainMenuScene2 menu) {
		mainMenu = menu;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Id 12 is the same key showChildScene uses for the achievement scene.
		mainMenu.sceneController.switchScene(GameScene.STATE_ACHIEVEMENTS);
	}
}
