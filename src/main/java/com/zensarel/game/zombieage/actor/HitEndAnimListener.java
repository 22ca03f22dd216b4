/*
 * Animation listener for a CannonSprite's hit frames. The start stops the sprite, and the finish
 * picks its next state from the crawling flag.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Resumes movement after the hit animation finishes.
 */
class HitEndAnimListener implements AnimatedSprite.IAnimationListener {

    /**
     * The sprite this listener was made for; its crawling flag is read when the animation ends,
     * not when it starts.
     */
    CannonSprite owner;

    public HitEndAnimListener(CannonSprite owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        // Velocity is zeroed so the sprite holds still while the hit frames play.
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
        if (owner.crawling == false) {
            owner.startWalk();
        } else {
            // A crawling owner is left on tile 10 with no animation running.
            owner.setCurrentTileIndex(10);
        }
    }
}
