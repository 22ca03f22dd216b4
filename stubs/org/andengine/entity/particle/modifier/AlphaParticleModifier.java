// Stand-in for the AndEngine particle API (no GL): fades particles over a span of their life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** Alpha from pFromAlpha to pToAlpha while the particle's age runs from pFromTime to pToTime. */
public class AlphaParticleModifier<T extends IEntity> extends BaseSingleValueSpanParticleModifier<T> {

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha,
			final float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValue(final T pEntity, final float pValue) {
		pEntity.setAlpha(pValue);
	}
}
