/*
 * Listens to the content move that a fling starts. When that move ends, it clears the panel's
 * contentMove, reached through the gesture handler's setup, so cancelMoves has no finished move to
 * unregister.
 */
package com.zensarel.game.zombieage.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FlingContentListener implements IEntityModifier.IEntityModifierListener {
		
		final GestureHandler handler;
		FlingContentListener(GestureHandler handler) {
			this.handler = handler;

		}
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pEntityModifier,
				IEntity pEntity) {
			handler.setup.panel.contentMove = null;
		}

	}
