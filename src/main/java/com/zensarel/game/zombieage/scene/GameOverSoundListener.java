/*
 * Modifier listener that plays sound 13 through the SoundPlayer singleton when its modifier
 * finishes, and does nothing when the modifier starts. The finish callback forwards to playSound,
 * which ignores both arguments, so it can also be called directly.
 */
package com.zensarel.game.zombieage.scene;

import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Plays sound 13 once the 1-second delay from show() ends, while the overlay fade is still
 * running.
 */
class GameOverSoundListener implements IEntityModifier.IEntityModifierListener {
	/**
	 * Game over scene that created the listener; it is stored but not read here.
	 */
	final GameOverScene gameOver;

	GameOverSoundListener(GameOverScene gameOverScene) {
		gameOver = gameOverScene;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void playSound(IModifier<IEntity> pModifier, IEntity pItem) {
		SoundPlayer.getInstance().playSound(13);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		playSound(pModifier, pItem);
	}
}
