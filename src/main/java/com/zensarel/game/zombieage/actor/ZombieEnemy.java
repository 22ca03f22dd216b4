/*
 * Drives one zombie through walking, attacking, hits, burning and death by choosing tile sequences
 * and registering entity modifiers, whose listener classes in this package take over when they
 * end. walk, leap and hop move the zombie and hand control to WalkEndListener, LeapEndListener or
 * HopEndListener. applyHit lowers health, places effects in the attachment slots, and then either
 * starts the fatal sequence or records burn values.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.sprites.StrikeSprite;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class ZombieEnemy extends AbstractZombie {

    /**
     * Six walk tiles at 150 ms each make one 900 ms cycle, looped without end by playAnimation(0).
     */
    private static final int[] WALK_FRAMES = { 0, 1, 2, 3, 4, 5 };
    private static final long[] WALK_DURATIONS = { 150, 150, 150, 150,
            150, 150 };
    /**
     * Three 75 ms hit tiles give a 225 ms pass, used by the fatal hit, the burn hit and animation
     * 5.
     */
    private static final long[] HIT_DURATIONS = { 75, 75, 75 };
    private static final int[] HIT_FRAMES = { 6, 7, 8 };
    private static final long[] ATTACK_DURATIONS = { 100, 100, 100, 100, 100, 100 };
    /**
     * The swing plays tiles 9 to 12 and back to 10 over 600 ms; AttackFrameListener deals damage
     * at its fourth step.
     */
    private static final int[] ATTACK_FRAMES = { 9, 10, 11, 12, 11, 10 };
    private static final long[] DEATH_DURATIONS = { 100, 100, 100, 100, 100,
            100, 100 };
    private static final int[] DEATH_FRAMES = { 13, 14, 15, 16, 17, 18, 19 };

    /**
     * Row i holds the x and y offset of attachment slot i from the zombie's position, so applyHit
     * handles at most three slots.
     */
    private static final float[][] SPAWN_OFFSETS = { { 70f, 80f }, { 70f, 15f },
            { 90f, 55f } };

    private StrikeSprite.OnStrikeListener listener;

    public ZombieEnemy(ITiledTextureRegion body, ITextureRegion shadow,
            ITextureRegion dead, ITiledSpriteVertexBufferObject vbo) {
        super(body, shadow, dead, vbo);
    }

    public ZombieEnemy(ITiledTextureRegion body, ITextureRegion shadow,
            ITextureRegion dead, VertexBufferObjectManager vbo) {
        super(body, shadow, dead, vbo);
    }

    @Override
    protected void walk(float head) {
        // Clamps the step so the zombie stops at the right screen edge: with a width of 800, x at
        // 700 and head at 200, head becomes 100.
        if (getX() + head > ZombieAgeActivity.screenWidth) {
            head = ZombieAgeActivity.screenWidth - getX();
        }

        // A zero or negative step, as when the zombie is already at the edge, leaves the current
        // animation and modifiers running.
        if (head > 0) {
            setVelocity(0, 0);
            stopAnimation();
            clearEntityModifiers();
            crawling = false;

            // Duration grows with distance, head / 250 plus 0.2 s, so a 100 px step takes 0.6 s.
            registerEntityModifier(new MoveXModifier((head / 250) + 0.2f,
                    getX(), getX() + head, new WalkEndListener(this),
                    EaseCubicOut.getInstance()));
        }
    }

    public void setListener(StrikeSprite.OnStrikeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean applyHit(int damage, float duration, int burnDamage) {
        // Further hits on a dead zombie change nothing and still report it dead.
        if (dead == true) {
            return true;
        }

        health -= damage;

        healthBar.setVisible(true);
        // Cost serves as the maximum health here: health 30 against a cost of 60 fills half the
        // bar.
        healthBar.setFillRatio((float) health / stats.getCost());

        if (attachments[0] == null) {
            attachments[0] = EffectManager.getInstance().obtain(12);
        }
        // Slot 0 is reset on every hit, and clearing its modifiers stops any shrink still running
        // so that scale 4.5 holds.
        attachments[0].clearEntityModifiers();
        attachments[0].setScale(4.5f);
        // Slot 0 sits behind the zombie and the other slots in front of it; sortChildren below
        // applies these z-indices.
        attachments[0].setZIndex(getZIndex() - 1);
        attachments[0].setPosition(SPAWN_OFFSETS[0][0] + getX(),
                SPAWN_OFFSETS[0][1] + getY());
        attachments[0].setScaleCenterY(attachments[0].getHeight());
        attachmentOffsets[0] = SPAWN_OFFSETS[0][0];

        // Slots that already hold an effect keep it with its old scale and position; each empty
        // one gets a new effect scaled between 1 and 1.5.
        for (int i = 1; i < attachments.length; i++) {
            if (attachments[i] != null) {
                continue;
            }

            attachments[i] = EffectManager.getInstance().obtain(12);
            attachments[i].setScale(MathUtils.random(1, 1.5f));
            attachments[i].setZIndex(getZIndex() + 1);
            attachmentOffsets[i] = SPAWN_OFFSETS[i][0];
            attachments[i].setPosition(SPAWN_OFFSETS[i][0] + getX(),
                    SPAWN_OFFSETS[i][1] + getY());
            attachments[i].setScaleCenterY(attachments[i].getHeight());
        }
        getParent().sortChildren();

        // A fatal hit plays the hit frames once and then vanishes, skipping both the death
        // animation and the burn setup.
        if (health <= 0) {
            dead = true;
            animate(HIT_DURATIONS, HIT_FRAMES, 0,
                    new DeathEndAnimListener(this));
            return true;
        }

        // Burn values are replaced rather than added, and burnTick restarts from 0 on each hit the
        // zombie survives.
        active = true;
        burnDuration = duration;
        this.burnDamage = burnDamage;
        burnTick = 0;
        // 3 frames at 75 ms give 225 ms per pass, played with loop count 3. BurnAnimListener
        // then shrinks slot 0.
        animate(HIT_DURATIONS, HIT_FRAMES, 3,
                new BurnAnimListener(this));

        return false;
    }

    @Override
    protected void playAnimation(int animation) {
        switch (animation) {
        case 0:
            animate(WALK_DURATIONS, WALK_FRAMES, -1);
            break;
        case 1:
            animate(DEATH_DURATIONS, DEATH_FRAMES, 0,
                    new DeathAnimListener(this));
            break;
        case 2:
            animate(ATTACK_DURATIONS, ATTACK_FRAMES, 0,
                    new AttackFrameListener(this));
            break;
        case 5:
            animate(HIT_DURATIONS, HIT_FRAMES, 0,
                    new ReturnAnimListener(this));
            break;
        }
    }

    @Override
    public void leap() {
        state = 3;
        stopAnimation();
        setVelocity(0f, 0f);
        clearEntityModifiers();
        float startX = getX();
        float startY = getY();
        // The target x is fixed at 150 whatever the start, and y stays the same, so from x 400 the
        // zombie moves 250 px left.
        float endX = 150;
        float endY = startY;

        // Timeline: a 0.5 s ease-in to the target, where LeapStartListener deals double damage, a
        // 0.3 s pause, then a 0.2 s ease-out back, 1.0 s in all before LeapEndListener runs.
        registerEntityModifier(new SequenceEntityModifier(
                new LeapEndListener(this),
                new MoveModifier(0.5f, startX, endX, startY, endY,
                        new LeapStartListener(this), EaseQuadIn.getInstance()),
                new DelayModifier(0.3f),
                new MoveModifier(0.2f, endX, startX, endY, startY,
                        EaseQuadOut.getInstance())));
    }

    @Override
    public void hop() {
        if (listener != null) {
            listener.onStrike();
        }
        stopAnimation();
        clearEntityModifiers();
        float startX = getX();
        float startY = getY();
        float endX = getX();
        // Negative y is up on screen, so the zombie rises 50 px in 0.2 s and drops back in another
        // 0.2 s.
        float endY = getY() - 50f;

        registerEntityModifier(new SequenceEntityModifier(
                new HopEndListener(this),
                new MoveModifier(0.2f, startX, endX, startY, endY,
                        EaseQuadOut.getInstance()), new MoveModifier(0.2f,
                        endX, startX, endY, startY, EaseQuadIn.getInstance())));
    }

}
