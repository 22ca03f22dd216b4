/*
 * Drives the middle of the game-over animation from the overlay's fade. When the fade starts, it
 * schedules one delayed BloodSplatListener for each blood sprite; when the fade ends, it shows the
 * title and plays a two-step scale sequence whose end is reported to GameOverDoneListener.
 */
package com.zensarel.game.zombieage.scene;

import com.badlogic.gdx.math.MathUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

class GameOverScaleListener implements IEntityModifier.IEntityModifierListener {
	final GameOverScene gameOver;

	GameOverScaleListener(GameOverScene gameOverScene) {
		gameOver = gameOverScene;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		scheduleBloodSplats(pModifier, pItem);
	}

	public void scheduleBloodSplats(IModifier<IEntity> pModifier, IEntity pItem) {
		for (int i = 0; i < gameOver.bloodSprites.length; i++) {
			// The delays sit on the scene itself and last 0.5 to 1 s each, so the splats appear
			// during the 1.5 s fade, and the scene's reset clears any that are still pending.
			gameOver.registerEntityModifier(new DelayModifier(MathUtils.random(
					0.5f, 1), new BloodSplatListener(this, i)));
		}
	}

	public void animateGameOver(IModifier<IEntity> pModifier, IEntity pItem) {
		gameOver.gameOverSprite.setVisible(true);
		gameOver.gameOverSprite.setIgnoreUpdate(false);
		// Overshoots to 1.75 in 0.8 s, then settles back to 1.25 in 0.2 s, one second in all.
		ScaleModifier sp1 = new ScaleModifier(0.8f, .5f, 1.75f);
		ScaleModifier sp2 = new ScaleModifier(0.2f, 1.75f, 1.25f);
		SequenceEntityModifier seq = new SequenceEntityModifier(
				new GameOverDoneListener(this), sp1, sp2);
		gameOver.gameOverSprite.registerEntityModifier(seq);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		animateGameOver(pModifier, pItem);
	}
}
