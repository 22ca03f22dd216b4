// Stand-in for the AndEngine engine API (no GL): how often vertex data changes; no effect without GL.
package org.andengine.opengl.vbo;

public enum DrawType {
	/**
	 * Only STATIC; AndEngine also has DYNAMIC and STREAM.
	 */
	STATIC
}
