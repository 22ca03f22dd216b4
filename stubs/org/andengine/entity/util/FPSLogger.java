// Stand-in for the AndEngine engine API (no GL): counts frames per second as an update handler and logs the rate once a second.
package org.andengine.entity.util;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private static final float LOG_INTERVAL = 1f;

	private int mFrames;
	private float mSecondsElapsed;
	private float mFPS;

	public FPSLogger() {
	}

	/** Frames per second over the last full second measured (0 until one has passed). */
	public float getFPS() {
		return mFPS;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= LOG_INTERVAL) {
			mFPS = mFrames / mSecondsElapsed;
			Log.d("FPSLogger", String.format("FPS: %.2f", mFPS));
			mFrames = 0;
			mSecondsElapsed = 0;
		}
	}

	@Override
	public void reset() {
		mFrames = 0;
		mSecondsElapsed = 0;
		mFPS = 0;
	}
}
