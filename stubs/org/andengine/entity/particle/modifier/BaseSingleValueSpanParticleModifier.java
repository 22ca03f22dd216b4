// Stand-in for the AndEngine particle API (no GL): shared time-span logic of the alpha and scale particle modifiers.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/**
 * Moves one value linearly from pFromValue to pToValue while the particle's age runs from
 * pFromTime to pToTime (seconds); before the span the value is pFromValue, after it pToValue.
 */
abstract class BaseSingleValueSpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {

	private final float mFromTime;
	private final float mToTime;
	private final float mFromValue;
	private final float mToValue;

	BaseSingleValueSpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue,
			final float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(T pEntity, float pValue);

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		onSetValue(pParticle.getEntity(), mFromValue);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		final float value;
		if (lifeTime <= mFromTime) {
			value = mFromValue;
		} else if (lifeTime >= mToTime) {
			value = mToValue;
		} else {
			final float percentage = (lifeTime - mFromTime) / (mToTime - mFromTime);
			value = mFromValue + (mToValue - mFromValue) * percentage;
		}
		onSetValue(pParticle.getEntity(), value);
	}
}
