/*
 * Closes the loop opened by MolotovLabelListener. When a label's fade finishes, the faded sprite
 * passed in as pItem goes back to EffectPool. The start event does nothing, and owner is only
 * stored.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.pool.EffectPool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Frees the label once its 2 s fade ends. pItem is the faded label, so the cast holds only while
 * this is attached to a CollisionSprite.
 */
class MolotovLabelRemoveListener implements IEntityModifier.IEntityModifierListener
{

	final MolotovLabelListener owner;

	MolotovLabelRemoveListener(MolotovLabelListener owner)
	{
		this.owner = owner;
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}

	public void removeLabel(IModifier<IEntity> pModifier, IEntity pItem)
	{
		// The sprite is returned once per finished fade, which pairs each obtainEffect in
		// showLabel with one freeEffect here.
		EffectPool.getInstance().freeEffect((CollisionSprite) pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		removeLabel(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
		onStart(pModifier, pItem);
	}

}
