/*
 * SWAT helicopter with a small timed cycle. enter makes it visible and moves it in over 2 s, and
 * begin stores the HelicopterItem that sets the duration, rolls the first intervals and starts the
 * shake. Once a listener sets active, each update fires spawnEffects on a random action interval
 * and spawns extra effects on a shorter interval. After timing.getDuration() has passed it resets
 * its counters and moves off screen. begin must run before active is set, because the active
 * branch reads timing.
 */
package com.zensarel.game.zombieage.sprites;

import android.util.FloatMath;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.gameplay.item.HelicopterItem;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectManager;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The helicopter item's SWAT helicopter (swat.png). It slides in, shakes, and while active fires
 * periodic effects and damages visible zombies until the timing's duration has passed, then
 * slides out and hides.
 */
public class SwatHelicopter extends CollisionSprite
{
    /**
     * Once set by startShake, this stays true in this class, so the jitter also runs while hidden
     * or moving.
     */
    private boolean shaking;
    private float shakeAmount;
    /**
     * Package-private so the move-end listeners in this package can switch the firing loop on and
     * off.
     */
    boolean active;

    private float elapsed;
    private float actionTimer;
    private float effectTimer;
    private float actionInterval;
    private float effectInterval;
    /**
     * Counts actions in the current activation; 0 means the next active frame fires at once, and
     * its parity picks the muzzle position.
     */
    private int actionCount;

    /**
     * Read on every active frame; it is null until begin is called.
     */
    private HelicopterItem timing;

    public SwatHelicopter(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pTextureRegion, pVertexBufferObjectManager);
    }

    void startShake(float amount)
    {
        shaking = true;
        shakeAmount = amount;
    }

    public void enter()
    {
        SoundPlayer.getInstance().playSound(17);
        // Must come before registering the move, because setVisible(true) clears all entity
        // modifiers.
        setVisible(true);
        // When this entry move ends, ShakeOnEndListener sets active, which starts the firing loop.
        registerEntityModifier(new MoveModifier(2f, -getWidth(), -100, -getHeight(), -90, new ShakeOnEndListener(this)));
    }

    public void begin(HelicopterItem timing)
    {
        this.timing = timing;

        // The first action interval is 0.1 to 0.15 s, and later ones are re-rolled in the update.
        actionInterval = MathUtils.random(.1f, .15f);
        effectInterval = MathUtils.random(.02f, .05f);
        // Stays false until the entry move finishes.
        active = false;
        actionCount = 0;
        startShake(.5f);
    }

    public void hide()
    {
        setVisible(false);
        // setVisible(false) does not clear modifiers, so this call is what stops an entry or exit
        // move that is still running.
        clearEntityModifiers();
    }

    public void spawnEffects()
    {
        PhysicsAnimatedSprite effect = EffectManager.getInstance().obtain(1);
        effect.setRotation(30);
        // Even counts use the first muzzle position and play the sound, and odd counts use the
        // second, so the two alternate.
        if (actionCount % 2 == 0)
        {
            effect.setPosition(125, 70);
            SoundPlayer.getInstance().playSound(6);
        }
        else
        {
            effect.setPosition(160, 50);
        }
        // Re-sorts the effect's parent by z-index, which assumes the pooled effect is already
        // attached to a parent.
        effect.getParent().sortChildren();

        Array<Zombie> zombies = ZombieManager.getInstance().getLiveZombies();
        int total = zombies.size;
        // One hit per three visible zombies, rounded up. For example, 7 zombies gives ceil(2.33) =
        // 3 hits. With 0 zombies the count is 0, so random is never called with -1.
        int count = Math.round(FloatMath.ceil(total / 3f));
        for (int i = 0; i < count; i++)
        {
            // Picks are made with replacement, so the same zombie can be hit more than once.
            Zombie zombie = zombies.get(MathUtils.random(0, total - 1));
            // Every pick uses the same fixed arguments, so each hit deals the same damage.
            zombie.takeDamage(10, null, 60, false, true);
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        // The entity modifiers, such as the entry and exit moves, advance before the firing logic
        // runs.
        super.onManagedUpdate(pSecondsElapsed);

        if (active)
        {
            // The first active frame fires at once. The timers only start counting after that.
            if (actionCount == 0)
            {
                spawnEffects();
                actionCount++;
            }
            else
            {
                // At 60 fps with an action interval of 0.12 s, the action fires on the eighth
                // frame, because 8 × 0.0167 = 0.133 is above 0.12.
                actionTimer += pSecondsElapsed;
                effectTimer += pSecondsElapsed;
                elapsed += pSecondsElapsed;
                // Once the duration has passed, everything resets, and a move off-screen begins
                // that ends in HideOnEndListener hiding the sprite.
                if (elapsed > timing.getDuration())
                {
                    elapsed = 0;
                    effectTimer = 0;
                    actionTimer = 0;
                    active = false;
                    startShake(.5f);
                    // The exit move lasts 3 s and runs from the current position to (screenWidth,
                    // -height), up and off to the right.
                    registerEntityModifier(new MoveModifier(3, getX(), ZombieAgeActivity.screenWidth, getY(), -getHeight(), new HideOnEndListener(this)));
                    // Resetting the count makes the next activation fire on its first active frame
                    // again.
                    actionCount = 0;
                }
                else
                {

                    if (actionTimer > actionInterval)
                    {
                        actionTimer = 0;
                        spawnEffects();
                        actionCount++;
                        // Later actions use a shorter interval range than the first one set in
                        // begin.
                        actionInterval = MathUtils.random(.075f, .10f);
                    }

                    if (effectTimer > effectInterval)
                    {
                        effectTimer = 0;
                        // With frames of about 0.0167 s, a 0.02 to 0.05 s interval makes an extra
                        // effect every 2 to 4 frames.
                        effectInterval = MathUtils.random(.02f, .05f);
                        PhysicsAnimatedSprite effect = EffectManager.getInstance().obtain(10);

                        // MathUtils.random with ints includes both ends, so x lies in 250 to 720
                        // and y in 200 to 300.
                        effect.setPosition(MathUtils.random(250, 720), MathUtils.random(200, 300));
                        // Z-index is taken from the effect's bottom edge, so lower effects draw in
                        // front.
                        effect.setZIndex(Math.round(effect.getY() + effect.getHeight()));
                        effect.getParent().sortChildren();

                    }
                }

            }
        }

        // random jitter in both directions while shaking
        if (shaking)
        {
            // Each axis picks its sign separately, so the jitter can go in any of four diagonal
            // directions.
            int dirX = Math.random() < .5 ? -1 : 1;
            int dirY = Math.random() < .5 ? -1 : 1;

            // The offset is added to the current position, so the jitter builds up from frame to
            // frame instead of staying around a fixed point.
            this.setPosition((float) (getX() + shakeAmount * Math.random() * dirX),
                    (float) (getY() + shakeAmount * Math.random() * dirY));
        }

    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible)
        {
            // Showing drops any leftover entry or exit move from an earlier cycle.
            clearEntityModifiers();
        }
        else
        {
            // While hidden, the sprite is parked off-screen at (-500, -500).
            setPosition(-500, -500);
        }
    }
}
