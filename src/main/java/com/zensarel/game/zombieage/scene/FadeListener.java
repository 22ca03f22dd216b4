/*
 * First step of a fade chain: when the modifier it listens to ends, it starts a 2-second fade from
 * opaque to clear on the same entity. ChainedFadeListener then hides the overlay.
 */
package com.zensarel.game.zombieage.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FadeListener implements IEntityModifier.IEntityModifierListener {
    final GameScene owner;

    FadeListener(GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // Arguments are duration in seconds, start alpha and end alpha.
        AlphaModifier fadeOut = new AlphaModifier(2.0F, 1.0F, 0.0F, new ChainedFadeListener(this));
        entity.registerEntityModifier(fadeOut);
    }
}
