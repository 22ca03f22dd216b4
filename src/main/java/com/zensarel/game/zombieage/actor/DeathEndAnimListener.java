/*
 * Holds a zombie still while its animation plays and removes it with vanish when the animation
 * ends. ZombieEnemy.applyHit attaches it to the single hit pass it plays once health reaches zero.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.AnimatedSprite;

class DeathEndAnimListener implements AnimatedSprite.IAnimationListener {
    ZombieEnemy zombie;

    public DeathEndAnimListener(ZombieEnemy zombie) {
        this.zombie = zombie;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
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
        zombie.vanish();
    }
}
