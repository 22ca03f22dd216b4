// Stand-in for the AndEngine particle API (no GL): GL blend factors for particles, kept but not applied (nothing is drawn).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Holds the source and destination blend factors; without GL it changes nothing. */
public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	private final int mBlendFunctionSource;
	private final int mBlendFunctionDestination;

	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		// No GL: nothing to set.
	}
}
