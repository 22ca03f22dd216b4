/*
 * Puts a turret sprite back on Turret's shared looping sequence once a finite animation ends. The
 * finish callback starts the static frameDurations and frameIndices again on the sprite that
 * reported it. It behaves the same as AimAnimationListener; frame changes, loop ends and starts
 * need no handling.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.sprite.AnimatedSprite;

class FireAnimationListener implements AnimatedSprite.IAnimationListener
{
    final Turret owner;

    FireAnimationListener(Turret mturret)
    {
        owner = mturret;
    }

    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
    {
        // Restarts the same frame sequence from Turret with a loop count of -1, which AndEngine
        // treats as looping without end.
        pAnimatedSprite.animate(Turret.frameDurations, Turret.frameIndices, -1);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
    {

    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
    {

    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
    {

    }
}
