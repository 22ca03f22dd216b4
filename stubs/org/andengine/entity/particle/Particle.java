// Stand-in for the AndEngine particle API (no GL): one live particle, its entity, motion and age.
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

/**
 * One particle of a {@link ParticleSystem}: the entity that shows it, its velocity and
 * acceleration (pixels per second, per second squared), its age and its lifetime.
 */
public class Particle<T extends IEntity> {

	private final T mEntity;
	private float mVelocityX;
	private float mVelocityY;
	private float mAccelerationX;
	private float mAccelerationY;
	private float mLifeTime;
	/** Seconds after which the particle expires; 0 or less means it never expires. */
	private float mExpireTime;
	private boolean mExpired;

	Particle(final T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(final float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	boolean isExpired() {
		return mExpired;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	/** Ages the particle and moves its entity; marks it expired once its expire time is reached. */
	void onUpdate(final float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		if (mExpireTime > 0 && mLifeTime >= mExpireTime) {
			mExpired = true;
			return;
		}
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		if (mVelocityX != 0 || mVelocityY != 0) {
			mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed,
					mEntity.getY() + mVelocityY * pSecondsElapsed);
		}
	}

	/** A random float between pMin and pMax (either order), for the initializers. */
	public static float random(final float pMin, final float pMax) {
		return pMin + (float) Math.random() * (pMax - pMin);
	}
}
