// Stand-in for the AndEngine engine API (no GL): GL state handed to drawing; nothing is drawn here, so none is ever made.
package org.andengine.opengl.util;

/**
 * An interface here, while AndEngine's GLState is a class.
 */
public interface GLState {
	void enableDither();
}
