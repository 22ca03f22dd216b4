// Stand-in for the AndEngine engine API (no GL): GL state; there is no GL here, so it does nothing.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
