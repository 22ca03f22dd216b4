// Stand-in for the AndEngine engine API (no sound output): a sound effect keeping its playing state, looping and volume.
package org.andengine.audio.sound;

/**
 * There is no output and no duration: a play() of a non-looping sound ends at once (it only counts), while a
 * looping sound plays until pause() or stop().
 */
public class Sound {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1.0f;
	private int mPlayCount;

	Sound() {
	}

	public void play() {
		mPlayCount++;
		mPlaying = mLooping;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			mPlaying = true;
			mPaused = false;
		}
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/** How many times play() was called. */
	public int getPlayCount() {
		return mPlayCount;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public float getVolume() {
		return mVolume;
	}
}
