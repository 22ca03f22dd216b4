/*
 * Ends ZombieEnemy's one-pass hit animation, code 5 in playAnimation. The zombie is held still
 * while it plays, then a walking zombie resumes walking and a crawling one is left on tile 10.
 * Unlike LeapEndListener, it leaves state untouched.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.AnimatedSprite;

class ReturnAnimListener implements AnimatedSprite.IAnimationListener {

    ZombieEnemy zombie;

    public ReturnAnimListener(ZombieEnemy zombie) {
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
        if (zombie.crawling == false) {
            zombie.startWalk();
        } else {
            zombie.setCurrentTileIndex(10);
        }
    }
}
