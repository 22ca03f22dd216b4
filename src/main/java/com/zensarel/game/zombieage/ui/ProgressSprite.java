/*
 * Draws part of a texture to show a fraction, by cropping the texture region on each applyProgress
 * call. The constructor records the origin, texture offset and full source size. applyProgress
 * always crops from those stored values, never from the current crop. For the UP and DOWN modes it
 * also moves the sprite so the shown part stays against one edge. setPosition refreshes the origin
 * so that later crops anchor to the new place.
 */
package com.zensarel.game.zombieage.ui;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ProgressSprite extends Sprite
{
	/**
	 * The vertical and horizontal names share values, so 0 matches both DIR_UP and DIR_LEFT, and 1
	 * matches both DIR_DOWN and DIR_RIGHT.
	 */
	public static final int DIR_UP = 0;
	public static final int DIR_DOWN = 1;
	public static final int DIR_LEFT = 0;
	public static final int DIR_RIGHT = 1;
	public static final int DIR_CENTER = 2;
	public static final int DIR_FULL = 3;

	private int fillMode;
	private float originX, originY;
	private float textureOffsetX, textureOffsetY;
	private float sourceWidth, sourceHeight;
	private int reversed;
	private boolean rotated;

	public ProgressSprite(float pX, float pY, ITextureRegion pTextureRegion, int fillMode,
			int pReversed, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.fillMode = fillMode;
		textureOffsetX = pTextureRegion.getTextureX();
		textureOffsetY = pTextureRegion.getTextureY();
		originX = pX;
		originY = pY;
		reversed = pReversed;
		rotated = pTextureRegion.isRotated();
		// A rotated region lies turned in the atlas, so its width and height are swapped and the
		// fill mode is remapped.
		if(rotated)
		{
			sourceWidth = pTextureRegion.getHeight();
			sourceHeight = pTextureRegion.getWidth();
			rotateFillMode();
		}
		else
		{
			sourceWidth = pTextureRegion.getWidth();
			sourceHeight = pTextureRegion.getHeight();
		}
	}
	
	/**
	 * Swaps UP with DOWN and CENTER with FULL. The UP and FULL cases also toggle the reversed
	 * flag: 1 becomes 0, and any other value becomes 1.
	 */
	private void rotateFillMode()
	{
		switch (fillMode)
		{
		case DIR_UP:
			fillMode = DIR_DOWN;
			// reverse rotation flip value
			if(reversed == DIR_DOWN) {
				reversed = DIR_LEFT;
			} else {
				reversed = DIR_DOWN;
			}
			break;

		case DIR_DOWN:
			fillMode = DIR_UP;
			break;

		case DIR_CENTER:
			fillMode = DIR_FULL;
			break;

		case DIR_FULL:
			fillMode = DIR_CENTER;
			// reverse rotation flip value
			if(reversed == DIR_DOWN) {
				reversed = DIR_LEFT;
			} else {
				reversed = DIR_DOWN;
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * pPercentage is a fraction of the source size. For example, DIR_UP, not reversed,
	 * sourceHeight 50 and 0.4 keep the top 20 texture rows and set y to originY + 30.
	 */
	public void applyProgress(float pPercentage)
	{
		float offsetX = sourceWidth * pPercentage;
		float offsetY = sourceHeight * pPercentage;
		
		ITextureRegion pTextureRegion = getTextureRegion();
		
		switch (fillMode)
		{
		case DIR_UP:
			// When reversed, the kept rows come from the bottom of the source instead of the top.
			if(reversed == DIR_LEFT) {
				pTextureRegion.setTextureY(textureOffsetY + sourceHeight - offsetY);
			}
			if(rotated) {
				setX(originX + sourceHeight - offsetY);
			} else { 
				setY(originY + sourceHeight - offsetY);
			}
			pTextureRegion.setTextureHeight(offsetY);
			break;

		case DIR_DOWN:
			if(reversed == DIR_LEFT)
			{
				pTextureRegion.setTextureX(textureOffsetX + sourceWidth - offsetX);
			}
			if(rotated) {
				setY(originY + sourceWidth - offsetX);
			} else {
				setX(originX + sourceWidth - offsetX);
			}
			pTextureRegion.setTextureWidth(offsetX);
			break;

		// CENTER and FULL only crop and never move the sprite. Unless reversed is 0, the slice is
		// taken from the far end of the texture.
		case DIR_CENTER:
			if(reversed != DIR_LEFT) {
				pTextureRegion.setTextureX(textureOffsetX + sourceWidth - offsetX);
			}
			pTextureRegion.setTextureWidth(offsetX);
			break;
			
		case DIR_FULL:
			if(reversed != DIR_LEFT) {
				pTextureRegion.setTextureY(textureOffsetY + sourceHeight - offsetY);
			}
			pTextureRegion.setTextureHeight(offsetY);
			break;

		default:
			break;
		}
		// The region's new width and height are read only after cropping, so the sprite's size
		// follows the crop.
		onUpdateTextureCoordinates();
		setSize(pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	public void setFillMode(int fillMode)
	{
		this.fillMode = fillMode;
	}

	/**
	 * applyProgress places the sprite from the origin and shifts x or y itself, so the origin must
	 * track explicit moves only.
	 */
	@Override
	public void setPosition(float pX, float pY)
	{
		super.setPosition(pX, pY);
		originX = pX;
		originY = pY;
	}
}
