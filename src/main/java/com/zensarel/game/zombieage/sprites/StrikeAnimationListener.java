/*
 * Once a strike's one-shot fire animation finishes, restarts the sprite's idle frames looping; the
 * other callbacks do nothing.
 */
package com.zensarel.game.zombieage.sprites;

import org.andengine.entity.sprite.AnimatedSprite;

class StrikeAnimationListener implements AnimatedSprite.IAnimationListener
{
    final StrikeSprite owner;

    StrikeAnimationListener(StrikeSprite owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
    {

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
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
    {
        // In AndEngine a loop count of -1 loops continuously, so the idle frames run until the
        // next fire call replaces them.
        pAnimatedSprite.animate(StrikeSprite.frameDurations, StrikeSprite.frameIndices, -1);
    }
}
