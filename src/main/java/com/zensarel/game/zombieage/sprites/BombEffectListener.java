package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Fires 0.5 s after a cloud bomb detonates and only plays its sound. The cloud and its stuns are
 * already running by then.
 */
class BombEffectListener implements IEntityModifier.IEntityModifierListener
{

	final Bomb bomb;

	BombEffectListener(Bomb bomb)
	{
		this.bomb = bomb;
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}

	public void playEffect(IModifier<IEntity> pModifier, IEntity pItem)
	{
		SoundPlayer.getInstance().playSound(25);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		playEffect(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
		onStart(pModifier, pItem);
	}

}
