/*
 * Runs when the eased move from ZombieEnemy.walk finishes: a walking zombie starts walking again,
 * while a crawling one stops on tile 10.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class WalkEndListener implements IEntityModifier.IEntityModifierListener {

    ZombieEnemy zombie;

    public WalkEndListener(ZombieEnemy zombie) {
        this.zombie = zombie;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        // walk clears crawling before moving, so the crawl branch runs only if crawling was set
        // during the move.
        if (zombie.crawling == false) {
            zombie.startWalk();
        } else {
            zombie.setCurrentTileIndex(10);
        }
    }
}
