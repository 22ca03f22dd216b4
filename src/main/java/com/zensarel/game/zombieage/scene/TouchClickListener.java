package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.TouchButton;

import org.andengine.entity.scene.ITouchArea;

class TouchClickListener implements TouchButton.ClickListener
{
	final AchievementScene owner;
	private final GameScene panel;
	
	TouchClickListener(AchievementScene owner, GameScene panel)
	{
		this.owner = owner;
		this.panel = panel;
	}
	
	/**
	 * Any click switches the game scene to scene 9.
	 */
	@Override
	public void onClicked(ITouchArea pTouchArea)
	{
		panel.switchScene(GameScene.STATE_BASE);
	}

}
