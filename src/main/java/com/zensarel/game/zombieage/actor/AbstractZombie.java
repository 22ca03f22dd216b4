/*
 * Base behaviour for a pooled zombie sprite that walks left along one of the spawner's lanes,
 * takes damage from shots, stuns, impacts and burning, and dies through one of several death paths
 * that launch gore and effects from the pool managers. Callers must run initStats before setLane,
 * because setLane starts the walk and startWalk reads the speed from stats. The WeaponStats value
 * supplies maximum health (cost), walk speed (bonus), attack and groan intervals (rate, range) and
 * the crawl trigger distance (capacity). Every frame onManagedUpdate advances the hit, push, stun,
 * crawl, sound and burn timers. Every death path sets dead, reports the kill to GameData and
 * rewards the player with stats.rollHealth().
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.common.GeometryUtils;
import com.zensarel.game.zombieage.common.Point;
import com.zensarel.game.zombieage.spawn.ZombieSpawner;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.WeaponStats;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.EntityPoolManager;
import com.zensarel.game.zombieage.pool.PieceManager;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;
import com.zensarel.game.zombieage.ui.FillBar;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuartIn;

public abstract class AbstractZombie extends PhysicsAnimatedSprite implements ILeapable {
	// Zombie AI states
	protected static final int STATE_IDLE = 0;
	protected static final int STATE_WALK = 1;
	protected static final int STATE_ATTACK = 2;
	protected static final int STATE_HIT = 3;
	protected static final int STATE_MOVE = 4;
	protected static final int STATE_DYING = 5;
	protected static final int STATE_CRAWL = 6;
	protected static final int STATE_STUNNED = 7;
	/**
	 * Current AI state, one of the STATE_ constants; startWalk, startCrawl and ZombieMoveListener
	 * set it.
	 */
	protected int state;
	/**
	 * While pushSpeed is positive, pushX is lowered by pushSpeed per second and replaces the
	 * horizontal velocity every frame.
	 */
	protected float pushSpeed;
	protected float pushX;
	protected boolean dead;
	/**
	 * Counts hits that land within 0.3 s of the previous one; takeDamage makes the zombie change
	 * lane once it passes 10.
	 */
	private int hitStreak;
	/**
	 * Hit-zone bounds are offsets from the sprite position, set by setHitBounds: hitBottom to
	 * hitTop is the headshot band, and hitX with hitBottom to hitY is the segment createHitZone
	 * tests.
	 */
	private float hitX;
	private float hitBottom;
	private float hitTop;
	private float hitY;
	protected WeaponStats stats;
	protected int health;
	/**
	 * Randomised in initStats to rate ± rate/2; while crawling it is the time between hops.
	 */
	protected float attackInterval;
	/**
	 * Seconds between idle groans, randomised to range ± range/2.
	 */
	protected float soundInterval;
	protected boolean crawling;
	protected boolean paused;
	protected float attackTimer;
	protected float burnTick;
	protected float timeSinceHit;
	protected float soundTimer;
	/**
	 * While positive, hops and groans wait; when it runs out, a zombie that is not crawling walks
	 * again.
	 */
	protected float stunTimer;
	/** Remaining seconds of active burn. */
	protected float burnDuration;
	/** Damage per second inflicted by flame. */
	protected int burnDamage;
	/** Indicates if entity is active. */
	protected boolean active;
	/** Lane index of the zombie. */
	protected int lane;
	/** Attached effect sprites. */
	protected PhysicsAnimatedSprite[] attachments = new PhysicsAnimatedSprite[3];
	/**
	 * Horizontal offset of each attachment from the zombie's x; setPosition keeps each attachment
	 * at offset + getX() and leaves its y unchanged.
	 */
	protected float[] attachmentOffsets = new float[3];
	/** Health bar fill child. */
	protected FillBar healthBar;

	/**
	 * Creates an abstract zombie with animation and a custom VBO.
	 */
	public AbstractZombie(ITiledTextureRegion textureRegion, ITextureRegion hpFill, ITextureRegion hpTrack, ITiledSpriteVertexBufferObject pSpriteVertexBufferObject) {
		super(textureRegion, pSpriteVertexBufferObject);
		// Centres the health bar horizontally over the sprite and places it one fill-height above
		// it.
		healthBar = new FillBar(getWidth() * 0.5f - hpFill.getWidth() * 0.5f, -hpFill.getHeight(), hpFill, hpTrack, this.getVertexBufferObjectManager());
		this.attachChild(this.healthBar);
	}

	/**
	 * Creates an abstract zombie with animation and VBO manager.
	 */
	public AbstractZombie(ITiledTextureRegion textureRegion, ITextureRegion hpFill, ITextureRegion hpTrack, VertexBufferObjectManager vertexBufferObjectManager) {
		super(textureRegion, vertexBufferObjectManager);
		healthBar = new FillBar(getWidth() * 0.5f - hpFill.getWidth() * 0.5f, -hpFill.getHeight(), hpFill, hpTrack, vertexBufferObjectManager);
		this.attachChild(this.healthBar);
	}

	/**
	 * Checks if the hit point falls into the zombie's head zone.
	 */
	private boolean isInHitZone(Point point) {
		// The comparison is strict and done in world space. With getY() 100, hitBottom 10 and
		// hitTop 40, only y values between 110 and 140 count. A null point never counts.
		return point != null && point.getY() < hitTop + getY() && point.getY() > hitBottom + getY();
	}

	/**
	 * Applies damage and plays hit feedback.
	 */
	@Override
	public int takeDamage(int amount, Point hitPoint, float angle, boolean burst, boolean up) {
		// A dead zombie absorbs nothing, so the whole amount is handed back.
		if (dead) {
			return amount;
		}
		// Overkill is computed from the raw amount, before any headshot bonus: amount 30 against
		// health 20 gives 10, and against health 50 gives 0.
		int extra = amount - health;
		extra = extra < 0 ? 0 : extra;
		int dealt = amount;
		// Effect 8 is taken from the effect pool on every hit and placed either at the hit point
		// or, when there is none, at a random spot on the body.
		PhysicsAnimatedSprite effectSprite = EffectManager.getInstance().obtain(8);
        if (hitPoint != null) {
            // The effect starts with its right edge at the hit x and is centred vertically on the
            // hit y.
            float tx = hitPoint.getX() - effectSprite.getWidth();
            float ty = hitPoint.getY() - effectSprite.getHeight() * .5f;
            if (this.isInHitZone(hitPoint)) {
                // Headshots deal 30% more, truncated: amount 25 gives (int) 32.5 = 32.
                dealt = (int) (amount + amount * .3f);
                effectSprite.setRotation(90f);
                effectSprite.setScale(MathUtils.random(1.2f, 1.4f));
            } else {
                // On a body hit the effect faces a random side and is pushed up to 5 px further
                // out on that side.
                int side = MathUtils.random(0, 1);
                if (side == 0) {
                    tx -= MathUtils.random(0, 5);
                    effectSprite.setRotation(0f);
                } else {
                    effectSprite.setRotation(180f);
                    tx += effectSprite.getWidth() + MathUtils.random(0, 5);
                }
                effectSprite.setScale(MathUtils.random(1f, 1.2f));
            }
            effectSprite.setPosition(tx, ty);
        } else {
            // With no hit point, the effect lands 40–60 px right of and 10–50 px below the origin
            // and is turned to the given angle.
            effectSprite.setPosition(getX() + MathUtils.random(40, 60), getY() + MathUtils.random(10, 50));
            effectSprite.setRotation(angle);
        }
        if(this.isInHitZone(hitPoint)) {
        	dealt = (int) (amount + amount * .3f);
        }
		health -= dealt;
		healthBar.setVisible(true);
		// The fill ratio is health over cost, which initStats used as full health, so a kill
		// drives the ratio to zero or below.
		healthBar.setFillRatio((float) health / stats.getCost());
		if (health <= 0) {
			// A killing headshot takes the gore-heavy death path; every other kill takes the plain
			// one.
			if (this.isInHitZone(hitPoint)) {
				dieWithEffects(burst, up);
			} else {
				die(burst, up);
			}
		} else {
			// During a hit reaction, a new hit neither starts another flinch nor resets the streak
			// timer.
			if (state != STATE_HIT) {
				// Hits under 0.3 s apart build a streak. From the eleventh rapid hit in a row
				// onward, the zombie changes lane instead of playing animation 5.
				if (timeSinceHit < 0.3f) {
					hitStreak++;
					if (hitStreak > 10) {
						changeLane();
					} else {
						playAnimation(5);
					}
				} else {
					hitStreak = 0;
					playAnimation(5);
				}
				timeSinceHit = 0f;
			}
		}
		// The return value is the overkill computed above, not the damage dealt.
		return extra;
	}

	/**
	 * Returns weapon stats of the zombie.
	 */
	public WeaponStats getStats() {
		return stats;
	}

	/**
	 * Begins walking.
	 */
	protected abstract void walk(float angle);

	/**
	 * Applies explosion effect.
	 */
	@Override
	public void explode(float front, float back, float stun) {
		// Gore pieces are thrown from 45 px right and 60 px down of the origin. A random dust
		// entity follows, the zombie goes back to the entity pool, and the death is finished with
		// the second flag set.
		healthBar.setVisible(false);
		float baseX = this.getX() + 45f;
		float baseY = this.getY() + 60f;
		// Gore
		FallingPiece piece = PieceManager.getInstance().obtain(0);
		// Each obtain result is checked, and the piece is skipped when it is null.
		if(piece != null) {
			// The third launch argument is drawn from 2·front ± 150 (front 100 gives 50 to 350),
			// the fourth from 300–500, and the fifth is 0.
			piece.launch(baseX, baseY, MathUtils.random(front * 2f - 150f, front * 2f + 150f), MathUtils.random(300, 500), 0f);
			piece.setScale(1.25f);
		}
		
		piece = PieceManager.getInstance().obtain(0);
		if(piece != null) {
			piece.launch(baseX, baseY, MathUtils.random(front * 2f + -150f, front * 2f + 150f), MathUtils.random(300, 500), 0f);
			piece.setScale(1.25f);
		}
		piece = PieceManager.getInstance().obtain(0);
		if(piece != null) {
			piece.launch(baseX, baseY, MathUtils.random(front * 2f + -150f, front * 2f + 150f), MathUtils.random(300, 500), 0f);
			piece.setScale(1.25f);
		}
		
		//1
		 piece = PieceManager.getInstance().obtain(1);
		if(piece != null) {
			// This piece's third value is skewed, from 2·front − 200 to 2·front + 100. Its fourth
			// value is 400–600 and its fifth a random −90 to 90, like the pieces below.
			piece.launch(this.getX() + 45f, getY() + 60f, MathUtils.random(-200f + front * 2f, 100f + front * 2f), MathUtils.random(400, 600), MathUtils.random(-90, 90));
			piece.setScale(1.25f);
		}
		
		//2
		piece = PieceManager.getInstance().obtain(2);
		if(piece != null) {
			piece.launch(this.getX() + 45f, getY() + 60f, MathUtils.random(front * 2f + -150f, front * 2f + 150f), MathUtils.random(400, 600), MathUtils.random(-90, 90));
			piece.setScale(1.25f);
		}
		
		//3
		piece = PieceManager.getInstance().obtain(3);
		if(piece != null) {
			piece.launch(this.getX() + 45f, getY() + 60f, MathUtils.random(front * 2f + -150f, front * 2f + 150f), MathUtils.random(400, 600), MathUtils.random(-90, 90));
			piece.setScale(1.25f);
		}
		
		//4
		piece = PieceManager.getInstance().obtain(2);
		if(piece != null) {
			piece.launch(this.getX() + 40f, getY() + 60f, MathUtils.random(front * 2f + -150f, front * 2f + 150f), MathUtils.random(400, 600), MathUtils.random(-90, 90));
			piece.setScale(1.25f);
		}
		
		//5
		piece = PieceManager.getInstance().obtain(4);
		if(piece != null) {
			piece.launch(this.getX() + 35f, getY() + 60f, MathUtils.random(front * 2f + -150f, front * 2f + 150f), MathUtils.random(400, 600), MathUtils.random(-90, 90));
			piece.setScale(1.25f);
		}
		
		//6
		piece = PieceManager.getInstance().obtain(5);
		if(piece != null) {
			piece.launch(this.getX() + 45f, getY() + 60f, MathUtils.random(front * 2f + -150f, front * 2f + 150f), MathUtils.random(400, 600), MathUtils.random(-90, 90));
			piece.setScale(1.25f);
		}
		
		//7
		piece = PieceManager.getInstance().obtain(4);
		if(piece != null) {
			piece.launch(this.getX() + 45f, getY() + 60f, MathUtils.random(front * 2f + -150f, front * 2f + 150f), MathUtils.random(400, 600), MathUtils.random(-90, 90));
			piece.setScale(1.25f);
		}

		
		// Dust
		TextEntityPoolManager.getInstance().obtain(MathUtils.random(0, 8)).setPosition(this.getX(), this.getY() + this.getHeight() * .5f);

		// The zombie is released before finishDeath, which then marks it dead, reports the kill
		// and pays the reward.
		EntityPoolManager.getInstance().release(this);

		// recycle
		finishDeath(false, true, false);
	}

	/**
	 * Sets hit bounds used for headshot detection.
	 */
	public void setHitBounds(float xMax, float yMin, float yMax, float yCenter) {
		// All four values are offsets from the sprite position; isInHitZone and createHitZone add
		// getX()/getY().
		hitX = xMax;
		hitBottom = yMin;
		hitTop = yMax;
		hitY = yCenter;
	}

	/**
	 * Sets the zombie lane and positions it for spawning.
	 */
	public void setLane(int lane) {
		this.lane = lane;
		// Centres the zombie vertically on the lane y: a lane y of 300 and a height of 120 put its
		// top at 240.
		float fixY = ZombieSpawner.laneY[lane] - getHeight() * 0.5f;
		// The zombie starts with its left edge at the screen's right edge, and startWalk
		// immediately reads stats.
		setPosition(ZombieAgeActivity.screenWidth, fixY);
		startWalk();
	}

	/**
	 * Applies weapon stats and resets internal state.
	 */
	public void initStats(WeaponStats zStats) {
		this.stats = zStats;
		// Cost serves as maximum health; the bar starts full but stays hidden until the first hit.
		health = stats.getCost();
		healthBar.setFillRatio(1f);
		healthBar.setVisible(false);
		float rate = stats.getRate();
        float halfV = rate / 2f;
        // Intervals are jittered by up to half their base value: rate 2 gives an attack interval
        // anywhere from 1 to 3 s.
        attackInterval = rate + MathUtils.random(-halfV, halfV);
        float rangeV = stats.getRange();
        float halfR = rangeV / 2f;
        soundInterval = rangeV + MathUtils.random(-halfR, halfR);
		// Only dead and crawling are reset here; the timers, burn values and hit streak keep
		// whatever values they had.
		dead = false;
		crawling = false;
	}

	/**
	 * Kills the zombie without extra effects.
	 */
	@Override
	public void die(boolean fire, boolean ice) {
		// Both flags are ignored: the method plays animation 1 and reports a kill with no flags
		// set.
		playAnimation(1);
		finishDeath(false, false, false);
	}

	/**
	 * Finalizes the death sequence and cleanup.
	 */
	protected void finishDeath(boolean fire, boolean ice, boolean vanish) {
		// Shared tail of die, dieWithEffects and explode. Setting dead first makes onManagedUpdate
		// and every hit method stop acting. The method then returns each attachment to the effect
		// pool and rewards the player.
		this.dead = true;
		GameData.getInstance().onZombieKilled(fire, ice, vanish);
		// Return to the pool of effect manager
		for (int i = 0; i < attachments.length; i++) {
			if (attachments[i] != null) {
				EffectManager.getInstance().recycle(attachments[i]);
				attachments[i] = null;
			}
		}
		GameData.getInstance().rewardPlayer(stats.rollHealth());
	}

	/**
	 * Applies a stun hit and returns true when dead.
	 */
	@Override
	public boolean stunHit(int damage, float stunDuration) {
		// true means the zombie is dead afterwards, including when it was already dead.
		boolean result = true;
		if (!dead) {
			health -= damage;
			healthBar.setVisible(true);
			if (health <= 0) {
				die(false, false);
			} else {
				healthBar.setFillRatio((float) health / stats.getCost());
				// A new stun replaces any remaining stun time instead of adding to it.
				stunTimer = stunDuration;
				result = false;
			}
		}
		return result;
	}

	/**
	 * Applies an impact hit and returns true when dead.
	 */
	@Override
	public boolean hitWithImpact(int damage, float force, float xVelocity, float rotVelocity) {
		// Returns true if already dead or killed now through explode.
		boolean backToAlive = true;
		if (dead) {
			return backToAlive;
		}
		// A lethal impact passes force, xVelocity and rotVelocity to explode as front, back and
		// stun. A survivor walks again, with rotVelocity as the walk angle.
		health -= damage;
		healthBar.setVisible(true);
		if (health <= 0) {
			explode(force, xVelocity, rotVelocity);
		} else {
			healthBar.setFillRatio((float) health / stats.getCost());
			this.walk(rotVelocity);
			backToAlive = false;
		}
		return backToAlive;
	}

	/**
	 * Returns the intersection of the given segment with the zombie's hit line.
	 */
	public Point createHitZone(float startX, float startY, float endX, float endY) {
		// The hit line is vertical at x = hitX + getX() and runs from hitBottom to hitY above the
		// position; the result is whatever GeometryUtils returns for the shot segment against it.
		return GeometryUtils.intersectSegments(startX, startY, endX, endY, hitX + getX(), hitBottom + getY(), hitX + getX(), hitY + getY());
	}

	/**
	 * Plays a specific animation by ID.
	 */
	protected abstract void playAnimation(int id);

	/**
	 * Kills the zombie with head effects and blood particles.
	 */
	@Override
	public void dieWithEffects(boolean fire, boolean ice) {
		// Gore comes from the upper part of the sprite. A larger effect 8, turned 90 degrees, is
		// placed just above it, and the death is reported with the first flag set.
		this.playAnimation(1);
		float baseX = this.getX() + 40f;
		float baseY = this.getY() + 20f;
		
		// Gore
		FallingPiece piece = PieceManager.getInstance().obtain(0);
		if (piece != null) {
			// Here the third launch value spreads ±100 around zero instead of following a blast
			// direction.
			piece.launch(baseX, baseY, MathUtils.random(-100f, 100f), MathUtils.random(300, 500), 0f);
			piece.setScale(1.25f);
		}
		piece = PieceManager.getInstance().obtain(0);
		if (piece != null) {
			piece.launch(baseX, baseY, MathUtils.random(-100f, 100f), MathUtils.random(300, 500), 0f);
			piece.setScale(1.25f);
		}
		piece = PieceManager.getInstance().obtain(0);
		if (piece != null) {
			piece.launch(baseX, baseY, MathUtils.random(-100f, 100f), MathUtils.random(300, 500), 0f);
			piece.setScale(1.25f);
		}
		piece = PieceManager.getInstance().obtain(1);
		if (piece != null) {
			// This piece and the next three keep their default scale. This one's third value is 0
			// to 150, and the piece from pool 3 gets −150 to 0.
			piece.launch(this.getX() + 10f, getY() + 10f, MathUtils.random(0, 150), MathUtils.random(300, 500), MathUtils.random(-90, 0));
		}
		piece = PieceManager.getInstance().obtain(2);
		if (piece != null) {
			piece.launch(this.getX() + 35f, getY() + 10f, MathUtils.random(-100f, 100f), MathUtils.random(300, 500), MathUtils.random(-90, 90));
		}
		piece = PieceManager.getInstance().obtain(3);
		if (piece != null) {
			piece.launch(this.getX() + 60f, getY() + 10f, MathUtils.random(-150f, 0f), MathUtils.random(300, 500), MathUtils.random(-90, 90));
		}
		piece = PieceManager.getInstance().obtain(2);
		if (piece != null) {
			piece.launch(this.getX() + 45f, getY() + 20f, MathUtils.random(-100f, 100f), MathUtils.random(300, 500), MathUtils.random(-90, 90));
		}
		
		PhysicsAnimatedSprite sprite = EffectManager.getInstance().obtain(8);
		sprite.setScale(1.5f);
		sprite.setRotation(90f);
		sprite.setPosition(this.getX() + 40f, this.getY() - 5f);

		finishDeath(true, false, false);
	}

	/**
	 * Indicates if the zombie is dead.
	 */
	public boolean isDead() {
		return dead;
	}

	/**
	 * Indicates if the zombie is active.
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Returns left edge in world space.
	 */
	@Override
	public float getLeft() {
		return this.getX();
	}

	/**
	 * Returns bottom edge in world space.
	 */
	@Override
	public float getBottom() {
		return this.getY();
	}

	/**
	 * Returns center X in world space.
	 */
	@Override
	public float getCenterX() {
		return this.getX() + this.getWidth() * 0.5f;
	}

	/**
	 * Returns center Y in world space.
	 */
	@Override
	public float getCenterY() {
		return this.getY() + this.getHeight() * 0.5f;
	}

	/**
	 * Removes the zombie, shrinking away its attached effects.
	 */
	@Override
	public void vanish() {
		// Burn-death path. It reports the kill with the vanish flag and pays the reward like
		// finishDeath. Instead of recycling attachments at once, it shrinks each one to zero over
		// 0.3 s and lets SlotClearListener recycle it.
		this.playAnimation(1);
		this.dead = true;
		GameData.getInstance().onZombieKilled(false, false, true);
		for (int i = 0; i < attachments.length; i++) {
			if (attachments[i] != null) {
				attachments[i].registerEntityModifier(new ScaleModifier(.3f, attachments[i].getScaleX(), 0f, new SlotClearListener(this, i), EaseQuartIn.getInstance()));
			}
		}
		GameData.getInstance().rewardPlayer(stats.rollHealth());
	}

	/**
	 * Resumes walking animation and movement.
	 */
	protected void startWalk() {
		// Walking means state IDLE with a constant leftward velocity equal to the stats bonus;
		// onManagedUpdate checks for IDLE to trigger crawling.
		state = STATE_IDLE;
		this.setVelocity((float) -stats.getBonus(), 0f);
		this.playAnimation(0);
	}

	/**
	 * Enters crawl state.
	 */
	protected void startCrawl() {
		// State STUNNED together with crawling set makes onManagedUpdate hop every attackInterval.
		// It also stops the end of a stun from restarting the walk.
		state = STATE_STUNNED;
		crawling = true;
		this.setVelocity(0f, 0f);
		this.stopAnimation();
		this.setCurrentTileIndex(10);
		this.playAnimation(7);
		// Resetting the hop timer puts the first hop a full attackInterval later.
		attackTimer = 0f;
	}

	/**
	 * Groans every soundInterval: one of the two zombie groans the spawner plays (sounds 10 and
	 * 11).
	 */
	protected void playIdleSound() {
		SoundPlayer.getInstance().playSound(MathUtils.random(10, 11));
	}

	/**
	 * Moves to another lane.
	 */
	protected void changeLane() {
		// A lane change already in progress is never restarted.
		if(state == STATE_MOVE) {
			return;
		}
		int[] lanes = ZombieSpawner.laneY;
		// At least two lanes are needed, since the current lane is excluded from the pick.
		int[] candidates = new int[lanes.length - 1];
		int index = 0;
		for (int i = 0; i < lanes.length; i++) {
			if (i == lane) {
				continue;
			}
			candidates[index] = i;
			index++;
		}
		float startY = this.getY();
		lane = candidates[MathUtils.random(0, candidates.length - 1)];
		float newY = lanes[lane] - getHeight() * 0.5f;
		// The move runs at 150 px per second, so a 300 px gap takes 2 s.
		float duration = Math.abs(startY - newY) / 150f;
		// Other modifiers are cleared so only this move runs. ZombieMoveListener halts the zombie
		// at the start and restores walking or crawling at the end.
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveYModifier(duration, this.getY(), newY, new ZombieMoveListener(this), EaseQuadInOut.getInstance()));
	}

	/**
	 * Updates timers and state transitions.
	 */
	@Override
	protected void onManagedUpdate(float dt) {
		// The parent update always runs, but the logic below runs only while the zombie is alive.
		super.onManagedUpdate(dt);
		if (dead) {
			return;
		}
		timeSinceHit += dt;
		// Each frame the push slows by pushSpeed per second: pushX 200 with pushSpeed 100 reaches
		// 0 after 2 s.
		if (pushSpeed > 0f) {
			pushX -= pushSpeed * dt;
			setVelocity(pushX, 0f);
		}
		// While stunned, hops and groans wait. When the stun ends, a walker restarts its walk and
		// a crawler stays down.
		if (stunTimer > 0f) {
			stunTimer -= dt;
			if (stunTimer <= 0f && !crawling) {
				startWalk();
			}
		} else {
			// Crawlers hop every attackInterval except during a hit reaction.
			if (crawling && state != STATE_HIT) {
				attackTimer += dt;
				if (attackTimer > attackInterval) {
					hop();
					attackTimer = 0f;
				}
			}
			// The sound timer counts only outside the attack state, so no groans play while
			// attacking.
			if (state != STATE_ATTACK) {
				soundTimer += dt;
				if (soundTimer > soundInterval) {
					playIdleSound();
					soundTimer = 0f;
				}
			}
		}
		// Burn damage lands each time more than one second has built up, and the leftover is
		// dropped. burnDuration 3.5 with burnDamage 10 deals 10 at roughly 1, 2 and 3 s. When the
		// burn runs out, the attachments are recycled.
		if (burnDuration > 0f) {
			burnTick += dt;
			burnDuration -= dt;
			if (burnDuration <= 0f) {
				for (int i = 0; i < attachments.length; i++) {
					if (attachments[i] != null) {
						EffectManager.getInstance().recycle(attachments[i]);
						attachments[i] = null;
					}
				}
				burnTick = 0f;
			} else if (burnTick > 1f) {
				active = false;
				health -= burnDamage;
				healthBar.setVisible(true);
				healthBar.setFillRatio((float) health / stats.getCost());
				if (health <= 0) {
					// A burn kill takes the vanish path rather than finishDeath.
					vanish();
				}
				burnTick = 0f;
			}

		}

		// A walker starts crawling once its centre is within capacity pixels to the right of x
		// 170: capacity 50 triggers for centres between 170 and 220.
		if (state == STATE_IDLE) {
			float margin = getX() + getWidth() * 0.5f - 170f;
			if (margin > 0 && margin < stats.getCapacity()) {
				startCrawl();
			}
		}
	}

	/**
	 * Updates position and moves attached effects.
	 */
	@Override
	public void setPosition(float pX, float pY) {
		// Attachments follow only horizontally: each is moved to its stored offset plus the new x
		// and keeps its own y.
		super.setPosition(pX, pY);

		for (int i = 0; i < attachments.length; i++) {
			if (attachments[i] != null) {
				attachments[i].setPosition(attachmentOffsets[i] + getX(), attachments[i].getY());
			}
		}
	}
}
