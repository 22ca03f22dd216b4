/*
 * An animated sprite that moves under its own physics handler and tests collisions with a polygon
 * in scene coordinates. The polygon is the sprite's rectangle unless setVertices supplies one, and
 * getSceneCenter turns the polygon's centre offset into a scene point. Both getters write into
 * arrays the object keeps and returns, so each call overwrites the result of the previous one.
 */
package com.zensarel.game.zombieage.animation;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;

public class PhysicsAnimatedSprite extends AnimatedSprite
{
	public static final int ANIM_FRAME_0 = 0;
	public static final int ANIM_FRAME_1 = 1;
	public static final int ANIM_FRAME_2 = 2;
	public static final int ANIM_FRAME_3 = 3;
	public static final int ANIM_FRAME_4 = 4;
	public static final int ANIM_FRAME_6 = 6;
	public static final int ANIM_FRAME_7 = 7;
	public static final int ANIM_FRAME_8 = 8;
	public static final int ANIM_FRAME_9 = 9;
	public static final int ANIM_FRAME_10 = 10;
	public static final int ANIM_FRAME_11 = 11;
	public static final int ANIM_FRAME_12 = 12;
	public static final int ANIM_FRAME_13 = 13;
	protected PhysicsHandler physicsHandler;
	private float[] vertices;
	private float[] transformedVertices;
	private float[] centerOffset;
	private float[] sceneCenter;

	/**
	 * Starts at (-500, -500). The registered PhysicsHandler moves the sprite by its velocity on
	 * every update, and the centre offset defaults to the middle of the frame.
	 */
	public PhysicsAnimatedSprite(ITiledTextureRegion region, VertexBufferObjectManager vbom)
	{
		super(-500.0F, -500.0F, region, vbom);

		this.centerOffset = new float[] { 0, 0 };
		this.sceneCenter = new float[] { 0, 0 };

		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);

		centerOffset[0] = (getWidth() * 0.5f);
		centerOffset[1] = (getHeight() * 0.5f);
	}

	public PhysicsAnimatedSprite(ITiledTextureRegion region, ITiledSpriteVertexBufferObject vbo)
	{
		super(-500.0F, -500.0F, region, vbo);
		this.centerOffset = new float[] { 0, 0 };
		this.sceneCenter = new float[] { 0, 0 };

		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);

		centerOffset[0] = (getWidth() * 0.5f);
		centerOffset[1] = (getHeight() * 0.5f);
	}

	public void setVelocity(float pVX, float pVY)
	{
		physicsHandler.setVelocity(pVX, pVY);
	}

	/**
	 * Keeps the given array as the local polygon, stored as x, y pairs. It sets the centre offset
	 * to the mean of the points, since sum * 2 / len is the sum divided by the point count.
	 * Example: {0,0, 10,0, 10,6, 0,6} gives len 8, sums 20 and 12, and centre (5, 3).
	 */
	public void setVertices(float[] vertices)
	{
		this.vertices = vertices;
		int len = this.vertices.length;
		int sumX = 0;
		int sumY = 0;
		for (int i = 0; i < len / 2; i++)
		{
			sumX += this.vertices[(i * 2 + 0)];
			sumY += this.vertices[(i * 2 + 1)];
		}
		centerOffset[0] = (sumX * 2 / len);
		centerOffset[1] = (sumY * 2 / len);

		this.transformedVertices = new float[this.vertices.length];
	}

	private int spriteIndex;

	public void setSpriteIndex(int index)
	{
		this.spriteIndex = index;
	}

	@Override
	public boolean collidesWith(IShape pOtherShape)
	{
		if (!isVisible()) return false;

		float[] collisionVertices = getCollisionVertices();
		if (collisionVertices.length == 0) return false;

		float[] shapeVertices = new float[0];

		// PhysicsAnimatedSprite is itself a RectangularShape through AnimatedSprite. It is tested
		// first so its polygon is used instead of its bounding box.
		if (pOtherShape instanceof PhysicsAnimatedSprite)
		{
			PhysicsAnimatedSprite animSprite = (PhysicsAnimatedSprite) pOtherShape;
			shapeVertices = animSprite.getCollisionVertices();
		}
		else if (pOtherShape instanceof CollisionSprite)
		{
			CollisionSprite sprite = (CollisionSprite) pOtherShape;
			shapeVertices = sprite.getWorldVertices();
		}
		else if (pOtherShape instanceof CollisionTiledSprite)
		{
			CollisionTiledSprite tiledSprite = (CollisionTiledSprite) pOtherShape;
			shapeVertices = tiledSprite.getWorldVertices();
		}
		else if (pOtherShape instanceof RectangularShape)
		{
			RectangularShape rect = (RectangularShape) pOtherShape;

			shapeVertices = new float[8];
			RectangularShapeCollisionChecker.fillVertices(rect, shapeVertices);
		}
		else
		{
			return false;
		}

		if (shapeVertices.length == 0) return false;

		// Both arrays hold x, y pairs, so each vertex count is half the array length.
		return ShapeCollisionChecker.checkCollision(collisionVertices, collisionVertices.length / 2, shapeVertices, shapeVertices.length / 2);
	}

	public int getSpriteIndex()
	{
		return spriteIndex;
	}

	/**
	 * On the first call the default polygon is built: the sprite's rectangle from (0, 0) to
	 * (width, height). The local points are copied into the reused buffer before being moved to
	 * scene space, so the local copy stays unchanged.
	 */
	public float[] getCollisionVertices()
	{
		if (vertices == null)
		{
			vertices = new float[8];
			transformedVertices = new float[8];

			float width = getWidth();
			float height = getHeight();

			vertices[0] = 0;
			vertices[1] = 0;
			vertices[2] = width;
			vertices[3] = 0;
			vertices[4] = width;
			vertices[5] = height;
			vertices[6] = 0;
			vertices[7] = height;
		}

		int len = vertices.length;
		for (int i = 0; i < len; i++)
			transformedVertices[i] = vertices[i];

		getLocalToSceneTransformation().transform(transformedVertices);

		return transformedVertices;
	}

	/**
	 * Converts the centre offset to scene coordinates inside the shared sceneCenter array.
	 */
	public float[] getSceneCenter()
	{
		for (int i = 0; i < 2; i++)
			sceneCenter[i] = (centerOffset[i]);
		getLocalToSceneTransformation().transform(sceneCenter);

		return sceneCenter;
	}

	/**
	 * Hiding also stops updates and sets the velocity to zero, so a sprite shown again stays still
	 * until it is given a new velocity.
	 */
	@Override
	public void setVisible(boolean pVisible)
	{
		if (pVisible)
		{
			setIgnoreUpdate(false);
			super.setVisible(true);
		}
		else
		{
			setIgnoreUpdate(true);
			super.setVisible(false);

			physicsHandler.setVelocity(0.0F);
		}
	}
}
