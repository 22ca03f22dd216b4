/*
 * Stops a CannonSprite's velocity as its animation begins and calls vanish on it once the
 * animation finishes, so the sprite stays in place for the whole sequence and is removed right
 * after. Loop and frame events are ignored.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.AnimatedSprite;

class HitAnimListener implements AnimatedSprite.IAnimationListener {

    CannonSprite owner;

    public HitAnimListener(CannonSprite owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        owner.setVelocity(0f, 0f);
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {

    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {

    }

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
        owner.vanish();
    }
}
