// Stand-in for the AndEngine engine API (no sound output): a music track keeping its playing state, looping and volume.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1.0f;
	private int mPositionMillis;

	Music() {
	}

	/** Starts (or resumes) the track from its current position. */
	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	/** Pauses a playing track; resume() or play() continues from the same position. */
	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			play();
		}
	}

	/** Stops the track and rewinds it to the start. */
	public void stop() {
		mPlaying = false;
		mPaused = false;
		mPositionMillis = 0;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void seekTo(final int pMilliseconds) {
		mPositionMillis = pMilliseconds;
	}

	public int getPosition() {
		return mPositionMillis;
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
