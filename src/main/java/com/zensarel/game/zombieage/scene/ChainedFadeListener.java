/*
 * Second step of a fade chain: when the fade-out it listens to ends, it calls hideOverlay on the
 * GameScene held by the parent FadeListener.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ChainedFadeListener implements IEntityModifier.IEntityModifierListener {
    final FadeListener parent;

    ChainedFadeListener(FadeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        parent.owner.hideOverlay();
    }
}
