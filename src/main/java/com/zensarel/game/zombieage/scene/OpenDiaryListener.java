package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class OpenDiaryListener implements PulseButton.ClickListener {
	final MainMenuScene2 mainMenu;

	OpenDiaryListener(MainMenuScene2 menu) {
		mainMenu = menu;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Id 14 is the key showChildScene uses to refresh and then show the diary.
		mainMenu.sceneController.switchScene(GameScene.STATE_DIARY);
	}
}
