/*
 * When the modifier it listens to finishes, it takes an effect from EffectPool and places it at an
 * offset from the stored spawn point. It then fades the effect out over two seconds, after which
 * FloatTextRecycleListener returns it to the pool.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.pool.EffectPool;

class FloatTextSpawnListener implements IEntityModifier.IEntityModifierListener {

	final HomingRocket owner;

	/**
	 * The X position where the triggering entity produced an effect.
	 */
	private final float spawnX;
	/**
	 * The Y position where the triggering entity produced an effect.
	 */
	private final float spawnY;

	FloatTextSpawnListener(HomingRocket mSprite, float mSpawnX,
			float mSpawnY) {
		owner = mSprite;
		spawnX = mSpawnX;
		spawnY = mSpawnY;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		showFloatingText(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onEntityStart(pModifier, pItem);
	}

	public void onEntityStart(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void showFloatingText(IModifier<IEntity> pModifier, IEntity pItem) {
		CollisionSprite floatText = EffectPool.getInstance().obtainEffect();
		// Centres the effect on spawnX, shifts it 15 left and adds 10 to spawnY; e.g. width 60 at
		// spawn (200, 100) gives (155, 110).
		floatText.setPosition(
				spawnX - floatText.getWidth() * 0.5f - 15.0f,
				spawnY + 10.0f);
		floatText.registerEntityModifier(new AlphaModifier(2.0f, 1.0f, 0.0f, new FloatTextRecycleListener(this)));
	}
}
