/*
 * Runs once after the whole hop sequence built in ZombieEnemy.hop, after both the rise and the
 * fall rather than after either single move.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.zombieage.gameplay.GameData;

class HopEndListener implements IEntityModifier.IEntityModifierListener {
    ZombieEnemy zombie;

    public HopEndListener(ZombieEnemy zombie) {
        this.zombie = zombie;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // Energy takes one rolled damage 0.4 s after hop started, then the state becomes 7.
        GameData.getInstance().getFenceHealth().damage(zombie.stats.rollDamage());
        // LeapEndListener sets the same state 7 for a crawling zombie.
        zombie.state = 7;
    }
}
