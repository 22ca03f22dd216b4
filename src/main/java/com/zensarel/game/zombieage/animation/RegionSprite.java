/*
 * A sprite whose texture region can be replaced after creation, with the sprite resized to match.
 * Every constructor chains into the one that takes a vertex buffer object and a shader, filling in
 * defaults along the way. Those defaults are the region's own width and height when no size is
 * given, DrawType.STATIC when no draw type is given, and the shared
 * PositionColorTextureCoordinatesShaderProgram when no shader is given.
 */
package com.zensarel.game.zombieage.animation;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.HighPerformanceSpriteVertexBufferObject;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RegionSprite extends Sprite
{
	protected ITextureRegion region;

	public RegionSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion region, VertexBufferObjectManager vbom)
	{
		this(pX, pY, pWidth, pHeight, region, vbom, DrawType.STATIC);
	}

	public RegionSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion region, VertexBufferObjectManager vbom, ShaderProgram pShaderProgram)
	{
		this(pX, pY, pWidth, pHeight, region, vbom, DrawType.STATIC, pShaderProgram);
	}

	public RegionSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion region, VertexBufferObjectManager vbom, DrawType pDrawType)
	{
		this(pX, pY, pWidth, pHeight, region, vbom, pDrawType, PositionColorTextureCoordinatesShaderProgram.getInstance());
	}

	/**
	 * Builds a HighPerformanceSpriteVertexBufferObject from the manager, so every constructor that
	 * takes a VertexBufferObjectManager ends up here.
	 */
	public RegionSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion region, VertexBufferObjectManager vbom, DrawType pDrawType, ShaderProgram pShaderProgram)
	{
		this(pX, pY, pWidth, pHeight, region, new HighPerformanceSpriteVertexBufferObject(vbom, 20, pDrawType, true, Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT), pShaderProgram);
	}

	public RegionSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion region, ISpriteVertexBufferObject spriteVertexBufferObject)
	{
		this(pX, pY, pWidth, pHeight, region, spriteVertexBufferObject, PositionColorTextureCoordinatesShaderProgram.getInstance());
	}

	/**
	 * The field is assigned only after the superclass constructor returns, so until then
	 * getTextureRegion falls back to the superclass's region.
	 */
	public RegionSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, ISpriteVertexBufferObject pSpriteVertexBufferObject, ShaderProgram pShaderProgram)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject, pShaderProgram);
		region = pTextureRegion;
	}

	/**
	 * These overloads read region.getWidth() and region.getHeight() before delegating, so a null
	 * region throws NullPointerException.
	 */
	public RegionSprite(final float pX, final float pY, final ITextureRegion region, final ISpriteVertexBufferObject pSpriteVertexBufferObject)
	{
		this(pX, pY, region.getWidth(), region.getHeight(), region, pSpriteVertexBufferObject);
	}

	public RegionSprite(final float pX, final float pY, final ITextureRegion region, final ISpriteVertexBufferObject pSpriteVertexBufferObject, final ShaderProgram pShaderProgram)
	{
		this(pX, pY, region.getWidth(), region.getHeight(), region, pSpriteVertexBufferObject, pShaderProgram);
	}

	public RegionSprite(final float pX, final float pY, final ITextureRegion region, final VertexBufferObjectManager vbom)
	{
		this(pX, pY, region.getWidth(), region.getHeight(), region, vbom, DrawType.STATIC);
	}

	public RegionSprite(final float pX, final float pY, final ITextureRegion region, final VertexBufferObjectManager vbom, final ShaderProgram pShaderProgram)
	{
		this(pX, pY, region.getWidth(), region.getHeight(), region, vbom, DrawType.STATIC, pShaderProgram);
	}

	public RegionSprite(float pX, float pY, ITextureRegion region, VertexBufferObjectManager vbom, DrawType pDrawType)
	{
		this(pX, pY, region.getWidth(), region.getHeight(), region, vbom, pDrawType);
	}

	public RegionSprite(float pX, float pY, ITextureRegion region, VertexBufferObjectManager vbom, DrawType pDrawType, ShaderProgram pShaderProgram)
	{
		this(pX, pY, region.getWidth(), region.getHeight(), region, vbom, pDrawType, pShaderProgram);
	}

	/**
	 * Stores the region before the update calls so that the overridden getTextureRegion already
	 * returns it. setSize then makes the sprite as large as the new region, whereas
	 * PartSprite.setRegion keeps the old size.
	 */
	public void setRegion(ITextureRegion region)
	{
		this.region = region;
		initBlendFunction(this.region);
		onUpdateVertices();
		onUpdateColor();
		onUpdateTextureCoordinates();

		setSize(region.getWidth(), region.getHeight());
	}

	/**
	 * Returns the replacement region when one is set, otherwise the region held by the superclass.
	 */
	@Override
	public ITextureRegion getTextureRegion()
	{
		return region == null ? super.getTextureRegion() : region;
	}
}
