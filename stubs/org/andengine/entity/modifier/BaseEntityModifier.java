// Stand-in for the AndEngine engine API (no GL): the started/finished bookkeeping and listener calls shared by all entity modifiers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

abstract class BaseEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private boolean mStarted;
	boolean mFinished;

	BaseEntityModifier(IEntityModifierListener pListener) {
		mListener = pListener;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	/** Marks the start (once) and tells the listener. */
	void start(IEntity pItem) {
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
	}

	/** Marks the end (once) and tells the listener. */
	void finish(IEntity pItem) {
		if (!mFinished) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
	}
}
