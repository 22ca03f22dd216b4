/*
 * Listens to the thumb's snap-back move that handleTouch starts.
 */
package com.zensarel.game.zombieage.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ThumbMoveListener implements IEntityModifier.IEntityModifierListener {
		final ScrollPanel panel;
		ThumbMoveListener(ScrollPanel panel) {
			this.panel = panel;
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pEntityModifier,
				IEntity pEntity) {
			// Clearing the panel's thumbMove when the move ends leaves cancelMoves nothing stale
			// to unregister.
			panel.thumbMove = null;
		}

	}
