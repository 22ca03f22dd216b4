// Stand-in for the AndEngine engine API (no GL): a shader program; there is no GL here, so it is empty.
package org.andengine.opengl.shader;

public class ShaderProgram {
	/**
	 * Takes no shader sources, unlike AndEngine's ShaderProgram constructor.
	 */
	ShaderProgram() {
	}
}
