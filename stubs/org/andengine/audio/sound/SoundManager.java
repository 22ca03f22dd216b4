// Stand-in for the AndEngine engine API (no sound output): keeps the sounds made for it.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	private final List<Sound> mSounds = new ArrayList<>();

	public SoundManager() {
	}

	synchronized void add(final Sound pSound) {
		mSounds.add(pSound);
	}
}
