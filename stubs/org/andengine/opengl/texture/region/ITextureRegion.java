// Stand-in for the AndEngine engine API (no GL): a rectangle of a texture, in texture pixels.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	/** Width as shown (the texture height when the region is rotated). */
	float getWidth();

	/** Height as shown (the texture width when the region is rotated). */
	float getHeight();

	ITexture getTexture();

	float getTextureX();

	float getTextureY();

	void setTextureX(float pTextureX);

	void setTextureY(float pTextureY);

	void setTextureWidth(float pTextureWidth);

	void setTextureHeight(float pTextureHeight);

	boolean isRotated();

	ITextureRegion deepCopy();
}
