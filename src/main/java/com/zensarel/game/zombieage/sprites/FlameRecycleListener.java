/*
 * Ends each flame from FlameTurret.fire by recycling it in ProjectilePoolManager when its 1.5 s
 * ScaleModifier finishes, the same moment its alpha fade reaches 0. The start callback does
 * nothing.
 */
package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends a flame's life by returning it to ProjectilePoolManager when its scale modifier finishes.
 */
class FlameRecycleListener implements IEntityModifier.IEntityModifierListener
{
	final FlameTurret owner;

	FlameRecycleListener(FlameTurret owner)
	{
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		// pItem is the flame the ScaleModifier was registered on in FlameTurret.fire.
		ProjectilePoolManager.getInstance().recycleSprite((PhysicsAnimatedSprite) pItem);
	}
}
