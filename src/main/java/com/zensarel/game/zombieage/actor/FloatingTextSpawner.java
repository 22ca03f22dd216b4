/*
 * When the modifier it listens to finishes, takes a CollisionSprite from EffectPool, places it
 * near the stored target point and fades it out. FloatingTextRecycleListener then frees the sprite
 * back to the pool.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.pool.EffectPool;

class FloatingTextSpawner implements IEntityModifier.IEntityModifierListener {

	final Zombie walker;
	private final float targetX;
	private final float targetY;

	FloatingTextSpawner(Zombie zombie, float targetX, float targetY) {
		walker = zombie;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		CollisionSprite ct = EffectPool.getInstance().obtainEffect();
		// Centres the sprite on targetX, then shifts it 15 left and 40 up; e.g. width 60 and
		// targetX 200 give x = 200 - 30 - 15 = 155.
		ct.setPosition(targetX - ct.getWidth() * 0.5f - 15, targetY - 40);

		// Alpha goes from 1 to 0 over 2 seconds before the sprite is recycled.
		ct.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0.0f,
				new FloatingTextRecycleListener(this)));
	}
}
