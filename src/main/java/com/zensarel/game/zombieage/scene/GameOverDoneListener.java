/*
 * Sets the game-over scene's animationDone flag through markDone when the modifier it listens to
 * finishes. GameOverScaleListener attaches it to the title's scale sequence, so the flag turns
 * true only after both scale steps end.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class GameOverDoneListener implements IEntityModifier.IEntityModifierListener {
	final GameOverScaleListener parent;

	GameOverDoneListener(GameOverScaleListener parentListener) {
		parent = parentListener;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void markDone(IModifier<IEntity> pModifier, IEntity pItem) {
		parent.gameOver.animationDone = true;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		markDone(pModifier, pItem);
	}
}
