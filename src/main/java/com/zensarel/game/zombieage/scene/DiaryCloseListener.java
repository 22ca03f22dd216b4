/*
 * Close-button handler for the diary: any click, whichever touch area fires it, hands control to
 * the GameScene to switch to the base state, and the stored diary reference is not read.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

/**
 * The diary's close button: back to the base.
 */
class DiaryCloseListener implements PulseButton.ClickListener {
	final DiaryScene scene;
	private final GameScene sceneController;

	DiaryCloseListener(DiaryScene diaryScene, GameScene gameScene) {
		scene = diaryScene;
		sceneController = gameScene;
	}

	@Override
	public void onClicked(ITouchArea pButton) {
		// Switches to scene id 9, the same id BaseCampShopScene switches to after saving.
		sceneController.switchScene(GameScene.STATE_BASE);
	}
}
