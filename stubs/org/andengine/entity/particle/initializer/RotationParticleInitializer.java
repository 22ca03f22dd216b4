// Stand-in for the AndEngine particle API (no GL): gives each new particle a random start rotation.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Start rotation in degrees, random between min and max. */
public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	private final float mMinRotation;
	private final float mMaxRotation;

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setRotation(Particle.random(mMinRotation, mMaxRotation));
	}
}
