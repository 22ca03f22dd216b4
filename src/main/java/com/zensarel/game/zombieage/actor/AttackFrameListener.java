/*
 * Deals the zombie's rolled damage to the fence health during its attack animation and, at the
 * same moment, spawns effect 9 at 20 px left of and 20 px below the zombie's position.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.AnimatedSprite;

import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.EffectManager;

/**
 * Applies damage partway through the attack animation.
 */
class AttackFrameListener implements AnimatedSprite.IAnimationListener {
    ZombieEnemy zombie;

    public AttackFrameListener(ZombieEnemy zombie) {
        this.zombie = zombie;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {

    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
        // ZombieEnemy plays its attack frames once, so this fires once per attack; index 3 is the
        // fourth of six 100 ms steps, about 300 ms in.
        if (newFrameIndex == 3) {
            GameData.getInstance().getFenceHealth().damage(zombie.stats.rollDamage());
            EffectManager.getInstance().obtain(9)
                    .setPosition(zombie.getX() - 20, zombie.getY() + 20f);
        }
    }

    @Override
    public void onAnimationFinished(AnimatedSprite sprite) {
    }
}
