// Stand-in for the AndEngine engine API (no GL): horizontal text alignment (only passed through).
package org.andengine.util;

public enum HorizontalAlign {
	/**
	 * No LEFT here, unlike AndEngine's.
	 */
	CENTER, RIGHT
}
