/*
 * Models one pooled enemy sprite that walks toward a line near x = 170, attacks once it is within
 * its stop distance, and can be hurt in several ways. reset loads a ZombieStats and restores
 * health, timers and flags, and it must run before any hit or update, since those read stats. Each
 * damage path (takeDamage, stunHit, hitWithImpact, applyHit, explode) lowers health and refreshes
 * the health bar. At or below zero it ends in die, dieWithEffects, vanish or explode, which set
 * the shared dead flag, report the kill to GameData and pay the reward. onManagedUpdate drives
 * burn ticks, stun pauses, the stop check and timed attacks through hop each frame while the
 * zombie is alive. The flames and health bar follow the sprite through the overrides of
 * setPosition, setVisible, setZIndex and attachTo.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.EaseSineOut;

import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.common.GeometryUtils;
import com.zensarel.game.zombieage.common.Point;
import com.zensarel.game.zombieage.gameplay.ZombieStats;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.EffectPool;
import com.zensarel.game.zombieage.pool.PieceManager;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;
import com.zensarel.game.zombieage.sprites.ExplosionSprite;
import com.zensarel.game.zombieage.sprites.TouchTileSprite;
import com.zensarel.game.zombieage.sprites.StrikeSprite.OnStrikeListener;
import com.zensarel.game.zombieage.ui.FillBar;

public class Zombie extends SpriteAnimation implements IZombieBehaviour
{
	/**
	 * Names of the animation sequences this class plays through playRepeat and
	 * playRepeatWithListener.
	 */
	private static final String ANIM_IDLE = "idle";
	private static final String ANIM_WALK = "walk";
	private static final String ANIM_RUN = "run";
	private static final String ANIM_ATTACK = "attack";
	private static final String ANIM_DEAD1 = "dead1";
	private static final String ANIM_DEAD3 = "dead3";
	private static final String ANIM_DEAD2 = "dead2";
	private static final String ANIM_HIT1 = "hit1";
	private static final String ANIM_HIT2 = "hit2";
	private static final String ANIM_RISE = "rise";

	// Per zombie type: offsets of the big flame and the two small flames shown while it burns
	private static final float FLAME_OFFSETS[][][] = new float[][][] {
			{ { 0, -46 }, { 25, 20 }, { 45, 55 } },
			{ { 0, -25 }, { 40, 20 }, { 25, 60 } },
			{ { 0, -35 }, { 25, 24 }, { 53, 65 } },
			{ { 20, -15 }, { 30, 0 }, { 50, 85 } },
			{ { 20, -40 }, { 55, 25 }, { 35, 65 } },
			{ { 0, -30 }, { 55, 20 }, { 25, 75 } },
			{ { 0, -35 }, { 25, 20 }, { 45, 55 } } };

	/**
	 * Set by each kill path and by launch. While true, each damage entry point returns early and
	 * onManagedUpdate skips all burn, pause, walk and attack logic. In this class only reset sets
	 * it back to false.
	 */
	boolean dead;
	/**
	 * True from applyHit until the first burn damage tick or a death, as reported by isBurning.
	 */
	private boolean burning;

	/**
	 * Multiplier on speed. reset sets it to 1, and type 6 raises it once to 2.5 near the target.
	 * onManagedUpdate also reads it as the sign that the speed-up has already happened.
	 */
	float speedFactor;
	/**
	 * Velocity along X chosen by setSpeed, jittered around the base speed.
	 */
	float speed;

	/**
	 * Head-hit geometry relative to the centre. hitOffsetX places a vertical hit segment, hitMinY
	 * and hitOffsetY are its ends for hitTest, and hitMinY to hitMaxY is the head band that
	 * isHeadHit uses.
	 */
	private float hitOffsetX;
	private float hitMinY;
	private float hitMaxY;
	private float hitOffsetY;

	private OnStrikeListener strikeListener;
	ZombieStats stats;
	private int type;

	/**
	 * True once the zombie is within stopX of the target line, after which it stands and attacks
	 * instead of walking. hitWithImpact clears it so a knocked-back zombie walks in again.
	 */
	boolean reachedTarget;
	/**
	 * Distance past x = 170 at which walking stops, fixed for each life by reset.
	 */
	private float stopX;
	/**
	 * Seconds since the last hop while at the target, compared with attackInterval.
	 */
	private float attackTimer;
	/**
	 * Seconds since the last burn damage tick; a tick fires once it passes 0.5.
	 */
	private float burnTimer;

	private int health;
	/**
	 * Seconds left in a stun pause from stunHit. While it is positive, the zombie neither walks
	 * nor attacks.
	 */
	float pauseTimer;
	/**
	 * Seconds left in the current burn. Zero or less means no burn ticks are applied.
	 */
	private float burnTime;
	private int burnDamage;
	/**
	 * Seconds between attacks, taken from the stats' getSpeed value in reset.
	 */
	private float attackInterval;

	/**
	 * Slot 0 holds the big flame and slots 1 and 2 the small ones, with null meaning absent.
	 * Entries come from EffectManager and go back to it through kill, reset or the end of a burn.
	 * In vanish, slot 0 is instead handed to a FlameRemoveListener.
	 */
	PhysicsAnimatedSprite[] flames = new PhysicsAnimatedSprite[3];
	/**
	 * X offsets saved when each flame was placed, reused by setPosition so the flames keep their
	 * spot as the zombie moves.
	 */
	private float[] flameOffsetsX = new float[3];
	/**
	 * Hidden by reset and shown on damage; its fill is current health over the stats' max health.
	 */
	FillBar healthBar;

	public Zombie(SpriteSheetData data,
			TexturePackTextureRegionLibrary library, ITextureRegion texture1,
			ITextureRegion texture2, VertexBufferObjectManager vbo)
	{
		super(data, library, vbo);
		// The bar starts at the origin; setPosition moves it under the zombie on every move.
		healthBar = new FillBar(0, 0, texture1, texture2, vbo);
		attachChild(healthBar);
	}

	/**
	 * loopCount goes straight to playRepeatWithListener. applyHit passes 3 for the burn flinch,
	 * and the other callers pass 0.
	 */
	private void playHit(int loopCount, AnimationListener listener)
	{
		setFrameRate(getFrameRate());
		playRepeatWithListener(ANIM_HIT1, loopCount, listener);
	}

	private void playAttack(AnimationListener listener)
	{
		setFrameRate(getFrameRate());
		playRepeatWithListener(ANIM_ATTACK, 0, listener);
	}

	/**
	 * Shared bookkeeping for explode, die and dieWithEffects. It stops running modifiers such as a
	 * knockback slide, marks the zombie dead, records the kill type and returns every flame to the
	 * pool. With reduceReward the roll is divided by three using integer division, so a roll of 10
	 * pays 3.
	 */
	private void kill(boolean headshot, boolean explode, boolean burned,
			boolean reduceReward)
	{
		clearEntityModifiers();

		dead = true;
		burning = false;
		GameData.getInstance().onZombieKilled(headshot, explode, burned);

		for (int i = 0; i < flames.length; i++)
		{
			if (flames[i] != null)
			{
				EffectManager.getInstance().recycle(flames[i]);
				flames[i] = null;
			}
		}

		if (reduceReward)
		{
			GameData.getInstance().rewardPlayer(stats.rollReward() / 3);
		} else
		{
			GameData.getInstance().rewardPlayer(stats.rollReward());
		}
	}

	private boolean isHeadHit(Point target)
	{
		// A hit counts as a head hit only when its Y lies strictly between the two bounds from
		// setHitBounds, taken relative to the centre. A null point is never a head hit.
		return target != null && (target.getY() < hitMaxY + getCenterY())
				&& target.getY() > hitMinY + getCenterY();
	}

	private void playHit2(AnimationListener listener)
	{
		setFrameRate(getFrameRate());
		playRepeatWithListener(ANIM_HIT2, 0, listener);
	}

	private void playRise(AnimationListener listener)
	{
		setFrameRate(getFrameRate());
		playRepeatWithListener(ANIM_RISE, 0, listener);
	}

	/**
	 * Plays a death sequence with the frame rate raised by 2. When the zombie is within its frame
	 * height of x = 170, dead3 replaces whatever seq was asked for; with a frame height of 120,
	 * that is any x below 290.
	 */
	private void playDeath(String seq)
	{
		setFrameRate(getFrameRate() + 2);
		ZombieFadeDeathHandler handler = new ZombieFadeDeathHandler(this);

		if (getX() - 170 < getFrameHeight())
		{
			playRepeatWithListener(ANIM_DEAD3, 0, handler);
		} else
		{
			playRepeatWithListener(seq, 0, handler);
		}
	}

	/**
	 * The frame rate is the walk speed over 9 with its sign flipped, so a faster zombie animates
	 * faster.
	 */
	final void walk()
	{
		setFrameRate(-speed / 9);
		playRepeat(ANIM_WALK, -1);
	}

	/**
	 * Same as walk, but scaled by speedFactor; at 2.5 the rate is two and a half times the walk
	 * rate.
	 */
	final void run()
	{
		setFrameRate(-speed * speedFactor / 9);
		setFrameRate(getFrameRate());
		playRepeat(ANIM_RUN, -1);
	}

	final void idle()
	{
		setFrameRate(getFrameRate());
		playRepeat(ANIM_IDLE, -1);
	}

	/**
	 * Plays dead2 with the raised frame rate and a ZombieDeathHandler. It is used after a head
	 * kill and after a far blast with positive strength.
	 */
	private void fallDown()
	{
		setFrameRate(getFrameRate() + 2);
		playRepeatWithListener(ANIM_DEAD2, 0, new ZombieDeathHandler(this));
	}

	/**
	 * Returns the damage left beyond current health so a caller can pass it on, or all of it when
	 * the zombie is already dead. A head hit adds 30 percent, truncated back to int, so 40 becomes
	 * 52. Every call on a living zombie places a hit splash.
	 */
	@Override
	public int takeDamage(int damage, Point point, float angle, boolean flip,
			boolean reducedLoot)
	{
		if (dead)
		{
			return damage;
		}

		// Overflow is taken before the head bonus below, so the bonus never adds to it. Health
		// 50 and damage 80 return 30 whatever the range.
		int overDamage = damage - health;

		if (overDamage < 0)
		{
			overDamage = 0;
		}

		if (isHeadHit(point))
		{
			damage += damage * 0.3f;
		}

		health -= damage;
		// Hit splash from EffectManager slot 8; where it goes depends on whether a hit point is
		// known.
		PhysicsAnimatedSprite effect = EffectManager.getInstance().obtain(8);

		if (point != null)
		{
			float x = point.getX() - effect.getWidth() * 0.5f;
			float y = point.getY() - effect.getHeight() * 0.5f;

			// A head hit that kills turns the splash 90 degrees. A non-fatal head hit shifts it up
			// to 10 left. Both head cases scale it larger than a body hit.
			if (isHeadHit(point))
			{
				if (health <= 0)
				{
					effect.setRotation(90);
				} else
				{
					effect.setRotation(0);
					x -= MathUtils.random(0, 10);
				}
				effect.setScale(MathUtils.random(1.2f, 1.4f));
			} else
			{
				// Body hits pick a side at random: left of the point at 0 degrees, or right of it
				// turned 180.
				if (MathUtils.random(0, 1) == 0)
				{
					x -= MathUtils.random(10, 25);
					effect.setRotation(0);
				} else
				{
					x += MathUtils.random(25, 45);
					effect.setRotation(180);
				}
				effect.setScale(MathUtils.random(1, 1.2f));
			}

			effect.setPosition(x, y);
		} else
		{
			// With no hit point, the splash goes near the zombie's own position, turned to the
			// given angle.
			effect.setPosition(
					getX() + MathUtils.random(-15, -5) - effect.getWidth()
							* 0.5f,
					getY() - MathUtils.random(-10, 10) - effect.getHeight()
							* 0.5f);

			effect.setRotation(angle);
			effect.setScale(MathUtils.random(1, 1.2f));
		}

		healthBar.setVisible(true);
		healthBar.setFillRatio((float) health / stats.computeMaxHealth());

		// The same head test picks the death style (dieWithEffects or die) and the stagger animation
		// (hit2 or hit1).
		boolean headHit = isHeadHit(point);
		if (health <= 0)
		{
			if (!headHit)
			{
				die(flip, reducedLoot);
			} else
			{
				dieWithEffects(flip, reducedLoot);
			}
		} else
		{
			// A survivor staggers with a ZombieWalkHandler as the animation listener.
			ZombieWalkHandler listener = new ZombieWalkHandler(this);
			if (headHit)
			{
				playHit2(listener);
			} else
			{
				playHit(0, listener);
			}
		}

		return overDamage;
	}

	public ZombieStats getData()
	{
		return stats;
	}

	/**
	 * Jitters the base speed by up to a tenth either way, so a base of 60 gives 54 to 66. It also
	 * sets the velocity and starts the walk animation.
	 */
	public void setSpeed(float baseSpeed)
	{
		float range = baseSpeed / 10;
		speed = MathUtils.random(-range, range) + baseSpeed;
		setVelocity(speed, 0);

		walk();
	}

	/**
	 * The z order is half the frame height plus offsetY, so a frame height of 120 and an offsetY
	 * of 30 give 90. setZIndex sorts the parent, so the zombie must already be attached.
	 */
	public void launch(float offsetDist, float offsetY)
	{
		setZIndex(Math.round(getFrameHeight() * 0.5f + offsetY));
		// Marked dead during the rise so no hit or update logic acts on it. The same offsets go to
		// the ZombieResetHandler.
		dead = true;

		playRise(new ZombieResetHandler(this, offsetDist, offsetY));
	}

	/**
	 * Kills through kill, then scatters body pieces pushed sideways by twice rayLength. A blast
	 * within 50 on both rayLength and rayOffsetY shatters the zombie: it adds extra pieces and a
	 * chance of a drop, and returns the zombie straight to ZombieManager. Otherwise the body stays
	 * and slides by strength before its death animation.
	 */
	@Override
	public void explode(float rayLength, float rayOffsetY, float strength)
	{
		if (dead)
		{
			return;
		}
		kill(false, true, false, false);
		healthBar.setVisible(false);

		FallingPiece piece;
		// Spawn origin shared by every piece, offset from the sprite's position.
		float offsetX = getX() + 45 - getFrameWidth() * 0.5f;
		float offsetY = getY() + 60 - getFrameWidth() * 0.5f;

		// PieceManager.obtain can give null, so each piece is guarded and a missing one is
		// skipped.
		piece = PieceManager.getInstance().obtain(0);

		if (piece != null)
		{
			piece.setScale(MathUtils.random(0.8f, 1.2f));
			piece.launch(MathUtils.random(-10, 10) + offsetX,
					MathUtils.random(-10, 10) + offsetY,
					rayLength * 2 + MathUtils.random(-250f, -150f),
					MathUtils.random(400, 600), 0);
			piece.setZIndex(mZIndex);
		}

		piece = PieceManager.getInstance().obtain(0);
		if (piece != null)
		{
			piece.setScale(MathUtils.random(0.8f, 1.2f));
			piece.launch(MathUtils.random(-10, 10) + offsetX,
					MathUtils.random(-10, 10) + offsetY,
					rayLength * 2 + MathUtils.random(-50f, 50f),
					MathUtils.random(400, 600), 0);
			piece.setZIndex(mZIndex);
		}

		piece = PieceManager.getInstance().obtain(0);
		if (piece != null)
		{
			piece.setScale(MathUtils.random(0.8f, 1.2f));
			piece.launch(MathUtils.random(-10, 10) + offsetX,
					MathUtils.random(-10, 10) + offsetY,
					rayLength * 2 + MathUtils.random(100f, 200f),
					MathUtils.random(400, 600), 0);
			piece.setZIndex(mZIndex);
		}

		piece = PieceManager.getInstance().obtain(0);
		if (piece != null)
		{
			piece.setScale(MathUtils.random(0.8f, 1.2f));
			piece.launch(MathUtils.random(-10, 10) + offsetX,
					MathUtils.random(-10, 10) + offsetY,
					rayLength * 2 + MathUtils.random(200f, 300f),
					MathUtils.random(400, 600), 0);
			piece.setZIndex(mZIndex);
		}

		if (Math.abs(rayLength) < 50 && (Math.abs(rayOffsetY) < 50))
		{
			piece = PieceManager.getInstance().obtain(1);
			if (piece != null)
			{
				piece.launch(MathUtils.random(-10, 10) + offsetX,
						MathUtils.random(-10, 10) + offsetY,
						rayLength * 2 + MathUtils.random(-200f, 100f),
						MathUtils.random(400, 600),
						MathUtils.random(-180, 180));
				piece.setZIndex(mZIndex);
			}

			piece = PieceManager.getInstance().obtain(2);
			if (piece != null)
			{
				piece.launch(MathUtils.random(-10, 10) + offsetX,
						MathUtils.random(-10, 10) + offsetY,
						rayLength * 2 + MathUtils.random(-150f, 150f),
						MathUtils.random(400, 600),
						MathUtils.random(-180, 180));
				piece.setZIndex(mZIndex);
			}

			piece = PieceManager.getInstance().obtain(3);
			if (piece != null)
			{
				piece.launch(MathUtils.random(-10, 10) + offsetX,
						MathUtils.random(-10, 10) + offsetY,
						rayLength * 2 + MathUtils.random(-150f, 150f),
						MathUtils.random(400, 600),
						MathUtils.random(-180, 180));
				piece.setZIndex(mZIndex);
			}

			piece = PieceManager.getInstance().obtain(4);
			if (piece != null)
			{
				piece.launch(MathUtils.random(-10, 10) + offsetX,
						MathUtils.random(-10, 10) + offsetY,
						rayLength * 2 + MathUtils.random(-150f, 150f),
						MathUtils.random(400, 600),
						MathUtils.random(-180, 180));

				piece.setZIndex(mZIndex);
			}

			piece = PieceManager.getInstance().obtain(5);
			if (piece != null)
			{
				piece.launch(MathUtils.random(-10, 10) + offsetX,
						MathUtils.random(-10, 10) + offsetY,
						rayLength * 2 + MathUtils.random(-150f, 150f),
						MathUtils.random(400, 600),
						MathUtils.random(-180, 180));

				piece.setZIndex(mZIndex);
			}

			// Only ids 1 to 5 add an extra piece, from slots 6 to 10; other ids add none.
			switch (stats.getId())
			{
				case 1:
					piece = PieceManager.getInstance().obtain(6);
					break;
				case 2:
					piece = PieceManager.getInstance().obtain(7);
					break;
				case 3:
					piece = PieceManager.getInstance().obtain(8);
					break;
				case 4:
					piece = PieceManager.getInstance().obtain(9);
					break;
				case 5:
					piece = PieceManager.getInstance().obtain(10);
					break;
				default:
					piece = null;
					break;
			}
			if (piece != null)
			{
				piece.launch(MathUtils.random(-10, 10) + offsetX,
						MathUtils.random(-10, 10) + offsetY,
						rayLength * 2 + MathUtils.random(-200f, -100f),
						MathUtils.random(400, 600),
						MathUtils.random(-180, 180));

				piece.setZIndex(mZIndex);
			}

			// MathUtils.random with ints includes both ends, so this draws 0 to 94. A difficulty
			// scale of 19 gives a 19 in 95 chance, or 20 percent, of spawning a TouchTileSprite
			// from one of nine pool slots.
			if (MathUtils.random(0, 94) < GamePrefs.getInstance()
					.getDifficultyScale())
			{
				TouchTileSprite sprite = TextEntityPoolManager.getInstance()
						.obtain(MathUtils.random(0, 8));
				sprite.spawnAt(getX(), getY() + getFrameHeight() * 0.5f);
				sprite.setZIndex(mZIndex);
				parentEntity.sortChildren();
			}

			// The zombie returns to its pool here, before the calling method finishes.
			parentEntity.sortChildren();
			ZombieManager.getInstance().recycle(this);
		} else
		{
			if (MathUtils.random(0, 94) < GamePrefs.getInstance()
					.getDifficultyScale())
			{
				TouchTileSprite sprite = TextEntityPoolManager.getInstance()
						.obtain(MathUtils.random(0, 8));
				sprite.spawnAt(getX(), getY() + getFrameHeight() * 0.5f);
				sprite.setZIndex(mZIndex);
				parentEntity.sortChildren();
			}

			parentEntity.sortChildren();

			// Positive strength slides it right by four times strength over 0.2 plus strength/50
			// seconds, so strength 50 moves 200 over 1.2 s, and then dead2 plays.
			if (strength > 0)
			{
				registerEntityModifier(new MoveModifier(0.2f + strength * 4
						/ 200f, getX(), getX() + strength * 4, getY(), getY(),
						EaseSineOut.getInstance()));
				fallDown();
			} else
			{
				// Negative strength aims at x plus twice strength, kept at or beyond frame height
				// plus 170, and is used only if it lies left of x. Strength -50 moves 100 left
				// over 0.7 s. Strength 0 gives no move and plays only the death animation.
				float mlen = getX() + strength * 2;
				if (mlen < getFrameHeight() + 170)
				{
					mlen = getFrameHeight() + 170;
				}
				if (mlen < getX())
				{
					registerEntityModifier(new MoveModifier(0.2f - strength
							* 2 / 200f, getX(), mlen, getY(), getY(),
							EaseSineOut.getInstance()));
				}

				playDeath(ANIM_DEAD1);
			}
		}
	}

	/**
	 * The values are offsets from the centre, read by isHeadHit, hitTest and setPosition;
	 * hitOffsetX also shifts the health bar.
	 */
	public void setHitBounds(float offsetX, float minY, float maxY,
			float offsetY)
	{
		this.hitOffsetX = offsetX;
		this.hitMinY = minY;
		this.hitMaxY = maxY;
		this.hitOffsetY = offsetY;
	}

	/**
	 * Prepares a pooled zombie for a new life from data. Speed comes from setSpeed and the entry
	 * animation from launch, not from here.
	 */
	public void reset(ZombieStats data)
	{
		this.stats = data;
		type = stats.getId();
		health = data.computeMaxHealth();

		healthBar.setFillRatio(1);
		healthBar.setVisible(false);

		reachedTarget = false;
		// Stop distance is the stats' stop x jittered by up to 10 each way, so a group doesn't stop in
		// one line.
		stopX = stats.getStopX() + MathUtils.random(-10, 10);
		pauseTimer = 0;
		burnTime = 0;
		burning = false;

		attackInterval = data.getSpeed();
		dead = false;

		// Flames left from a burn on the previous life go back to their pool.
		for (int i = 0; i < flames.length; i++)
		{
			if (flames[i] != null)
			{
				EffectManager.getInstance().recycle(flames[i]);
				flames[i] = null;
			}
		}
		speedFactor = 1f;
	}

	public void setListener(OnStrikeListener listener)
	{
		this.strikeListener = listener;
	}

	/**
	 * The health bar is attached to the same parent so that setZIndex can order it with the
	 * zombie.
	 */
	@Override
	public void attachTo(IEntity attachTo)
	{
		super.attachTo(attachTo);
		healthBar.attachTo(attachTo);
	}

	/**
	 * Body kill with a 1 in 7 chance of sound 20. With flip, four pieces burst from near the
	 * position and the corpse slides 40 to 80 right over half a second while dead3 plays.
	 * Otherwise dead1 is requested.
	 */
	@Override
	public void die(boolean flip, boolean reducedLoot)
	{
		if (dead)
		{
			return;
		}

		if (MathUtils.random(0, 6) == 0)
		{
			SoundPlayer.getInstance().playSound(20);
		}

		kill(false, false, false, reducedLoot);

		if (flip)
		{
			float offsetX = getX();
			float offsetY = getY() - 10;

			FallingPiece piece;

			piece = PieceManager.getInstance().obtain(0);
			if (piece != null)
			{
				piece.setScale(MathUtils.random(0.8f, 1.2f));
				piece.launch(MathUtils.random(-5, 5) + offsetX,
						MathUtils.random(-5, 5) + offsetY,
						MathUtils.random(-250f, -150f),
						MathUtils.random(300, 500), 0);

				piece.setZIndex(mZIndex);
			}

			piece = PieceManager.getInstance().obtain(0);
			if (piece != null)
			{
				piece.setScale(MathUtils.random(0.8f, 1.2f));
				piece.launch(MathUtils.random(-5, 5) + offsetX,
						MathUtils.random(-5, 5) + offsetY,
						MathUtils.random(-50f, 50f), MathUtils.random(300, 500),
						0);

				piece.setZIndex(mZIndex);
			}

			piece = PieceManager.getInstance().obtain(0);
			if (piece != null)
			{
				piece.setScale(MathUtils.random(0.8f, 1.2f));
				piece.launch(MathUtils.random(-5, 5) + offsetX,
						MathUtils.random(-5, 5) + offsetY,
						MathUtils.random(100f, 200f), MathUtils.random(300, 500),
						0);

				piece.setZIndex(mZIndex);
			}

			piece = PieceManager.getInstance().obtain(0);
			if (piece != null)
			{
				piece.setScale(MathUtils.random(0.8f, 1.2f));
				piece.launch(MathUtils.random(-5, 5) + offsetX,
						MathUtils.random(-5, 5) + offsetY,
						MathUtils.random(200f, 300f), MathUtils.random(300, 450),
						0);

				piece.setZIndex(mZIndex);
			}

			float offsetDist = MathUtils.random(40, 80);
			registerEntityModifier(new MoveModifier(0.5f, getX(), getX()
					+ offsetDist, getY(), getY(), EaseSineOut.getInstance()));

			playDeath(ANIM_DEAD3);
		} else
		{
			playDeath(ANIM_DEAD1);
		}
	}

	/**
	 * Returns true if the zombie was already dead or this damage killed it, and false if it
	 * survived. No head bonus and no hit splash apply on this path.
	 */
	@Override
	public boolean stunHit(int damage, float pauseTime)
	{
		boolean dead = true;
		if (this.dead)
		{
			return dead;
		}

		health -= damage;
		healthBar.setVisible(true);

		if (health <= 0)
		{
			die(false, false);
		} else
		{
			healthBar.setFillRatio((float) health / stats.computeMaxHealth());

			// Type 6 is never paused by hits. Others go idle on the first hit of a pause, and each
			// further hit restarts the pause at pauseTime.
			if (stats.getId() != 6)
			{
				if (pauseTimer <= 0)
				{
					setVelocity(0, 0);
					idle();
				}

				pauseTimer = pauseTime;
			}
			dead = false;
		}

		return dead;
	}

	/**
	 * Damage with knockback; a killing hit hands over to explode with the same ray values. A
	 * survivor slides to x plus strength over 0.2 s plus a 250th of the distance, so strength 100
	 * takes 0.6 s. Negative strength is clamped between frame height plus 170 and the current x.
	 */
	@Override
	public boolean hitWithImpact(int damage, float rayLength, float offsetY,
			float strength)
	{
		boolean dead = true;
		if (this.dead)
		{
			return dead;
		}
		health -= damage;
		healthBar.setVisible(true);

		if (health <= 0)
		{
			explode(rayLength, offsetY, strength);
		} else
		{
			healthBar.setFillRatio((float) health / stats.computeMaxHealth());

			// Cleared so that, after the slide, onManagedUpdate rechecks the stop distance from
			// the new x.
			reachedTarget = false;

			float mlen = getX() + strength;
			if (strength < 0)
			{
				if (mlen < getFrameHeight() + 170)
				{
					mlen = getFrameHeight() + 170;
				}
				if (mlen > getX())
				{
					mlen = getX();
				}
			}
			float mdiff = mlen - getX();
			float mduration = 0.2f + Math.abs(mlen - getX()) / 250f;

			setVelocity(0, 0);
			// Earlier slides are removed so two MoveModifiers don't both drive x.
			clearEntityModifiers();

			// Moving right plays hit1; no move or a move left plays hit2.
			if (mdiff > 0)
			{
				playHit(0, null);
			} else
			{
				playHit2(null);
			}

			registerEntityModifier(new MoveModifier(mduration, getX(), mlen,
					getY(), getY(), new ZombieWalkEndHandler(this),
					EaseSineOut.getInstance()));
			dead = false;
		}

		return dead;
	}

	/**
	 * Burn hit that returns true when the zombie was already dead or the direct damage killed it.
	 * The flames are placed before the death check, so on a killing hit vanish has a flame 0 to
	 * shrink.
	 */
	@Override
	public boolean applyHit(int damage, float burnTime, int burnDamage)
	{
		if (dead)
		{
			return true;
		}

		health -= damage;

		healthBar.setVisible(true);
		healthBar.setFillRatio((float) health / stats.computeMaxHealth());

		// The big flame is reused across burns. The two small flames are created only when
		// missing, so repeat burns keep their first scale and offset.
		if (flames[0] == null)
		{
			flames[0] = EffectManager.getInstance().obtain(13);
		}

		flames[0].clearEntityModifiers();
		// The big flame draws behind the zombie and the small ones in front.
		flames[0].setZIndex(getZIndex() - 1);

		// FLAME_OFFSETS is indexed by the type id from reset(), so the id must be 0 to 6 here.
		flames[0]
				.setPosition(
						FLAME_OFFSETS[type][0][0] + getCenterX()
								- flames[0].getWidth() * 0.5f,
						FLAME_OFFSETS[type][0][1] + getY()
								- getFrameHeight() * 0.5f);

		flames[0].setScaleCenterY(flames[0].getHeight() - 10);
		flameOffsetsX[0] = FLAME_OFFSETS[type][0][0];

		for (int i = 1; i < flames.length; i++)
		{
			if (flames[i] == null)
			{
				flames[i] = EffectManager.getInstance().obtain(12);
				flames[i].setScale(MathUtils.random(0.7f, 1.2f));
				flames[i].setZIndex(getZIndex() + 1);
				flameOffsetsX[i] = FLAME_OFFSETS[type][i][0];

				flames[i]
						.setPosition(
								FLAME_OFFSETS[type][i][0] + getX()
										- getFrameWidth() * 0.5f,
								FLAME_OFFSETS[type][i][1] + getY()
										- getFrameHeight() * 0.5f);

				flames[i].setScaleCenterY(flames[i].getHeight());
			}
		}

		// Sorting applies the new z indices; the zombie must have a parent here.
		getParentEntity().sortChildren();

		if (health <= 0)
		{
			vanish();
			return true;
		}

		burning = true;
		// The burn lasts burnTime seconds. During it, onManagedUpdate applies burnDamage every
		// half second.
		this.burnTime = burnTime;

		this.burnDamage = burnDamage;
		// Restarting the tick timer means a fresh burn waits a full half second before its first
		// tick. With burnTime 2 and burnDamage 5 at 60 frames a second, ticks land near 0.52, 1.03
		// and 1.55 s. The fourth would fall past 2 s, so the burn deals 15.
		burnTimer = 0;

		// The burn flinch plays hit1 with loop count 3 and a ZombieBurnHandler.
		playHit(3, new ZombieBurnHandler(this));
		return false;
	}

	/**
	 * Tests a shot segment against a vertical segment at hitOffsetX from the centre, spanning
	 * hitMinY to hitOffsetY. It returns the point GeometryUtils.intersectSegments gives, which
	 * takeDamage can then test for a head hit.
	 */
	public Point hitTest(float fx1, float fy1, float fx2, float fy2)
	{
		return GeometryUtils.intersectSegments(fx1, fy1, fx2, fy2, hitOffsetX
				+ getCenterX(), hitMinY + getCenterY(), hitOffsetX
				+ getCenterX(), hitOffsetY + getCenterY());
	}

	/**
	 * Head kill: sound 12 plays on each call and the kill is recorded as a headshot. Pieces from
	 * slots 0, 2 and 3 and the per-id slot burst from 25 off the position on Y. dead2 then plays
	 * through fallDown, and with flip the corpse first starts sliding 40 to 80 right.
	 */
	@Override
	public void dieWithEffects(boolean flip, boolean reducedLoot)
	{
		if (dead)
		{
			return;
		}

		SoundPlayer.getInstance().playSound(12);

		kill(true, false, false, reducedLoot);

		float offsetX = getX();
		float offsetY = getY() - 25;

		FallingPiece piece;

		piece = PieceManager.getInstance().obtain(0);
		if (piece != null)
		{
			piece.setScale(MathUtils.random(0.8f, 1.2f));
			piece.launch(MathUtils.random(-5, 5) + offsetX,
					MathUtils.random(-5, 5) + offsetY,
					MathUtils.random(-250f, -150f), MathUtils.random(300, 500), 0);

			piece.setZIndex(mZIndex);
		}

		piece = PieceManager.getInstance().obtain(0);
		if (piece != null)
		{
			piece.setScale(MathUtils.random(0.8f, 1.2f));
			piece.launch(MathUtils.random(-5, 5) + offsetX,
					MathUtils.random(-5, 5) + offsetY,
					MathUtils.random(-50f, 50f), MathUtils.random(300, 500), 0);

			piece.setZIndex(mZIndex);
		}

		piece = PieceManager.getInstance().obtain(0);
		if (piece != null)
		{
			piece.setScale(MathUtils.random(0.8f, 1.2f));
			piece.launch(MathUtils.random(-5, 5) + offsetX,
					MathUtils.random(-5, 5) + offsetY, MathUtils.random(100f,
							200f), MathUtils.random(300, 500), 0);

			piece.setZIndex(mZIndex);
		}

		piece = PieceManager.getInstance().obtain(0);
		if (piece != null)
		{
			piece.setScale(MathUtils.random(0.8f, 1.2f));
			piece.launch(MathUtils.random(-5, 5) + offsetX,
					MathUtils.random(-5, 5) + offsetY, MathUtils.random(200f,
							300f), MathUtils.random(300, 450), 0);

			piece.setZIndex(mZIndex);
		}

		piece = PieceManager.getInstance().obtain(2);
		if (piece != null)
		{
			piece.launch(MathUtils.random(-5, 5) + offsetX, MathUtils.random(-5,
					5) + offsetY, MathUtils.random(-150f, -50f), MathUtils
					.random(300, 450), MathUtils.random(90, 180));

			piece.setZIndex(mZIndex);
		}

		piece = PieceManager.getInstance().obtain(3);
		if (piece != null)
		{
			piece.launch(MathUtils.random(-5, 5) + offsetX, MathUtils.random(-5,
					5) + offsetY, MathUtils.random(-250, -150), MathUtils
					.random(300, 450), MathUtils.random(90, 180));

			piece.setZIndex(mZIndex);
		}

		switch (stats.getId())
		{
			case 1:
				piece = PieceManager.getInstance().obtain(6);
				break;
			case 2:
				piece = PieceManager.getInstance().obtain(7);
				break;
			case 3:
				piece = PieceManager.getInstance().obtain(8);
				break;
			case 4:
				piece = PieceManager.getInstance().obtain(9);
				break;
			case 5:
				piece = PieceManager.getInstance().obtain(10);
				break;
			default:
				piece = null;
				break;
		}
		if (piece != null)
		{
			piece.launch(MathUtils.random(-5, 5) + offsetX, MathUtils.random(-5,
					5) + offsetY,
					MathUtils.random(-350f, -250f),
					MathUtils.random(250, 450), MathUtils.random(90, 180));

			piece.setZIndex(mZIndex);
		}

		parentEntity.sortChildren();

		if (flip)
		{
			float offsetDist = MathUtils.random(40, 80);
			registerEntityModifier(new MoveModifier(0.5f, getX(), getX()
					+ offsetDist, getY(), getY(), EaseSineOut.getInstance()));
		}

		fallDown();
	}

	public boolean isDead()
	{
		return dead;
	}

	public boolean isBurning()
	{
		return burning;
	}

	/**
	 * The position here is the sprite's centre, so the left edge is half a frame width back.
	 */
	@Override
	public float getLeft()
	{
		return getX() - getFrameWidth() * 0.5f;
	}

	@Override
	public float getBottom()
	{
		return getY() - getFrameHeight() * 0.5f;
	}

	/**
	 * The position is already the centre, so the centre getters return it unchanged.
	 */
	@Override
	public float getCenterX()
	{
		return getX();
	}

	@Override
	public float getCenterY()
	{
		return getY();
	}

	/**
	 * Burn death path. Unlike kill, it leaves flame 0 running its shrink, records the kill as
	 * burned and pays the full rolled reward with no reduction.
	 */
	@Override
	public void vanish()
	{
		if (dead)
		{
			return;
		}

		if (MathUtils.random(0, 6) == 0)
		{
			SoundPlayer.getInstance().playSound(20);
		}

		clearEntityModifiers();

		playDeath(ANIM_DEAD1);

		// Set after the death animation starts; playDeath does not check `dead`.
		dead = true;
		burning = false;
		GameData.getInstance().onZombieKilled(false, false, true);

		if (flames[0] != null)
		{
			// The big flame shrinks to zero over 0.3 s and its listener removes it. The small
			// flames are recycled at once.
			flames[0].registerEntityModifier(new ScaleModifier(0.3f,
					flames[0].getScaleX(), 0, new FlameRemoveListener(
							this), EaseQuartIn.getInstance()));
		}

		for (int i = 1; i < flames.length; i++)
		{
			if (flames[i] != null)
			{
				EffectManager.getInstance().recycle(flames[i]);
				flames[i] = null;
			}
		}

		GameData.getInstance().rewardPlayer(stats.rollReward());
	}

	/**
	 * Called from onManagedUpdate on reaching the target and every attackInterval after. Type 6
	 * places an explosion sprite half a frame from its position and schedules a
	 * FloatingTextSpawner 0.1 s later. It then blows up through explode(-10, 0, 0), a close blast
	 * that returns it to the pool, and damages the fence by a rolled amount.
	 */
	@Override
	public void hop()
	{
		// Type 6 blows itself up at the target instead of attacking
		if (stats.getId() == 6)
		{
			ExplosionSprite sprite = EffectPool.getInstance().obtainSprite();
			float x = getX() + getFrameWidth() * 0.5f;
			float y = getY() + getFrameHeight() * 0.5f;
			sprite.setPosition(x, y);
			sprite.registerEntityModifier(new DelayModifier(0.1f,
					new FloatingTextSpawner(this, x, y)));
			explode(-10, 0, 0);
			GameData.getInstance().getFenceHealth().damage(stats.rollDamage());
			if (strikeListener != null)
			{
				strikeListener.onStrike();
			}
		} else
		{
			playAttack(new ZombieAttackHandler(this));
		}
	}

	/**
	 * Runs after the base update each frame and does nothing more once the zombie is dead. Burn
	 * ticks come first, and a lethal tick returns before any movement. Then comes either the stun
	 * pause countdown or the walk and attack checks.
	 */
	@Override
	protected void onManagedUpdate(float diff)
	{
		super.onManagedUpdate(diff);

		if (!dead)
		{
			if (burnTime > 0)
			{
				// Both timers advance together. The burn ending takes precedence over a damage
				// tick in the same frame.
				burnTimer += diff;
				burnTime -= diff;

				if (burnTime <= 0)
				{
					for (int i = 0; i < flames.length; i++)
					{
						if (flames[i] != null)
						{
							EffectManager.getInstance().recycle(flames[i]);
							flames[i] = null;
						}
					}
					burnTimer = 0;
				} else if (burnTimer > 0.5f)
				{
					// `burning` is cleared at the first damage tick, not at the end of the burn.
					burning = false;

					health -= burnDamage;

					healthBar.setVisible(true);
					healthBar.setFillRatio((float) health / stats.computeMaxHealth());

					burnTimer = 0;

					if (health <= 0)
					{
						vanish();
						return;
					}
				}

			}

			// On the frame the pause runs out, movement resumes at the stored speed, or the zombie
			// idles if it had already reached the target. attackTimer does not advance while
			// paused.
			if (pauseTimer > 0)
			{
				pauseTimer -= diff;
				if (pauseTimer <= 0)
				{
					if (!reachedTarget)
					{
						if (stats.getId() == 6 && speedFactor != 1)
						{
							setVelocity(speed * speedFactor, 0);
							run();
						} else
						{
							setVelocity(speed, 0);
							walk();
						}

					} else
					{
						setVelocity(0, 0);
						idle();
					}
				}
			} else
			{
				if (reachedTarget)
				{
					attackTimer += diff;
					if (attackTimer > attackInterval)
					{
						hop();
						attackTimer = 0;
					}
				} else
				{
					// Distance past x = 170. At x 400 delta is 230, below 250, so type 6 starts
					// running.
					float delta = getX() - 170;
					if (stats.getId() == 6 && speedFactor == 1 && delta < 250)
					{
						speedFactor = 2.5f;
						setVelocity(speed * speedFactor, 0);
						run();
					}
					// Attacks at once on arrival, then every attackInterval seconds.
					if (delta < stopX)
					{
						reachedTarget = true;
						hop();
						attackTimer = 0;
						setVelocity(0, 0);
					}
				}
			}

		}
	}

	/**
	 * Moves the flames and the health bar with the zombie. The flames use the Y offsets for the
	 * current type, and the bar sits at the bottom edge, shifted by hitOffsetX less 32.
	 */
	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);

		for (int i = 0; i < flames.length; i++)
		{
			if (flames[i] != null)
			{
				// Flames follow the zombie. Their X uses the offset saved when the flame was
				// created.
				flames[i].setPosition(flameOffsetsX[i] + getX()
						- getFrameWidth() * 0.5f, FLAME_OFFSETS[type][i][1]
						+ getY() - getFrameHeight() * 0.5f);
			}
		}

		healthBar.setPosition(hitOffsetX + x - 32, getBottom());
	}

	/**
	 * Hiding the zombie also hides the bar; showing it leaves the bar hidden until the next
	 * damage.
	 */
	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);

		if (!visible)
		{
			healthBar.setVisible(visible);
		}
	}

	/**
	 * Keeps the bar at the same z and re-sorts the parent on each call, so a parent must be set.
	 */
	@Override
	public void setZIndex(int zindex)
	{
		super.setZIndex(zindex);

		healthBar.setZIndex(zindex);
		getParentEntity().sortChildren();
	}
}
