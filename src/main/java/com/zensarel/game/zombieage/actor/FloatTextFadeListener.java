/*
 * Returns a faded float-text sprite to EffectPool once the two-second alpha fade from
 * FloatTextModifierListener finishes. The owner reference is stored but never read.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.pool.EffectPool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class FloatTextFadeListener implements IEntityModifier.IEntityModifierListener {
	final FloatTextModifierListener owner;
	FloatTextFadeListener(FloatTextModifierListener ftml) {
		owner = ftml;
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStart(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		recycleFloatText(pModifier, pItem);
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	public void recycleFloatText(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast assumes the item is the CollisionSprite obtained in showFloatText. Registering
		// this listener on another entity type would throw ClassCastException at finish.
		EffectPool.getInstance().freeEffect((CollisionSprite) pItem);
	}
}
