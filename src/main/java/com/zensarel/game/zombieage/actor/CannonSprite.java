/*
 * A zombie whose states map to ranges of one tiled texture: walk loops tiles 0–5, a hit plays 6–8,
 * the attack plays 9–12 and back, and death plays 13–19. hop plays the attack, whose ShotListener
 * damages the fence at one frame and then starts the crawl. walk slides the sprite right with an
 * eased move clamped at the screen width. applyHit lowers health, updates the health bar and
 * places pooled effects at fixed offsets. A fatal hit chains the hit frames into HitAnimListener,
 * and a non-fatal one stores burn values and chains into ScaleOutAnimListener.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.pool.EffectManager;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class CannonSprite extends AbstractZombie {

	/**
	 * Six walk frames at 150 ms each, looped forever.
	 */
	private static final long[] WALK_DURATIONS = new long[] { 150, 150, 150, 150, 150,
			150 };

	private static final int[] WALK_FRAMES = new int[] { 0, 1, 2, 3, 4, 5 };

	private static final long[] HIT_DURATIONS = new long[] { 75, 75, 75 };

	private static final int[] HIT_FRAMES = new int[] { 6, 7, 8 };

	private static final long[] ATTACK_DURATIONS = new long[] { 100, 100, 100,
		100, 100, 100 };

	private static final int[] ATTACK_FRAMES = new int[] { 9, 10, 11, 12, 11, 10 };
	
	private static final long[] DEATH_DURATIONS = new long[] { 100, 100, 100,
		100, 100, 100, 100};

	private static final int[] DEATH_FRAMES = new int[] { 13, 14, 15, 16, 17, 18, 19 };

	// @formatter:off
					private static final float[][] MUZZLE_OFFSETS = {
									{70f, 80f},
									{70f, 15f},
									{90f, 55f}
					};
					// @formatter:on

	public CannonSprite(ITiledTextureRegion fireTexture,
			ITextureRegion smokeTexture, ITextureRegion fxTexture,
			ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(fireTexture, smokeTexture, fxTexture, pTiledSpriteVertexBufferObject);
	}

	public CannonSprite(ITiledTextureRegion fireTexture,
			ITextureRegion smokeTexture, ITextureRegion fxTexture,
			VertexBufferObjectManager vbo) {
		super(fireTexture, smokeTexture, fxTexture, vbo);
	}

	@Override
	protected void walk(float distance) {
		// Clamps the step so the sprite stops at the right screen edge: on an 800-wide screen at x
		// = 700, a step of 150 becomes 100.
		if (getX() + distance > ZombieAgeActivity.screenWidth) {
			distance = ZombieAgeActivity.screenWidth - getX();
		}

		// A zero or negative distance, meaning the sprite is already at or past the edge,
		// registers no modifier, so ModifierStopListener is not called for it.
		if (distance > 0) {
			// Duration is distance / 500 seconds, about 500 pixels per second before easing, so
			// 100 pixels takes 0.2 s.
			registerEntityModifier(new MoveXModifier(distance / 500f,
					getX(), getX() + distance, new ModifierStopListener(this),
					EaseCubicOut.getInstance()));
		}
	}

	@Override
	protected void playAnimation(int anim) {
		// Anim codes with no case here, such as 3 and 4, leave the current animation running. Loop
		// count -1 repeats without end, while the finite clips report to their listener when they
		// end.
		switch (anim) {
		case 0:
			animate(WALK_DURATIONS, WALK_FRAMES, -1);
			break;

		case 1:
			animate(DEATH_DURATIONS, DEATH_FRAMES, 0,
					new ExplosionListener(this));
			break;

		case 2:
			animate(ATTACK_DURATIONS, ATTACK_FRAMES, 0,
					new ShotListener(this));
			break;

		case 5:
			animate(HIT_DURATIONS, HIT_FRAMES, 0,
					new HitEndAnimListener(this));
			break;
		}
	}

	@Override
	public void hop() {
		// Plays the attack frames; ShotListener starts the crawl when they finish.
		state = 2;
		playAnimation(2);
	}

	@Override
	public boolean applyHit(int damage, float burnDuration, int burnDamage) {
		// A cannon that is already dead reports the hit as lethal again without touching health or
		// effects.
		if (dead) {
			return true;
		}

		health -= damage;

		healthBar.setVisible(true);
		// The bar's ratio is health divided by stats.getCost(), so 30 health against a cost of 60
		// fills half the bar.
		healthBar.setFillRatio((float) health / stats.getCost());

		// Slot 0 is taken from effect pool 12 only once. It is then reset and repositioned on
		// every hit at MUZZLE_OFFSETS row 0, with z one below the sprite.
		if (attachments[0] == null) {
			attachments[0] = EffectManager.getInstance().obtain(12); 
		}
		attachments[0].clearEntityModifiers();
		attachments[0].setScale(4.5f);
		attachments[0].setZIndex(getZIndex() - 1);
		attachments[0].setPosition(MUZZLE_OFFSETS[0][0] + getX(), MUZZLE_OFFSETS[0][1] + getY());
		// Scaling is anchored at the effect's bottom edge, since the scale center Y equals its
		// full height.
		attachments[0].setScaleCenterY(attachments[0].getHeight());
		attachmentOffsets[0] = MUZZLE_OFFSETS[0][0];
		// The remaining slots are filled only while empty, each with a random scale of 1 to 1.5
		// and z one above the sprite. Indexing MUZZLE_OFFSETS[i] means attachments may hold at
		// most three entries.
		for (int i = 1; i < attachments.length; i++) {
			if (attachments[i] == null) {
				attachments[i] = EffectManager.getInstance().obtain(12); 
				attachments[i].setScale(MathUtils.random(1, 1.5f));
				attachments[i].setZIndex(getZIndex() + 1);
				attachmentOffsets[i] = MUZZLE_OFFSETS[i][0];
				attachments[i].setPosition(MUZZLE_OFFSETS[i][0] + getX(), MUZZLE_OFFSETS[i][1] + getY());
				attachments[i].setScaleCenterY(attachments[i].getHeight());
			}
		}
		// Re-sorts the parent's children so the new z indices take effect, which requires the
		// cannon to have a parent.
		getParent().sortChildren();

		if (health <= 0) {
			// dead is set before the animation starts, so further hits take the early return while
			// HitAnimListener is pending.
			dead = true;
			animate(HIT_DURATIONS, HIT_FRAMES, 0,
					new HitAnimListener(this));
		} else {
			active = true;
			this.burnDuration = burnDuration;
			this.burnDamage = burnDamage;
			burnTick = 0;
			// A surviving cannon repeats the hit frames with a loop count of 3 and stores the
			// burn for later ticks.
			animate(HIT_DURATIONS, HIT_FRAMES,
					3, new ScaleOutAnimListener(this));
			return false;
		}

		// Reached only on a lethal hit; a surviving cannon returns false above.
		return true;
	}

	@Override
	public void leap() {

	}

}
