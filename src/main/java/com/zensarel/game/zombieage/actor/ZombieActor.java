/*
 * Drives one zombie's animations and reactions. playAnimation maps indices 0, 1, 2 and 5 to the
 * walk, death, attack and hit frame tables. applyHit lowers health, places effect-12 attachments
 * and starts a burn or death animation. walk pushes the zombie right with an eased move, and leap
 * halts it, starts a repeating spawner and a 0.9-second hold. Listeners in this package end each
 * phase by calling back into the shared startWalk, state and crawling members.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.common.IntervalUpdateHandler;
import com.zensarel.game.zombieage.spawn.ZombieSpawner;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectManager;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicOut;

/**
 * Frame tables: walk 0-5, hit 6-8, attack 9-12 and back to 10, death 13-19. Each times array pairs
 * by index with its frames array, so both must keep the same length.
 */
public class ZombieActor extends AbstractZombie {
	/**
	 * Six 150 ms steps make a 900 ms walk cycle, looped by playAnimation(0) with count -1.
	 */
	private static final long[] walkTimes = new long[] { 150, 150, 150, 150,
			150, 150 };
	private static final int[] walkFrames = new int[] { 0, 1, 2, 3, 4, 5 };

	private static final long[] hitTimes = new long[] { 75, 75, 75 };
	private static final int[] hitFrames = new int[] { 6, 7, 8 };

	private static final long[] attackTimes = new long[] { 100, 100, 100, 100,
			100, 100 };
	/**
	 * Six 100 ms steps make 600 ms per attack. Sequence position 3 is tile 12, where
	 * AttackAnimationListener applies damage 300 ms in.
	 */
	private static final int[] attackFrames = new int[] { 9, 10, 11, 12, 11, 10 };

	/**
	 * Seven 100 ms steps make a 700 ms death animation.
	 */
	private static final long[] deathTimes = new long[] { 100, 100, 100, 100,
			100, 100, 100 };
	private static final int[] deathFrames = new int[] { 13, 14, 15, 16, 17,
			18, 19 };
	/**
	 * Holds x, y offsets from the zombie's position for applyHit. Row i serves attachments[i], so
	 * this table needs at least attachments.length rows.
	 */
	private static final float[][] flashOffsets = new float[][] {
			{ 70, 80 },
			{ 70, 15 },
			{ 90, 55 } };

	/**
	 * Both constructors only forward to AbstractZombie.
	 */
	public ZombieActor(ITiledTextureRegion tiledTextureRegion,
			ITextureRegion flashRegion, ITextureRegion shadowRegion,
			ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(tiledTextureRegion, flashRegion, shadowRegion,
				pTiledSpriteVertexBufferObject);
	}

	public ZombieActor(ITiledTextureRegion tiledTextureRegion,
			ITextureRegion flashRegion, ITextureRegion shadowRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(tiledTextureRegion, flashRegion, shadowRegion,
				pVertexBufferObjectManager);
	}

	/**
	 * Rolls an integer from 0 to 7 inclusive. A roll of 4 (1 in 8) spawns item effect 11. Any
	 * other roll obtains that zombie type from ZombieManager at the right screen edge on a random
	 * lane.
	 */
	final void spawnRandom() {
		int itemType = MathUtils.random(0, 7);
		if (itemType == 4) {
			PhysicsAnimatedSprite item = EffectManager.getInstance().obtain(11);
			// With screenWidth 1000, x falls in [250, 900] before the +25 applied below.
			float itemX = MathUtils.random(250.0F, ZombieAgeActivity.screenWidth - 100.0F);
			int laneIndex = MathUtils.random(0, ZombieSpawner.laneY.length - 1);
			item.setPosition(itemX + 25.0F, ZombieSpawner.laneY[laneIndex] + MathUtils.random(-10, 10) + 20.0F);
			// The z-index comes from the bottom edge, so sprites lower on screen draw in front
			// after sorting.
			item.setZIndex(Math.round(item.getY() + item.getHeight()));
			item.animate(100, 0);
			item.setAlpha(1.0F);
			// The pooled effect must already be attached, because getParent() is dereferenced.
			item.getParent().sortChildren();
			item.registerEntityModifier(new DelayModifier(0.2F, new WaveListener(this, itemType)));
			DelayModifier pause = new DelayModifier(2.0F);
			AlphaModifier fadeOut = new AlphaModifier(1.0F, 1.0F, 0.0F);
			// Holds 2 s, then fades from alpha 1 to 0 over 1 s. ItemFadeListener recycles the item
			// 3 s after spawn.
			SequenceEntityModifier sequence = new SequenceEntityModifier(new ItemFadeListener(this), pause, fadeOut);
			item.registerEntityModifier(sequence);
		} else {
			Zombie zombie = ZombieManager.getInstance().obtain(itemType);
			float zombieX = ZombieAgeActivity.screenWidth;
			int laneIndex = MathUtils.random(0, ZombieSpawner.laneY.length - 1);
			// Centres the zombie on the jittered lane: lane 300, jitter +5 and frame height 120
			// give y = 305 - 60 = 245.
			float zombieY = ZombieSpawner.laneY[laneIndex] + MathUtils.random(-10, 10) - zombie.getFrameHeight() * 0.5f;
			zombie.setPosition(zombieX, zombieY);
			// In that example the z-index is 120 + 245 = 365, the bottom edge.
			zombie.setZIndex(Math.round(zombie.getFrameHeight() + zombieY));
			zombie.getParent().sortChildren();
			zombie.setSpeed(-zombie.getData().getSpeed());
		}
	}

