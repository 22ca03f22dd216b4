/*
 * Finishes the shrink that ScaleOutAnimListener starts, reaching the sprite through that
 * listener's zombie field rather than through the modified entity.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.EffectManager;

/**
 * Returns slot 0's effect to EffectManager once the shrink finishes.
 */
class ScaleOutModifierListener implements IEntityModifier.IEntityModifierListener {
    ScaleOutAnimListener listener;

    ScaleOutModifierListener(ScaleOutAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        EffectManager.getInstance().recycle(listener.zombie.attachments[0]);
        // Emptying the slot after recycling means later null checks treat slot 0 as free, so
        // ScaleOutAnimListener will not shrink it again.
        listener.zombie.attachments[0] = null;
    }
}
