// Stand-in for the AndEngine engine API (no GL): where fonts are loaded (no GL memory to manage here).
package org.andengine.opengl.font;

public class FontManager {

	/**
	 * Does nothing, while AndEngine's FontManager rejects null and adds the font to its managed
	 * list.
	 */
	public void loadFont(final IFont pFont) {
	}
}
