// Stand-in for the AndEngine engine API (no sound output): a music track keeping its playing state and looping.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;

	Music() {
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/** There is no output, so there is no position to move. */
	public void seekTo(final int pMilliseconds) {
	}

	/** Nothing ends on its own here, so the flag changes no playing state. */
	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}
