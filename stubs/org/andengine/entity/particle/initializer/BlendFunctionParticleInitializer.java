// Stand-in for the AndEngine particle API (no GL): GL blend factors for particles, not applied (nothing is drawn).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Without GL the blend factors change nothing, so they are not kept. */
public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	/**
	 * The blend factors are ignored here, unlike AndEngine, which sets them on each particle's
	 * shape.
	 */
	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		// No GL: nothing to set.
	}
}
