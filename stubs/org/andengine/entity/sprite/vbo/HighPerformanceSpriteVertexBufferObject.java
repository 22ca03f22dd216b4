// Stand-in for the AndEngine engine API (no GL): a sprite vertex buffer that holds no data, only the manager it was made with.
package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HighPerformanceSpriteVertexBufferObject implements ISpriteVertexBufferObject {

	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public HighPerformanceSpriteVertexBufferObject(VertexBufferObjectManager pVertexBufferObjectManager, int pCapacity,
			DrawType pDrawType, boolean pAutoDispose, Object pVertexBufferObjectAttributes) {
		// The other arguments are ignored here, unlike AndEngine, which allocates a buffer of
		// pCapacity floats.
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
