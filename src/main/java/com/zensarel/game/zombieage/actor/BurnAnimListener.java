/*
 * Animation listener for a ZombieEnemy's non-fatal burn. It holds the zombie still while the burn
 * frames play, then hands slot 0's effect to a shrink-and-recycle modifier and sends the zombie
 * back to walking or crawling, as its crawling flag says.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Follows a surviving applyHit. It shrinks the effect in slot 0 and restarts movement.
 */
class BurnAnimListener implements AnimatedSprite.IAnimationListener {

    ZombieEnemy zombie;

    public BurnAnimListener(ZombieEnemy zombie) {
        this.zombie = zombie;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        // Velocity is zeroed at the first frame, so the zombie stands still until
        // onAnimationFinished restarts its movement.
        zombie.setVelocity(0f, 0f);
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {

    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
        if (zombie.attachments[0] != null) {
            // Scale goes from 3 to 0 over 0.3 s; EnemyFlameRemoveListener then recycles the effect.
            // Movement below restarts without waiting for it.
            zombie.attachments[0].registerEntityModifier(new ScaleModifier(
                    0.3f, 3f, 0f, new EnemyFlameRemoveListener(this)));
        }

        if (zombie.crawling == false) {
            zombie.startWalk();
        } else {
            zombie.startCrawl();
        }
    }
}
