// Stand-in for the AndEngine particle API (no GL): scales particles over a span of their life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** Scale from pFromScale to pToScale while the particle's age runs from pFromTime to pToTime. */
public class ScaleParticleModifier<T extends IEntity> extends BaseSingleValueSpanParticleModifier<T> {

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale,
			final float pToScale) {
		super(pFromTime, pToTime, pFromScale, pToScale);
	}

	@Override
	protected void onSetValue(final T pEntity, final float pValue) {
		pEntity.setScale(pValue);
	}
}
