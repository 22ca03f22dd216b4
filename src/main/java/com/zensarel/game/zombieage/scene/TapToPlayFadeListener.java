/*
 * Ends a TapToPlayScene's fade-in by calling the owner's onFinished, after which GestureHandler
 * accepts taps. It is the fade counterpart of what prepare does at once when fadeIn is false.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class TapToPlayFadeListener implements IEntityModifier.IEntityModifierListener
{

	final TapToPlayScene owner;

	TapToPlayFadeListener(TapToPlayScene tapToPlayScene)
	{
		owner = tapToPlayScene;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem)
	{
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem)
	{
		// When the overlay's modifier ends, the overlay is hidden and stops updating before the
		// owner scene is told it has finished.
		owner.overlay.setVisible(false);
		owner.overlay.setIgnoreUpdate(true);
		owner.onFinished();
	}

}