	/**
	 * Moves right by pX at 500 units per second, clamped to end at screenWidth. At x 900 with pX
	 * 200 and width 1000, the move becomes 100 over 0.2 s. If nothing is left to move, no modifier
	 * is registered and MoveEndListener never runs.
	 */
	@Override
	protected void walk(float pX) {
		// clamp the move so it ends at the right screen edge
		if (getX() + pX > ZombieAgeActivity.screenWidth) {
			pX = ZombieAgeActivity.screenWidth - getX();
		}

		if (pX > 0) {
			final float duration = pX / 500.0f;

			registerEntityModifier(new MoveXModifier(duration, this.getX(), this
					.getX() + pX, new MoveEndListener(this),
					EaseCubicOut.getInstance()));
		}
	}

	/**
	 * Returns true when the zombie was already dead or this hit kills it, and false when it
	 * survives. The health bar shows health over stats.getCost(): 30 left of 60 fills half.
	 */
	@Override
	public boolean applyHit(int damage, float burnTime, int burnDamage) {
		if (!dead) {
			health -= damage;

			healthBar.setVisible(true);
			healthBar.setFillRatio((float) health / stats.getCost());
			if (attachments[0] == null) {
				attachments[0] = EffectManager.getInstance().obtain(12);
			}
			// Attachment 0 is reset on every hit and drawn behind the zombie at scale 4.5. The
			// others are set up only when first created, with a random 1 to 1.5 scale in front.
			attachments[0].clearEntityModifiers();
			attachments[0].setScale(4.5f);
			attachments[0].setZIndex(getZIndex() - 1);
			attachments[0].setPosition(flashOffsets[0][0] + getX(), flashOffsets[0][1] + getY());
			// Scaling pivots at y = height, the sprite's lower edge.
			attachments[0].setScaleCenterY(attachments[0].getHeight());

			// Only the x offset is recorded in attachmentOffsets.
			attachmentOffsets[0] = flashOffsets[0][0];

			for (int i = 1; i < attachments.length; i++) {
				if (attachments[i] == null) {
					attachments[i] = EffectManager.getInstance().obtain(12);
					attachments[i].setScale(MathUtils.random(1.0f, 1.5f));
					attachments[i].setZIndex(getZIndex() + 1);
					attachmentOffsets[i] = flashOffsets[i][0];
					attachments[i].setPosition(flashOffsets[i][0] + getX(), flashOffsets[i][1] + getY());
					attachments[i].setScaleCenterY(attachments[i].getHeight());
				}
			}
			// Re-sorts so the new z-indices take effect.
			getParent().sortChildren();

			// Setting dead first makes later calls return true at once. The hit frames then play
			// with loop count 0 under BurnDeathAnimationListener.
			if (health <= 0) {
				dead = true;
				animate(hitTimes, hitFrames, 0,
						new BurnDeathAnimationListener(this));
				return true;
			} else {
				// A surviving hit stores the burn time and damage and resets burnTick before the
				// hit frames play with loop count 3.
				active = true;

				this.burnDuration = burnTime;
				this.burnDamage = burnDamage;
				this.burnTick = 0;

				animate(hitTimes, hitFrames, 3,
						new BurnAnimationListener(this));

				return false;
			}
		}
		return true;
	}

	/**
	 * Indices other than 0, 1, 2 and 5 start nothing.
	 */
	@Override
	protected void playAnimation(int animationIndex) {
		switch (animationIndex) {
		case 0:
			animate(walkTimes, walkFrames, -1);
			break;
		case 1:
			// Death frames play here; on finish DeathAnimationListener hides the health bar,
			// shows text and fades the actor out for release.
			animate(deathTimes, deathFrames, 0, new DeathAnimationListener(
					this));
			break;
		case 5:
			animate(hitTimes, hitFrames, 0, new HitAnimationListener(
					this));
			break;
		case 2:
			animate(attackTimes, attackFrames, 0, new AttackAnimationListener(this));
			break;
		}
	}

	@Override
	public void leap() {
		state = 3;
		stopAnimation();
		setVelocity(0, 0);
		// Clearing modifiers here stops an unfinished move or sequence from firing its finish
		// listener after the leap.
		clearEntityModifiers();

		IEntityModifier[] timeout = new IEntityModifier[] { new DelayModifier(
				0.9f) };

		// SpawnTimerListener calls spawnRandom on each result, so this handler drives spawning
		// while the 0.9 s hold runs.
		registerUpdateHandler(new IntervalUpdateHandler(0.5f, 5,
				new SpawnTimerListener(this)));
		registerEntityModifier(new SequenceEntityModifier(new AttackEndListener(
				this), timeout));
	}

	/**
	 * Sets state 2 and plays the attack frames, whose listener damages the fence at sequence
	 * position 3.
	 */
	@Override
	public void hop() {
		state = 2;
		playAnimation(2);
	}
}
