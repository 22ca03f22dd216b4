// Stand-in for the AndEngine engine API (no GL): the shared PositionColorTextureCoordinatesShaderProgram; empty without GL.
package org.andengine.opengl.shader;

public class PositionColorTextureCoordinatesShaderProgram extends ShaderProgram {
	private static PositionColorTextureCoordinatesShaderProgram sInstance;

	/**
	 * Passes no vertex or fragment shader source, unlike AndEngine's constructor.
	 */
	private PositionColorTextureCoordinatesShaderProgram() {
	}

	public static PositionColorTextureCoordinatesShaderProgram getInstance() {
		if (sInstance == null) {
			sInstance = new PositionColorTextureCoordinatesShaderProgram();
		}
		return sInstance;
	}
}
