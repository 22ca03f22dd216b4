/*
 * Listener for the rotation that rotateTo starts. When the rotation begins, it lays the items out
 * again, which also returns the content to topPadding; nothing happens when it ends.
 */
package com.zensarel.game.zombieage.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class LayoutListener implements IEntityModifier.IEntityModifierListener {
		final ScrollPanel panel;
		LayoutListener(ScrollPanel panel) {
			this.panel = panel;
		}
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			panel.layoutItems();
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pEntityModifier,
				IEntity pEntity) {
			
		}
	}
