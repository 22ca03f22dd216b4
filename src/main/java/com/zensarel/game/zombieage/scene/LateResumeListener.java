/*
 * Resume click handler for the main menu. It restores the saved difficulty through GamePrefs and
 * then asks the MainMenuScene's controller to switch to the base state.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

/**
 * The main menu's resume button that refreshButtons adds when init ran before any saved game
 * existed; it resumes as ResumeListener does.
 */
class LateResumeListener implements PulseButton.ClickListener {
    final MainMenuScene owner;

    LateResumeListener(MainMenuScene owner) {
        this.owner = owner;
    }
	
	@Override
	public void onClicked(ITouchArea touchArea) {
		// The difficulty is restored before the switch, so it is already in place when the base
		// state starts.
		GamePrefs.getInstance().restoreDifficulty();

		owner.controller.switchScene(GameScene.STATE_BASE);
	}
}
