/*
 * Returns a floating-text effect to the shared EffectPool once its fade modifier finishes; the
 * start callback does nothing.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.pool.EffectPool;

class FloatTextRecycleListener implements IEntityModifier.IEntityModifierListener {

	final FloatTextSpawnListener owner;

	FloatTextRecycleListener(FloatTextSpawnListener mSprite) {
		owner = mSprite;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		recycleText(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onEntityStart(pModifier, pItem);
	}

	public void onEntityStart(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void recycleText(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast requires the faded entity to be a CollisionSprite, and the effects that
		// FloatTextSpawnListener obtains from the pool are CollisionSprites.
		EffectPool.getInstance().freeEffect((CollisionSprite) pItem);
	}
}
