/*
 * Fence sprite whose health lives in a HealthComponent given through setEnergy. damage starts a
 * shake and passes the damage to that component. On each frame, onManagedUpdate adds repair ticks
 * while autoRepair is on and health is below maximum, and jitters the sprite around its recorded
 * rest position until the shake time runs out.
 */
package com.zensarel.game.zombieage.actor;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.gameplay.HealthComponent;
import com.zensarel.game.zombieage.gameplay.item.HammerItem;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;

/**
 * The fence: shakes when it takes damage, and with autoRepair set, repairs its energy once per
 * second.
 */
public class FenceSprite extends TiledSprite implements IDamageable {

    private HealthComponent energy;

    private boolean autoRepair;

    /**
     * Seconds gathered toward the next repair tick. It grows only while health is below maximum
     * and otherwise keeps its value.
     */
    private float repairTimer;

    private boolean shaking;

    private float shakeTime;

    private float shakeRange;

    private float startX;

    private float startY;

    private float shakeElapsed;

    public FenceSprite(ITiledTextureRegion region,
            ITiledSpriteVertexBufferObject buffer) {
        super(0, 0, region, buffer);

    }

    public FenceSprite(ITiledTextureRegion region,
            VertexBufferObjectManager buffer) {
        super(0, 0, region, buffer);
    }

    /**
     * Records the rest position that the sprite snaps back to when the shake ends.
     */
    public void startShake(float duration, float range) {
        // A second hit during a shake records the already displaced position as the new rest
        // position.
        startX = getX();
        startY = getY();

        shaking = true;
        shakeTime = duration;
        shakeRange = range;
        shakeElapsed = 0;
    }

    @Override
    public void damage(int zombieDmg) {
        // Shakes for 0.3 s with steps of up to 0.4 px on each axis.
        startShake(0.3f, 0.4f);
        energy.damage(zombieDmg);
    }

    /**
     * Must be called before damage or an update with autoRepair set, since both use energy. It
     * refills health to the maximum.
     */
    public void setEnergy(HealthComponent energy) {
        this.energy = energy;
        // The component gets a back-reference to this fence.
        this.energy.setFence(this);
        this.energy.setHealth(this.energy.getMaxHealth());

        shaking = false;
    }

    public void setAutoRepair(boolean b) {
        autoRepair = b;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (autoRepair) {
            // With frames of 0.016 s, 62 frames give 0.992 and 63 give 1.008, so a tick fires on
            // the 63rd frame because the check is strictly greater than 1.
            if (energy.getHealth() < energy.getMaxHealth()) {
                repairTimer += pSecondsElapsed;

                // The timer resets to 0, so any time past 1 s is dropped.
                if (repairTimer > 1) {
                    // Each tick adds the hammer item's stun time to health.
                    energy.setHealth(energy.getHealth() + ((HammerItem) SpecialItem.HAMMER).getStunTime());
                    repairTimer = 0;
                }
            }
        }

        if (shaking) {
            shakeElapsed += pSecondsElapsed;

            // For a 0.3 s shake at 0.016 s frames, updates 1 to 18 each take a random step, and
            // the 19th (0.304 s) restores the rest position. Drift before that is at most 18 * 0.4
            // = 7.2 px per axis.
            if (shakeElapsed > shakeTime) {
                shaking = false;
                shakeElapsed = 0;

                // Steps add up from the current position and drift, so the rest position is
                // restored. The return skips a final step.
                setPosition(startX, startY);
                return;
            }

            int rndX = Math.random() < 0.5 ? -1 : 1;

            int rndY = Math.random() < 0.5 ? -1 : 1;
            // Each axis moves by a random amount in [0, shakeRange), in a random direction.
            setPosition(
                    (float) (getX() + Math.random() * shakeRange * rndX),
                    (float) (getY() + Math.random() * shakeRange * rndY));
        }
    }
}
