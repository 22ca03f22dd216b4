// Stand-in for the AndEngine engine API (no GL): a tiled sprite that steps through its tiles by frame durations (ms) each update.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {

	/** Loop count that repeats the animation without end. */
	public static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int[] mFrames;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private int mCurrentFrameIndex;
	private float mFrameElapsedMillis;
	private boolean mAnimationRunning;
	private IAnimationListener mAnimationListener;
	/** Counts animate/stopAnimation calls, so a step notices when a listener started or stopped another animation. */
	private int mAnimationGeneration;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	/** All tiles in order, each for pFrameDurationEach ms, repeated without end. */
	public void animate(long pFrameDurationEach) {
		animate(pFrameDurationEach, LOOP_CONTINUOUS);
	}

	/** All tiles in order, each for pFrameDurationEach ms, with the loop count. */
	public void animate(long pFrameDurationEach, int pLoopCount) {
		animate(pFrameDurationEach, pLoopCount, null);
	}

	/** All tiles in order, each for pFrameDurationEach ms, repeated without end or played once. */
	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	private void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) {
		int tileCount = getTileCount();
		long[] durations = new long[tileCount];
		Arrays.fill(durations, pFrameDurationEach);
		int[] frames = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			frames[i] = i;
		}
		animate(durations, frames, pLoopCount, pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount) {
		animate(pFrameDurations, pFrames, pLoopCount, null);
	}

	/**
	 * Plays the tiles pFrames[i], each for pFrameDurations[i] ms. A loop count of 0 plays the
	 * sequence once, n plays it n more times, LOOP_CONTINUOUS without end. The listener hears of
	 * the start (at once, with the first frame shown), of every frame change (positions in
	 * pFrames, the first one from -1), of every finished pass (with the passes still to come,
	 * LOOP_CONTINUOUS when endless) and of the end, after the last frame's duration.
	 */
	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pAnimationListener) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("frame durations and frames differ in length");
		}
		mAnimationGeneration++;
		int generation = mAnimationGeneration;
		mFrameDurations = pFrameDurations.clone();
		mFrames = pFrames.clone();
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mCurrentFrameIndex = 0;
		mFrameElapsedMillis = 0;
		mAnimationRunning = mFrames.length > 0;
		if (!mAnimationRunning) {
			return;
		}
		setCurrentTileIndex(mFrames[0]);
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoopCount);
			if (generation == mAnimationGeneration) {
				pAnimationListener.onAnimationFrameChanged(this, -1, 0);
			}
		}
	}

	/** Stops where it is: the current tile stays, no listener is told. */
	public void stopAnimation() {
		mAnimationGeneration++;
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			stepAnimation(pSecondsElapsed * 1000f);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void stepAnimation(float pMillisElapsed) {
		int generation = mAnimationGeneration;
		IAnimationListener listener = mAnimationListener;
		mFrameElapsedMillis += pMillisElapsed;
		while (mAnimationRunning && generation == mAnimationGeneration) {
			long duration = Math.max(1, mFrameDurations[mCurrentFrameIndex]);
			if (mFrameElapsedMillis < duration) {
				return;
			}
			mFrameElapsedMillis -= duration;
			int oldFrameIndex = mCurrentFrameIndex;
			int newFrameIndex = oldFrameIndex + 1;
			if (newFrameIndex >= mFrames.length) {
				// A pass has ended.
				boolean endless = mInitialLoopCount == LOOP_CONTINUOUS;
				int remaining = endless ? LOOP_CONTINUOUS : Math.max(0, mRemainingLoopCount);
				if (listener != null) {
					listener.onAnimationLoopFinished(this, remaining, mInitialLoopCount);
					if (generation != mAnimationGeneration) {
						return;
					}
				}
				if (!endless && remaining == 0) {
					mAnimationRunning = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
					return;
				}
				if (!endless) {
					mRemainingLoopCount--;
				}
				newFrameIndex = 0;
			}
			mCurrentFrameIndex = newFrameIndex;
			setCurrentTileIndex(mFrames[newFrameIndex]);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, newFrameIndex);
			}
		}
	}

	/** Told about an animation started with animate(...). */
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
