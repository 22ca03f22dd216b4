/*
 * Passes pause-button clicks on to the LifeBar's pause listener, but only while a listener is set
 * and the bar's touchRegistered flag is true.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.entity.scene.ITouchArea;

class PauseButtonTouchListener implements PulseButton.ClickListener
{
	final LifeBar owner;

	PauseButtonTouchListener(LifeBar owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClicked(ITouchArea pItem)
	{
		if (owner.pauseListener != null && owner.touchRegistered)
		{
			owner.pauseListener.onPauseButtonClicked();
		}
	}

}
