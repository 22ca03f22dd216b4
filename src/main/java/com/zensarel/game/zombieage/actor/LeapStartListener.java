package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.gameplay.GameData;

/**
 * Hooks into the outward move of a leap.
 */
class LeapStartListener implements IEntityModifier.IEntityModifierListener {
    
    ZombieEnemy zombie;

    public LeapStartListener(ZombieEnemy zombie) {
        this.zombie = zombie;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        zombie.setRotation(0f);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // Energy takes twice the rolled damage when the outward move ends, before the delay and the
        // return.
        GameData.getInstance().getFenceHealth().damage(zombie.stats.rollDamage() * 2);
    }
}
