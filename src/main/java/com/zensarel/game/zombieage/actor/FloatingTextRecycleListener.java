/*
 * Returns a CollisionSprite to EffectPool once the entity modifier it listens to finishes. This
 * closes the obtain-and-free cycle that FloatingTextSpawner opens when it starts a fade on a
 * pooled sprite.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.pool.EffectPool;

class FloatingTextRecycleListener implements IEntityModifier.IEntityModifierListener {

	final FloatingTextSpawner owner;

	FloatingTextRecycleListener(FloatingTextSpawner textSpawner) {
		owner = textSpawner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast assumes the modifier runs on a CollisionSprite taken from EffectPool. Any other
		// entity would throw ClassCastException here.
		EffectPool.getInstance().freeEffect((CollisionSprite) pItem);
	}
}
