// Stand-in for the AndEngine engine API (no GL): horizontal text alignment (LEFT is the text options' default).
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
