package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class CloseListener implements PulseButton.ClickListener {
	final DiaryScene scene;
	private final GameScene sceneController;

	CloseListener(DiaryScene diaryScene, GameScene gameScene) {
		scene = diaryScene;
		sceneController = gameScene;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Switches to scene id 9, the same id BaseCampShopScene switches to after saving.
		sceneController.switchScene(9);
	}
}
