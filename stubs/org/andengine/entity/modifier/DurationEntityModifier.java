// Stand-in for the AndEngine engine API (no GL): a modifier that runs for a duration and applies an eased fraction of its change each update.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

abstract class DurationEntityModifier extends BaseEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	DurationEntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pListener);
		mDuration = Math.max(0, pDuration);
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		start(pItem);
		float remaining = mDuration - mSecondsElapsed;
		float used;
		if (pSecondsElapsed >= remaining) {
			used = Math.max(0, remaining);
			mSecondsElapsed = mDuration;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		float progress = mDuration == 0 ? 1 : mSecondsElapsed / mDuration;
		float percentage = mEaseFunction == null ? progress : mEaseFunction.getPercentage(progress);
		onSetValue(pItem, percentage);
		if (mSecondsElapsed >= mDuration) {
			finish(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	/** Applies the change to the item; pPercentage is 0 at the start and 1 at the end (eased). */
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	static float lerp(float pFrom, float pTo, float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
