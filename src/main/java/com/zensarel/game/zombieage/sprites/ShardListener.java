package com.zensarel.game.zombieage.sprites;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends a shard's life by returning it to ProjectilePoolManager when its scale modifier finishes.
 */
class ShardListener implements IEntityModifier.IEntityModifierListener
{
	final ShardBurst owner;

	ShardListener(ShardBurst owner)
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
		// pItem is the shard the ScaleModifier was registered on in ShardBurst.fire.
		ProjectilePoolManager.getInstance().recycleSprite((PhysicsAnimatedSprite) pItem);
	}
}
