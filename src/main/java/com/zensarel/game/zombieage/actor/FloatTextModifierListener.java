/*
 * Spawns a float-text sprite when the modifier it listens to finishes. It takes a sprite from
 * EffectPool, places it relative to the stored start point, and attaches a fade whose
 * FloatTextFadeListener returns it to the pool.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.pool.EffectPool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class FloatTextModifierListener implements IEntityModifier.IEntityModifierListener {
	final PlayerState owner;

	/** posX and posY the float text is placed from */
	private final float startX;
	private final float startY;

	FloatTextModifierListener(PlayerState idleOwner, float x, float y) {
		owner = idleOwner;
		startX = x;
		startY = y;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStart(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		showFloatText(pModifier, pItem);
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	public void showFloatText(IModifier<IEntity> pModifier, IEntity pItem) {
		CollisionSprite fadedText = EffectPool.getInstance().obtainEffect();
		// Centres the sprite on startX, shifts it 15 left, and adds 10 to startY: startX 300 with
		// width 40 gives x = 300 - 20 - 15 = 265.
		fadedText.setPosition(
				startX - fadedText.getWidth() * 0.5f - 15f,
				startY + 10f);
		// Alpha runs from 1 to 0 over 2 seconds. The sprite goes back to the pool only through
		// this modifier's finish callback.
		fadedText.registerEntityModifier(new AlphaModifier(2f, 1f, 0f,
				new FloatTextFadeListener(this)));
	}

}
