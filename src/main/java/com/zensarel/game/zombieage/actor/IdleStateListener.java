/*
 * Returns a CrewTurret to its idle animation whenever a sequence ends, setting 10 frames per
 * second and passing -1 as the repeat count.
 */
package com.zensarel.game.zombieage.actor;

import com.zensarel.game.zombieage.animation.SpriteAnimation;

class IdleStateListener implements SpriteAnimation.AnimationListener {

    CrewTurret owner;

    public IdleStateListener(CrewTurret owner) {
        this.owner = owner;
    }

    @Override
    public void onSequenceStart(SpriteAnimation sequence) {

    }

    @Override
    public void onSequenceEnd(SpriteAnimation sequence) {
        owner.setFrameRate(10f);
        owner.playRepeat("idle", -1);
    }
}
