// Stand-in for the AndEngine particle API (no GL): gives each new particle its lifetime.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Lifetime in seconds: fixed, or random between min and max. */
public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	private final float mMinLifeTime;
	private final float mMaxLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this(pLifeTime, pLifeTime);
	}

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setExpireTime(Particle.random(mMinLifeTime, mMaxLifeTime));
	}
}
