// Stand-in for the AndEngine particle API (no GL): gives each new particle a constant acceleration.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Acceleration (ax, ay) in pixels per second squared. */
public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	private final float mAccelerationX;
	private final float mAccelerationY;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setAcceleration(mAccelerationX, mAccelerationY);
	}
}
