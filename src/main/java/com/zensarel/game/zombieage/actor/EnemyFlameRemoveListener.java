/*
 * Completion hook for the 0.3 s shrink that BurnAnimListener puts on a ZombieEnemy's slot-0
 * effect. It finds the zombie through that listener when the shrink finishes.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.EffectManager;

/**
 * Recycles slot 0's effect once the shrink ends.
 */
class EnemyFlameRemoveListener implements IEntityModifier.IEntityModifierListener {
    BurnAnimListener listener;

    EnemyFlameRemoveListener(BurnAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // The effect goes back to EffectManager before the slot is cleared, since the slot is the
        // only reference used to find it.
        EffectManager.getInstance().recycle(
                listener.zombie.attachments[0]);
        // An empty slot makes the next applyHit obtain a new effect.
        listener.zombie.attachments[0] = null;
    }
}
