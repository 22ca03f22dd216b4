package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.gameplay.HealthComponent;
import com.zensarel.game.zombieage.gameplay.item.HammerItem;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;

/**
 * Shakes when it collects damage, and with autoCollect set, refills its feeder's health once per
 * second.
 */
public class ZombieTiledSprite extends TiledSprite implements IDamageable {

    private HealthComponent feeder;

    private boolean autoCollect;

    private float collectTimer;

    private boolean wandering;

    private float wanderTime;

    private float wanderRange;

    private float startX;

    private float startY;

    private float wanderElapsed;

    public ZombieTiledSprite(ITiledTextureRegion region,
            ITiledSpriteVertexBufferObject buffer) {
        super(0, 0, region, buffer);

    }

    public ZombieTiledSprite(ITiledTextureRegion region,
            VertexBufferObjectManager buffer) {
        super(0, 0, region, buffer);
    }

    /**
     * Records the rest position that the sprite snaps back to when the shake ends.
     */
    public void startWander(float duration, float range) {
        startX = getX();
        startY = getY();

        wandering = true;
        wanderTime = duration;
        wanderRange = range;
        wanderElapsed = 0;
    }

    @Override
    public void collect(int zombieDmg) {
        // Shakes for 0.3 s with steps of up to 0.4 px on each axis.
        startWander(0.3f, 0.4f);
        feeder.damage(zombieDmg);
    }

    /**
     * Must be called before collect or an update with autoCollect set, since both use feeder. It
     * refills health to the maximum.
     */
    public void setFeeder(HealthComponent feeder) {
        this.feeder = feeder;
        this.feeder.setFence(this);
        this.feeder.setHealth(this.feeder.getMaxHealth());

        wandering = false;
    }

    public void setAutoCollect(boolean b) {
        autoCollect = b;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (autoCollect) {
            if (feeder.getHealth() < feeder.getMaxHealth()) {
                collectTimer += pSecondsElapsed;

                // The timer resets to 0, so any time past 1 s is dropped.
                if (collectTimer > 1) {
                    // Each tick adds the hammer item's stun time to health.
                    feeder.setHealth(feeder.getHealth() + ((HammerItem) SpecialItem.HAMMER).getStunTime());
                    collectTimer = 0;
                }
            }
        }

        if (wandering) {
            wanderElapsed += pSecondsElapsed;

            if (wanderElapsed > wanderTime) {
                wandering = false;
                wanderElapsed = 0;

                // Steps add up from the current position and drift, so the rest position is
                // restored. The return skips a final step.
                setPosition(startX, startY);
                return;
            }

            int rndX = Math.random() < 0.5 ? -1 : 1;

            int rndY = Math.random() < 0.5 ? -1 : 1;
            // Each axis moves by a random amount in [0, wanderRange), in a random direction.
            setPosition(
                    (float) (getX() + Math.random() * wanderRange * rndX),
                    (float) (getY() + Math.random() * wanderRange * rndY));
        }
    }
}
