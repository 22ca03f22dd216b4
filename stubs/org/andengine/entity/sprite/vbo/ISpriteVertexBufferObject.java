// Stand-in for the AndEngine engine API (no GL): a sprite's vertex buffer, only a handle here.
package org.andengine.entity.sprite.vbo;

/**
 * Empty here, unlike AndEngine's, which declares update methods.
 */
public interface ISpriteVertexBufferObject {
}
