// Stand-in for the AndEngine engine API (no sound output): a sound effect counting its plays.
package org.andengine.audio.sound;

/** There is no output and no duration: a play() ends at once and only counts. */
public class Sound {
	private int mPlayCount;

	Sound() {
	}

	public void play() {
		// Only counts here, while AndEngine's Sound plays through a SoundPool.
		mPlayCount++;
	}

	/** How many times play() was called. */
	public int getPlayCount() {
		return mPlayCount;
	}
}
