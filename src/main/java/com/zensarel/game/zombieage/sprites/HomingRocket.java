/*
 * Flies a rocket that steers toward a fixed point and explodes once it is low enough on screen.
 * startTracking stores the target and turns on the particle trail. Each update while tracking
 * turns the sprite toward the target, with a turn limit based on frame rate, and moves the emitter
 * with it. Once Y passes 200, detonate plays a sound, places a pooled explosion and reports the
 * strike. It then applies distance-banded damage and knockback to every live zombie and recycles
 * the rocket to ProjectilePoolManager. attachTo must be called for the trail and rocket to be
 * drawn, and setPower before detonation.
 */
package com.zensarel.game.zombieage.sprites;

import android.opengl.GLES20;
import android.util.FloatMath;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.gameplay.Currency;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectPool;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Homing rocket sprite with a particle trail that explodes and damages nearby
 * zombies.
 * 
 */
public class HomingRocket extends OffscreenCullSprite {
	/**
	 * The emitter to create a new particle at the sprite.
	 */
	private PointParticleEmitter emitter;
	/**
	 * The particle system that manages the particles.
	 */
	private SpriteParticleSystem particleSystem;
	/**
	 * Whether the rocket steers toward the target.
	 */
	private boolean tracking;
	/**
	 * The {@linkplain Currency} to measure the power of the attack.
	 */
	private Currency power;
	/**
	 * The destination X position.
	 */
	private float targetX;
	/**
	 * The destination Y position.
	 */
	private float targetY;
	/**
	 * The listener to report the strike.
	 */
	private StrikeSprite.OnStrikeListener listener;

	public HomingRocket(ITextureRegion pTextureRegion,
			ITextureRegion pParticleRegion,
			ISpriteVertexBufferObject pSpriteVertexBufferObject) {
		super(pTextureRegion, pSpriteVertexBufferObject);

		// The particle system is built once per rocket, so a rocket taken again from the pool
		// keeps the same trail.
		initParticles(pParticleRegion);
	}

	public HomingRocket(ITextureRegion pTextureRegion,
			ITextureRegion pParticleRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// Same setup as the other constructor; the emitter starts at the sprite's position at this
		// moment.
		super(pTextureRegion, pVertexBufferObjectManager);

		initParticles(pParticleRegion);
	}

