/*
 * Shows one blood splat of the game-over screen when the delay it listens to finishes.
 * onModifierFinished passes to showBloodSplat, which unhides the sprite at index in the scene held
 * by the parent listener, lets it update, grows it with a random scale and turns it to a random
 * angle.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.math.MathUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.IModifier;

class BloodSplatListener implements IEntityModifier.IEntityModifierListener {
	final GameOverScaleListener parent;
	private final int index;

	BloodSplatListener(GameOverScaleListener parentListener, int i) {
		parent = parentListener;
		index = i;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void showBloodSplat(IModifier<IEntity> pModifier, IEntity pItem) {
		parent.gameOver.bloodSprites[index].setVisible(true);
		// The scene's reset leaves blood sprites ignoring updates, and without this the scale
		// modifier registered below would not advance.
		parent.gameOver.bloodSprites[index].setIgnoreUpdate(false);
		// Duration, start scale and end scale are each drawn separately, for example 0.5 s growing
		// from 0.4 to 1.5.
		ScaleModifier sp = new ScaleModifier(MathUtils.random(.25f, .75f),
				MathUtils.random(0.3f, 0.5f), MathUtils.random(1f, 2f));
		parent.gameOver.bloodSprites[index].registerEntityModifier(sp);
		parent.gameOver.bloodSprites[index].setRotation(MathUtils.random(0, 360));
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		showBloodSplat(pModifier, pItem);
	}
}
