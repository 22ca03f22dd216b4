// Stand-in for the AndEngine engine API (no GL): a rectangle of a texture, in texture pixels.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Carries no U/V coordinates, unlike AndEngine's region interface.
 */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();

	float getTextureX();

	float getTextureY();

	void setTextureX(float pTextureX);

	void setTextureY(float pTextureY);

	void setTextureWidth(float pTextureWidth);

	void setTextureHeight(float pTextureHeight);

	/** Always false here: no region is stored turned. */
	boolean isRotated();

	ITextureRegion deepCopy();
}
