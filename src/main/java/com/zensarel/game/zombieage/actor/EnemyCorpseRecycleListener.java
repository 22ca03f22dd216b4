/*
 * Runs when a modifier on a ZombieEnemy completes and hands that enemy back to EntityPoolManager,
 * taking it from the modifier's entity argument.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.pool.EntityPoolManager;

/**
 * Releases the faded zombie back to its pool.
 */
class EnemyCorpseRecycleListener implements IEntityModifier.IEntityModifierListener {
    DeathAnimListener listener;

    EnemyCorpseRecycleListener(DeathAnimListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing happens when the modifier starts, so the enemy is released only at the end.
     */
    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // The cast requires that this listener is only attached to modifiers on a ZombieEnemy.
        EntityPoolManager.getInstance().release(
                (ZombieEnemy) entity);
    }
}
