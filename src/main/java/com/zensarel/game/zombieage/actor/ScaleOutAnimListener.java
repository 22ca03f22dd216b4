/*
 * Runs after a CannonSprite animation: it holds the sprite still while the animation plays, then
 * shrinks the effect in attachment slot 0 and resumes walking or crawling.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;

class ScaleOutAnimListener implements AnimatedSprite.IAnimationListener {

    CannonSprite zombie;

    public ScaleOutAnimListener(CannonSprite zombie) {
        this.zombie = zombie;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
        // The shrink goes from scale 3 to 0 over 0.3 s, and ScaleOutModifierListener frees the
        // slot when it ends.
        if (zombie.attachments[0] != null) {
            zombie.attachments[0]
                    .registerEntityModifier(new ScaleModifier(0.3f, 3f, 0f,
                            new ScaleOutModifierListener(this)));
        }

        // Movement resumes at once, without waiting for the shrink to finish.
        if (zombie.crawling == false) {
            zombie.startWalk();
        } else {
            zombie.startCrawl();
        }
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {

    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {

    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        zombie.setVelocity(0f, 0f);
    }

}
