/*
 * Pauses a CannonSprite for the length of an entity modifier: at the start it stops the animation
 * and velocity and clears crawling, then at the end it restarts walking or crawling.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ModifierStopListener implements IEntityModifier.IEntityModifierListener {

    CannonSprite owner;

    ModifierStopListener(CannonSprite owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        owner.stopAnimation();
        owner.setVelocity(0f, 0f);
        owner.crawling = false;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // Crawling restarts only if crawling was set back to true while the modifier ran.
        if (owner.crawling == false) {
            owner.startWalk();
        } else {
            owner.startCrawl();
        }
    }
}
