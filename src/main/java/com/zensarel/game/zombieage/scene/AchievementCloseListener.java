/*
 * Click listener that forwards every click to the GameScene given at construction, asking it for
 * the base state whatever area was touched.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.ui.TouchButton;

import org.andengine.entity.scene.ITouchArea;

/**
 * The achievement list's close button: back to the base.
 */
class AchievementCloseListener implements TouchButton.ClickListener
{
	final AchievementScene owner;
	/**
	 * The only field onClicked uses; owner is stored but not read here.
	 */
	private final GameScene sceneController;
	
	AchievementCloseListener(AchievementScene owner, GameScene sceneController)
	{
		this.owner = owner;
		this.sceneController = sceneController;
	}
	
	/**
	 * Any click switches the game scene to scene 9.
	 */
	@Override
	public void onClicked(ITouchArea pTouchArea)
	{
		sceneController.switchScene(GameScene.STATE_BASE);
	}

}
