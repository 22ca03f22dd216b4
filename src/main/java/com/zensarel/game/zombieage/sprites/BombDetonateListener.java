/*
 * Delay listener that launch registers. When the delay finishes, it calls detonate on the bomb
 * given at construction; the pItem passed in is ignored. Starting does nothing.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BombDetonateListener implements IEntityModifier.IEntityModifierListener
{

	final Bomb bomb;

	BombDetonateListener(Bomb bomb)
	{
		this.bomb = bomb;
	}

	public void handleStart(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}

	public void handleFinish(IModifier<IEntity> pModifier, IEntity pItem)
	{
		// Detonation runs inside the modifier's finish callback. For kinds 0 and 1 the bomb is
		// released there.
		bomb.detonate();
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		handleFinish(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
		handleStart(pModifier, pItem);
	}

}
