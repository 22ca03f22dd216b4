/*
 * One body part of a multi-part animation: a sprite placed and rotated about its own centre that
 * can also orbit a pivot point. Call setPivot before setOrbitAngle, because setOrbitAngle turns
 * the pivot into a position offset and a rotation offset. setPosition and setRotation then add
 * those offsets to every call.
 */
package com.zensarel.game.zombieage.animation;

import android.util.FloatMath;

import com.badlogic.gdx.math.MathUtils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PartSprite extends Sprite {
	protected ITextureRegion region;
	private float pivotX;
	private float pivotY;
	private float baseAngle;
	private float rotationOffset;
	private float offsetX;
	private float offsetY;
	private String partName;

	public PartSprite(float pX, float pY, ITextureRegion region,
			VertexBufferObjectManager vbom) {
		super(pX, pY, region, vbom);

		// Rotate around center by default
		setScaleCenter(getWidth() * 0.5f, getHeight() * 0.5f);
		setRotationCenter(getWidth() * 0.5f, getHeight() * 0.5f);
		this.region = region;
	}

	public String getPartName() {
		return this.partName;
	}

	/**
	 * Rotates the pivot vector about the origin by angle degrees and stores the resulting shift.
	 * Example: pivot (10, 0) gives radius 10 and baseAngle 0, and angle 90 then gives offsetX 0 -
	 * 10 = -10 and offsetY 10 - 0 = 10.
	 */
	public void setOrbitAngle(float angle) {
		this.rotationOffset = angle;
		float radius = FloatMath.sqrt(this.pivotX * this.pivotX
				+ this.pivotY * this.pivotY);
		this.offsetX = (radius * MathUtils.cosDeg(this.baseAngle + angle) - this.pivotX);

		this.offsetY = (radius * MathUtils.sinDeg(this.baseAngle + angle) - this.pivotY);
	}

	public void setPivot(float x, float y) {
		this.pivotX = x;
		this.pivotY = y;
		// atan2 gives radians, and baseAngle is kept in degrees for cosDeg and sinDeg.
		this.baseAngle = (MathUtils.atan2(this.pivotY, this.pivotX) * MathUtils.radiansToDegrees);
	}

	public void setPartName(String name) {
		this.partName = name;
	}

	/**
	 * The field is set first so that the overridden getTextureRegion already returns the new
	 * region when the update calls run. The sprite keeps its old size.
	 */
	public void setRegion(ITextureRegion region) {
		this.region = region;
		initBlendFunction(this.region);
		onUpdateVertices();
		onUpdateColor();
		onUpdateTextureCoordinates();
	}

	/**
	 * region is null until the constructor body assigns it, which happens after the superclass
	 * constructor has run, so the fallback covers any call made before then.
	 */
	@Override
	public ITextureRegion getTextureRegion() {
		return this.region == null ? super.getTextureRegion() : this.region;
	}

	/**
	 * Treats the given point as the sprite's centre, then adds the orbit offset.
	 */
	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX - getWidth() * 0.5f + this.offsetX, pY
				- getHeight() * 0.5f + this.offsetY);
	}

	@Override
	public void setRotation(float pRotation) {
		super.setRotation(this.rotationOffset + pRotation);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		setIgnoreUpdate(!visible);
	}
}
