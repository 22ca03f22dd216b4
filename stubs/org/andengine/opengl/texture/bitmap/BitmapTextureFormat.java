// Stand-in for the AndEngine engine API (no GL): pixel format of a bitmap texture (only passed through).
package org.andengine.opengl.texture.bitmap;

/**
 * Has no constants, unlike AndEngine's enum of pixel formats such as RGBA_8888.
 */
public enum BitmapTextureFormat {
}
