// Stand-in for the AndEngine engine API (no sound output): makes Sounds from assets under a static base path.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	/** pAssetBasePath is "" or ends with '/', e.g. "mfx/". */
	public static void setAssetBasePath(final String pAssetBasePath) {
		// Stored unchecked here, while AndEngine throws IllegalStateException for a path that is
		// neither empty nor ends with '/'.
		sAssetBasePath = pAssetBasePath;
	}

	/** Opens base path + pAssetPath through the Context's AssetManager; a missing asset throws its IOException. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			// Opened only to check that the asset exists: nothing is decoded or played.
		}
		return new Sound();
	}
}
