package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.PulseButton;

import org.andengine.entity.scene.ITouchArea;

class TouchCallback implements PulseButton.ClickListener
{

	final CreditsScene owner;
	private final GameScene panel;

	TouchCallback(CreditsScene creditsScene, GameScene gameScene)
	{
		owner = creditsScene;
		panel = gameScene;
	}

	@Override
	public void onClicked(ITouchArea pButtonSprite)
	{
		// Every click asks the game scene to switch to scene index 9.
		panel.switchScene(GameScene.STATE_BASE);
	}

}
