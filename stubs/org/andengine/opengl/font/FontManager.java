// Stand-in for the AndEngine engine API (no GL): keeps the set of loaded fonts.
package org.andengine.opengl.font;

import java.util.LinkedHashSet;
import java.util.Set;

public class FontManager {
	private final Set<IFont> mLoadedFonts = new LinkedHashSet<>();

	public FontManager() {
	}

	public synchronized void loadFont(final IFont pFont) {
		mLoadedFonts.add(pFont);
	}

	public synchronized boolean isFontLoaded(final IFont pFont) {
		return mLoadedFonts.contains(pFont);
	}
}
