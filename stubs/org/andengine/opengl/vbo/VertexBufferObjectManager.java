// Stand-in for the AndEngine engine API (no GL): vertex buffer manager; there is no GL here, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
