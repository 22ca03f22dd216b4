/*
 * Runs after the full leap sequence in ZombieEnemy.leap, once the zombie has moved back to its
 * start. A walking zombie starts walking again, while a crawling one is parked on tile 10 with
 * state 7 and no new movement.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class LeapEndListener implements IEntityModifier.IEntityModifierListener {

    ZombieEnemy zombie;

    public LeapEndListener(ZombieEnemy zombie) {
        this.zombie = zombie;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        if (zombie.crawling == false) {
            zombie.startWalk();
        } else {
            zombie.setCurrentTileIndex(10);
            zombie.state = 7;
        }
    }
}
