/*
 * Modifier listener that returns a CannonSprite to the EntityPoolManager when the fade started by
 * ExplosionListener ends. The start callback does nothing and the stored explosion reference is
 * not read.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import com.zensarel.game.zombieage.pool.EntityPoolManager;

class EffectEndListener implements IEntityModifier.IEntityModifierListener {

	final ExplosionListener explosion;

	EffectEndListener(ExplosionListener explosion) {
		this.explosion = explosion;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
		onStart(modifier, entity);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		onEnd(modifier, entity);
	}

	/*
	 * Private methods
	 */
	private void onStart(IModifier<IEntity> modifier, IEntity entity) {
	}

	private void onEnd(IModifier<IEntity> modifier, IEntity entity) {
		// The cast requires the modified entity to be a CannonSprite; any other entity throws
		// ClassCastException.
		EntityPoolManager.getInstance().release((CannonSprite) entity);

	}
}
