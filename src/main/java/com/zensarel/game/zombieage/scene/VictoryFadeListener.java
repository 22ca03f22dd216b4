/*
 * Runs when the victory dim fade completes. It reveals the backdrop and each row entity and lets
 * them update again. It then sets animationDone, which VictoryScene.isAnimationDone reports to
 * callers waiting for the results to appear.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class VictoryFadeListener implements IEntityModifier.IEntityModifierListener
{
	final VictoryScene victory;

	VictoryFadeListener(VictoryScene victory)
	{
		this.victory = victory;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		victory.background.setVisible(true);
		victory.background.setIgnoreUpdate(false);

		for (int i = 0; i < victory.rowEntities.length; i++)
		{
			victory.rowEntities[i].setVisible(true);
			victory.rowEntities[i].setIgnoreUpdate(false);
		}

		victory.animationDone = true;
	}
}
