package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.AnimatedSprite;

import com.zensarel.game.zombieage.pool.TextEntityPoolManager;

/**
 * Finishes the death sequence by hiding the health bar, showing a random text entity and fading the
 * zombie out.
 */
class DeathAnimListener implements AnimatedSprite.IAnimationListener {

    ZombieEnemy zombie;

    public DeathAnimListener(ZombieEnemy zombie) {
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
    public void onAnimationFinished(AnimatedSprite body) {
        zombie.healthBar.setVisible(false);

        // MathUtils.random(0, 8) includes both ends, so one of nine pooled text entries appears at
        // the body's vertical midpoint.
        TextEntityPoolManager.getInstance().obtain(MathUtils.random(0, 8))
                .spawnAt(body.getX(), body.getY() + body.getHeight() * 0.5f);

        // Alpha goes from 1 to 0 over 1 s; EnemyCorpseRecycleListener then releases the zombie to
        // its pool.
        zombie.registerEntityModifier(new AlphaModifier(1, 1, 0,
                new EnemyCorpseRecycleListener(this)));
    }
}
