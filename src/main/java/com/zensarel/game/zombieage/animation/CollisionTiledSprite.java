/*
 * Tiled sprite with the same collision scheme: an optional local polygon from setVertices, or by
 * default the four corners of the sprite's size, is transformed to scene space on each query and
 * tested against the other shape's vertices. A registered PhysicsHandler moves it by velocity.
 * Unlike the plain sprite it keeps no center, and hiding it zeroes linear velocity only.
 */
package com.zensarel.game.zombieage.animation;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;

public class CollisionTiledSprite extends TiledSprite
{
	private float[] localVertices;
	private float[] transformedVertices;
	protected PhysicsHandler physicsHandler;

	public CollisionTiledSprite(ITiledTextureRegion pTextureRegion,
			ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject)
	{
		// Placed at (-500, -500) until the caller moves it; registering the handler makes
		// setVelocity take effect on each update.
		super(-500f, -500f, pTextureRegion, pTiledSpriteVertexBufferObject);
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
	}

	public CollisionTiledSprite(ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(-500f, -500f, pTextureRegion, pVertexBufferObjectManager);
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
	}

	public void setVertices(float[] pVertices)
	{
		// Kept by reference and read as x,y pairs; the scratch buffer is sized to match.
		localVertices = pVertices;
		transformedVertices = new float[localVertices.length];
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape)
	{
		boolean result = false;
		// A hidden sprite never collides, whatever the other shape is.
		if (!isVisible())
		{
			return result;
		}

		final float[] vertexArray1 = getWorldVertices();

		if (vertexArray1.length == 0)
		{
			return result;
		}

		float[] pOtherVertexArray = null;
		// The sprite types are checked before RectangularShape because they also extend it via
		// Sprite; otherwise their outlines would be replaced by plain rectangles.
		if (pOtherShape instanceof PhysicsAnimatedSprite)
		{
			pOtherVertexArray = ((PhysicsAnimatedSprite) pOtherShape)
					.getCollisionVertices();
		}
		else if (pOtherShape instanceof CollisionSprite)
		{
			pOtherVertexArray = ((CollisionSprite) pOtherShape)
					.getWorldVertices();
		}
		else if (pOtherShape instanceof CollisionTiledSprite)
		{
			pOtherVertexArray = ((CollisionTiledSprite) pOtherShape)
					.getWorldVertices();
		}
		else if (pOtherShape instanceof RectangularShape)
		{
			RectangularShape rs = (RectangularShape) pOtherShape;
			pOtherVertexArray = new float[8];
			RectangularShapeCollisionChecker.fillVertices(rs,
					pOtherVertexArray);
		}
		else
		{
			// Shapes of any other kind count as no collision.
			return false;
		}

		if (pOtherVertexArray.length == 0)
		{
			return result;
		}

		// Vertex counts are half the float lengths, since the arrays hold x,y pairs.
		result = ShapeCollisionChecker.checkCollision(vertexArray1,
				vertexArray1.length / 2, pOtherVertexArray,
				pOtherVertexArray.length / 2);
		return result;
	}

	public void setVelocity(float vX, float vY)
	{
		physicsHandler.setVelocity(vX, vY);
	}

	public float[] getWorldVertices()
	{
		if (localVertices == null)
		{
			// Created once from the current width and height; resizing afterward does not rebuild
			// it.
			localVertices = new float[8];
			transformedVertices = new float[8];
			final float width = getWidth();
			final float height = getHeight();

			localVertices[0] = 0;
			localVertices[1] = 0;

			localVertices[2] = width;
			localVertices[3] = 0;

			localVertices[4] = width;
			localVertices[5] = height;

			localVertices[6] = 0;
			localVertices[7] = height;
		}
		int len = localVertices.length;
		for (int i = 0; i < len; i++)
		{
			transformedVertices[i] = localVertices[i];
		}
		// The returned array is reused on each call, so a caller holding it sees it overwritten.
		this.getLocalToSceneTransformation().transform(transformedVertices);
		return transformedVertices;
	}

	@Override
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			setIgnoreUpdate(false);
			super.setVisible(true);
		}
		else
		{
			// Ignoring updates freezes the physics handler while hidden; velocity is reset so
			// showing the sprite again does not resume movement.
			setIgnoreUpdate(true);
			super.setVisible(false);
			physicsHandler.setVelocity(0);
		}
	}

}
