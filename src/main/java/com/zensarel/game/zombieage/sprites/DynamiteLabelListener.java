/*
 * Spawns a fading label from EffectPool when the modifier it is attached to finishes, at a
 * position fixed when the listener is built. The label's AlphaModifier carries a
 * DynamiteLabelRemoveListener, which hands the label back to EffectPool when the fade ends. Each
 * label obtained here is therefore freed by that second listener. The start callback forwards to
 * an empty handleStart.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.pool.EffectPool;
import com.zensarel.game.zombieage.animation.CollisionSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Runs on the dynamite explosion sprite 0.1 s after the blast. It shows a pooled label centred on
 * the blast x, shifted 15 px left and 10 px down, fading over 2 s.
 */
class DynamiteLabelListener implements IEntityModifier.IEntityModifierListener
{

	final Bomb bomb;
	private final float labelX;
	private final float labelY;

	DynamiteLabelListener(Bomb bomb, float labelX, float labelY)
	{
		this.bomb = bomb;
		this.labelX = labelX;
		this.labelY = labelY;
	}

	public void handleStart(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}

	public void showLabel(IModifier<IEntity> pModifier, IEntity pItem)
	{
		CollisionSprite label = EffectPool.getInstance().obtainEffect();
		// With labelX 100 and a 40-wide label, x is 100 - 20 - 15 = 65.
		label.setPosition(labelX - label.getWidth() * 0.5f - 15, labelY + 10f);
		label.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0.0f, new DynamiteLabelRemoveListener(this)));
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		showLabel(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
		handleStart(pModifier, pItem);
	}

}
