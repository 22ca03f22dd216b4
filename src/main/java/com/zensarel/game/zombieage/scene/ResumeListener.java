/*
 * Menu resume button: it restores the difficulty kept in GamePrefs, which NewGameListener caches
 * on each press, and then switches the controller to its base state.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class ResumeListener implements PulseButton.ClickListener {
	final MainMenuScene owner;
	private final GameScene controller;

	ResumeListener(MainMenuScene owner, GameScene controller) {
		this.owner = owner;
		this.controller = controller;
	}

	@Override
	public void onClicked(ITouchArea touchArea) {
		GamePrefs.getInstance().restoreDifficulty();

		controller.switchScene(GameScene.STATE_BASE);
	}
}
