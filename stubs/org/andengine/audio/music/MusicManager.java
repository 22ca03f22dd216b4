// Stand-in for the AndEngine engine API (no sound output): keeps the music made for it.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> mMusics = new ArrayList<>();

	public MusicManager() {
	}

	synchronized void add(final Music pMusic) {
		mMusics.add(pMusic);
	}
}
