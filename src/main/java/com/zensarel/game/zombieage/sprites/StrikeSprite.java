package com.zensarel.game.zombieage.sprites;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.common.Point;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectPool;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Turret that strikes along a line. It finds the nearest zombie hit, then damages visible zombies
 * by their horizontal distance from that impact x.
 */
public class StrikeSprite extends Turret
{
    private OnStrikeListener listener;

    public StrikeSprite(ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject)
    {
        super(pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    public StrikeSprite(ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject)
    {
        super(pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    @Override
    public void fire(float angle, boolean ironBullets)
    {
        // Plays the fire frames once; StrikeAnimationListener then returns the sprite to its
        // looping frames.
        animate(fireFrameDurations, fireFrameIndices, 0, new StrikeAnimationListener(this));

        placeMuzzleFlash(angle);
        ejectShell(angle);

        ammo.tick();

        // find the nearest zombie crossed by the strike line
        float collisionX = ZombieAgeActivity.screenWidth;
        Zombie nearest = null;
        // The line starts where the gun turns, the point its parts are placed from.
        float fromX = getX() + getRotationCenterX();
        float fromY = getY() + getRotationCenterX();

        for (Zombie z : ZombieManager.getInstance().getActiveZombies())
        {
            if (z.isDead())
            {
                continue;
            }

            // Line from there to (W, fromY + W * sin(angle)); angle 0 is a horizontal line.
            Point c = z.hitTest(fromX, fromY, ZombieAgeActivity.screenWidth,
                    fromY + ZombieAgeActivity.screenWidth * MathUtils.sinDeg(angle));

            // collisionX starts at screenWidth, so only hits left of it count, and the smallest x
            // wins.
            if (c != null && collisionX > c.getX())
            {
                collisionX = c.getX();

                c.consume();

                nearest = z;
            }
        }

        // With no zombie hit, the shot is only the animation and ammo.tick().
        if (nearest != null)
        {
            ExplosionSprite effect = EffectPool.getInstance().obtainSprite();

            float fx = getX() + getWidth() * 0.5f;
            float fy = getY() + getHeight() * 0.5f;
            effect.setPosition(fx, fy + 50);

            // The flash follows 0.1 s after the explosion, centred on this sprite.
            effect.registerEntityModifier(new DelayModifier(0.1f, new StrikeFlashListener(this, fx, fy)));

            // The listener may be unset.
            if (this.listener != null)
            {
                this.listener.onStrike();
            }
            
            // damage and push force fall off with distance from the impact point
            for (Zombie z : ZombieManager.getInstance().getLiveZombies())
            {
                // The sign is kept so hitWithImpact gets which side of the impact the zombie is
                // on.
                float dx = collisionX - z.getCenterX();

                int damage;
                float force;

                // Under 50: full damage, force 50. Each further 25 units drops damage by 20% and
                // force by 10. From 150 on: nothing. Damage 100 at offset 80 gives 60, force 30.
                float offsetX = Math.abs(dx);

                if (offsetX < 50)
                {
                    damage = config.getDamage();
                    force = 50f;
                }
                else if (offsetX < 75)
                {
                    damage = Math.round(config.getDamage() * 0.8f);
                    force = 40f;
                }
                else if (offsetX < 100)
                {
                    damage = Math.round(config.getDamage() * 0.6f);
                    force = 30f;
                }
                else if (offsetX < 125)
                {
                    damage = Math.round(config.getDamage() * 0.4f);
                    force = 20f;
                }
                else if (offsetX < 150)
                {
                    damage = Math.round(config.getDamage() * 0.2f);
                    force = 10f;
                }
                else
                {
                    force = 50f;
                    damage = 0;
                }

                // Rounding can zero small values, for example 2 * 0.2 rounds to 0, and then no
                // knockback is applied.
                if (damage > 0)
                {
                    z.hitWithImpact(damage, dx, 0, force);
                }
            }
        }
    }

    public void setListener(OnStrikeListener listener)
    {
        this.listener = listener;
    }

    public interface OnStrikeListener
    {
        void onStrike();
    }
}
