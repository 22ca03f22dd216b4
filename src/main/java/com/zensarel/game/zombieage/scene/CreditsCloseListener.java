/*
 * Close-button handler for the credits screen; every click, whichever touch area fired it, is
 * handed to the shared GameScene to switch to the base state.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

/**
 * The credits' close button: back to the base.
 */
class CreditsCloseListener implements PulseButton.ClickListener
{

	final CreditsScene owner;
	private final GameScene sceneController;

	CreditsCloseListener(CreditsScene creditsScene, GameScene gameScene)
	{
		owner = creditsScene;
		sceneController = gameScene;
	}

	@Override
	public void onClicked(ITouchArea pButtonSprite)
	{
		// Every click asks the game scene to switch to scene index 9.
		sceneController.switchScene(GameScene.STATE_BASE);
	}

}
