// Stand-in for the AndEngine engine API (no GL): the shared PositionTextureCoordinatesShaderProgram; empty without GL.
package org.andengine.opengl.shader;

public class PositionTextureCoordinatesShaderProgram extends ShaderProgram {
	private static PositionTextureCoordinatesShaderProgram sInstance;

	/**
	 * Passes no vertex or fragment shader source, unlike AndEngine's constructor.
	 */
	private PositionTextureCoordinatesShaderProgram() {
	}

	public static PositionTextureCoordinatesShaderProgram getInstance() {
		if (sInstance == null) {
			sInstance = new PositionTextureCoordinatesShaderProgram();
		}
		return sInstance;
	}
}