	/**
	 * Initializes the particle system for the sprite.
	 * 
	 * @param region
	 *            The particle texture region
	 */
	private void initParticles(ITextureRegion region) {
		// Starts at the sprite's position at construction; it follows the sprite only while
		// tracking.
		emitter = new PointParticleEmitter(mX, mY);

		// Spawns 25 to 35 particles per second, at most 50 alive. With the 0.5 s lifetime, about
		// 17 are alive at 35 per second.
		particleSystem = new SpriteParticleSystem(emitter, 25, 35, 50, region,
				getVertexBufferObjectManager());

		// Standard alpha blending, so the alpha set by the fade modifier shows through.
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		// Horizontal speed is between -10 and -20, vertical between -10 and 10, so the trail
		// drifts slightly left.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
				-10, -20, -10, 10));
		particleSystem
				.addParticleInitializer(new RotationParticleInitializer<Sprite>(
						0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
				0.5f));

		// The fade and the shrink from 0.7 to 0 both span the full 0.5 s lifetime, so particles
		// vanish as they expire.
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0.0f, 0.5f, 1.0f, 0.0f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0.0f, 0.5f, 0.7f, 0.0f));
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		// Steering and emitter placement happen before the base update, so the new heading is used
		// in this frame.
		if (tracking) {
			// If this call detonates, the emitter placement and the base update below still run in
			// this frame.
			steerToward(targetX, targetY);

			// The trail sits at the rotation centre shifted by (-22, -20) in scene axes; the
			// offset does not turn with the sprite.
			emitter.setCenter(getX() + getRotationCenterX() - 22,
					getY() + getRotationCenterY() - 20);
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Attaches the particle system and this sprite to the given parent entity.
	 */
	public void attachTo(IEntity graphics) {
		// Attached before the sprite so that, in attach order, the rocket draws over its trail.
		graphics.attachChild(particleSystem);
		graphics.attachChild(this);
	}

	/**
	 * Each damage band reads power.getAmount() at detonation time, so a change made before
	 * detonation takes effect.
	 */
	public void setPower(Currency mPower) {
		power = mPower;
	}

	/**
	 * The pool names the ProjectilePoolManager type that made the sprite (0). ProjectilePoolManager
	 * recycles by class and nothing else asks, so there is nothing to keep.
	 */
	public void setMode(int mode) {
	}

	/**
	 * Replaces any earlier listener; while it is null, strikes are not reported.
	 */
	public void setListener(StrikeSprite.OnStrikeListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts tracking the rocket to the given destination.
	 * 
	 * @param xDestination
	 *            Destination X position
	 * @param yDestination
	 *            Destination Y position
	 */
	public void startTracking(float xDestination, float yDestination) {
		// The target is fixed at launch; a zombie that moves is not followed.
		targetX = xDestination;
		targetY = yDestination;
		tracking = true;

		// Spawning is enabled here, which undoes stopEmitting when a rocket is launched again.
		particleSystem.setParticlesSpawnEnabled(true);
	}

	/**
	 * Resets the particle trail and stops spawning particles.
	 */
	public void stopEmitting() {
		// reset clears the particles already alive, so no trail lingers.
		particleSystem.reset();
		particleSystem.setParticlesSpawnEnabled(false);
	}

	/**
	 * Calculates the rotation angle to head to a specified destination.
	 * 
	 * @param xDestination
	 *            Destination X position
	 * @param yDestination
	 *            Destination Y position
	 */
	private void steerToward(float xDestination, float yDestination) {
		// Detonation depends only on Y passing 200, not on reaching the destination.
		if (getY() > 200) {
			// detonate recycles the rocket, so steering returns at once for this frame.
			detonate();
			return;
		}

		// Offsets are measured from the sprite's centre, not its top-left corner.
		float spriteX = getX() + (getWidth() * 0.5f);
		float spriteY = getY() + (getHeight() * 0.5f);

		// A positive dirX means the target is to the right.
		final float dirX = xDestination - spriteX;
		// With dirY flipped, atan2(dirX, dirY) measures the heading clockwise from straight up: a
		// target directly above gives 0 degrees, one directly right gives 90.
		final float dirY = spriteY - yDestination; // Inverted Y-axis
													// compensation

		float rotationAngle;

		// The angle comes out in degrees between -180 and 180 and is made positive below; a target
		// up and to the left at -45 becomes 315.
		rotationAngle = org.andengine.util.math.MathUtils.radToDeg(MathUtils
				.atan2(dirX, dirY));

		// Map negative angles to a positive value
		if (rotationAngle < 0) {
			rotationAngle = 360 + rotationAngle;
		}

		// Both headings in [0, 360); the turn between them is the short way round, in
		// [-180, 180).
		float currentAngle = (getRotation() % 360 + 360) % 360;
		// Example: a target heading of 350 and a current heading of 10 give (350 - 10 + 540) % 360
		// - 180 = -20, a 20 degree turn left rather than 340 right.
		final float turn = (rotationAngle - currentAngle + 540) % 360 - 180;

		// Max turning step per frame; check that we won't divide by zero
		final float fps = GameData.getInstance().getFpsLogger().getFPS();
		// 150 degrees per second spread over frames: 2.5 degrees per frame at 60 fps, the same
		// value used when the FPS reading is 0.
		final float MAX_TURN = fps > 0.0f ? 150.0f / fps : 2.5f;

		// Spin towards the target
		if (Math.abs(turn) < MAX_TURN) { // Almost
																	// correct
			setRotation(rotationAngle);
			// Speed is always 600 along the heading; a heading of 90 gives velocity (600, 0), and
			// 0 gives (0, -600).
			setVelocity(MathUtils.sinDeg(rotationAngle) * 600.0f, 600.0f
					* -MathUtils.cosDeg(rotationAngle));
		} else if (turn > MAX_TURN) { // Right direction
			// Turning right adds one step. For example, at current 10, turn 30 and 60 fps, the
			// rotation becomes 12.5 and the velocity follows the new heading.
			currentAngle += MAX_TURN;
			setRotation(currentAngle);
			setVelocity(MathUtils.sinDeg(currentAngle) * 600.0f, 600.0f
					* -MathUtils.cosDeg(currentAngle));
		} else { // Left direction
			// Turning left subtracts one step. The result may drop below 0, and the modulo on the
			// next frame brings it back into range.
			currentAngle -= MAX_TURN;
			setRotation(currentAngle);
			setVelocity(MathUtils.sinDeg(currentAngle) * 600.0f, 600.0f
					* -MathUtils.cosDeg(currentAngle));
		}
	}

	/**
	 * Explodes the rocket in a range.
	 */
	private void detonate() {
		SoundPlayer.getInstance().playSound(9);

		ExplosionSprite rocketExplosion = EffectPool.getInstance()
				.obtainSprite();

		// Computed before the rocket is recycled at the end of this method; the delayed text
		// listener keeps its own copy.
		final float xCenter = this.getX() + (this.getWidth() * 0.5f);
		final float yCenter = this.getY() + (this.getHeight() * 0.5f);
		// The explosion sits 50 below the rocket centre, and its Z index is the rounded Y of that
		// point.
		rocketExplosion.setPosition(xCenter, yCenter + 50);
		rocketExplosion.setZIndex(Math.round(yCenter + 50));
		// The floating text appears 0.1 s after the explosion, when the delay modifier finishes.
		rocketExplosion.registerEntityModifier(new DelayModifier(0.1f,
				new FloatTextSpawnListener(this, xCenter, yCenter)));

		// The strike is reported before any damage is applied, and only when a listener was set.
		if (listener != null) {
			listener.onStrike();
		}

		// The zombie point gets the same +50 offset as the explosion, so range is the distance
		// between the zombie centre and the rocket centre.
		for (Zombie zombie : ZombieManager.getInstance().getLiveZombies()) {
			// xRange and yRange also go to hitWithImpact as the knockback direction, together with
			// the force.
			final float xRange = zombie.getCenterX() - rocketExplosion.getX();
			final float yRange = zombie.getCenterY() + 50
					- rocketExplosion.getY();

			// Plain Euclidean distance: offsets of 60 and 80 give 100, which is not below 100 and
			// so falls in the 70% band with force 40.
			final float range = FloatMath.sqrt(xRange * xRange + yRange
					* yRange);
			float thrustDir = 1;
			if (range > -10) {
				thrustDir = 1.0f;
			} else {
				thrustDir = -0.5f;
			}

			// damage stays 0 at a range of 200 or more, and the check below uses that to skip the
			// zombie.
			int damage = 0;

			float force = 50.0f;

			float absRange = Math.abs(range);
			// Damage falls off with distance: full below 75, then 85%, 70%, 55% and 40% below 200.
			// At 200 or more there is none. With power 100 at range 110, damage is 70 and force
			// 40.
			if (absRange < 75.0f) {
				// power must be set before any zombie comes within 200 of a detonation.
				damage = power.getAmount();
				// Ranges below 75 take the full amount; force stays at its default of 50 in the
				// first two bands.
				force = 50.0f;
			} else if (absRange < 100.0f) {
				// Math.round rounds half up: with power 10 at range 80, 8.5 rounds to 9.
				damage = Math.round(power.getAmount() * 0.85f);
				force = 50.0f;
			} else if (absRange < 125.0f) {
				damage = Math.round(power.getAmount() * 0.7f);
				force = 40.0f;
			} else if (absRange < 150.0f) {
				damage = Math.round(power.getAmount() * 0.55f);
				force = 30.0f;
			} else if (absRange < 200.0f) {
				damage = Math.round(power.getAmount() * 0.4f);
				force = 20.0f;
			}

			// Zombies out of range, or whose rounded damage is 0, get no knockback.
			if (damage > 0) {
				zombie.hitWithImpact(damage, xRange, yRange,
						thrustDir * force);
			}
		}

		// Recycle
		ProjectilePoolManager.getInstance().recycleSprite(this);
	}
}
