/*
 * Sprite that moves under a PhysicsHandler and tests collisions against an explicit polygon rather
 * than only its texture rectangle. Callers may set a local outline with setVertices; otherwise
 * getWorldVertices lazily uses the sprite's four corners. Both collidesWith and getWorldCenter map
 * local points into scene space through the current local-to-scene transform, so results follow
 * position, rotation and scale at call time. Hiding the sprite halts its updates and motion, and
 * showing it resumes updates.
 */
package com.zensarel.game.zombieage.animation;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;

public class CollisionSprite extends Sprite
{
	private int collisionGroup;
	private float[] localVertices;
	private float[] transformedVertices;
	private float[] center = new float[] { 0f, 0f };
	private float[] sceneCenter = new float[] { 0f, 0f };
	protected PhysicsHandler physicsHandler;
	
	public CollisionSprite(ITextureRegion pTextureRegion,
			ISpriteVertexBufferObject pSpriteVertexBufferObject)
	{
		// Starts at (-500, -500) until the caller positions it; registering the physics handler
		// makes velocity, acceleration and spin apply on each update.
		super(-500f, -500f, pTextureRegion, pSpriteVertexBufferObject);
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
		// The default center is the middle of the texture rectangle, e.g. a 64x32 region gives
		// (32, 16); setVertices replaces it.
		center[0] = getWidth() * 0.5f;
		center[1] = getHeight() * 0.5f;
	}

	public CollisionSprite(
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(-500f, -500f, pTextureRegion, pVertexBufferObjectManager);
		physicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(physicsHandler);
		center[0] = getWidth() * 0.5f;
		center[1] = getHeight() * 0.5f;
	}

	public void setSpinSpeed(float v)
	{
		physicsHandler.setAngularVelocity(v);
	}

	public void setVertices(float[] pVertices)
	{
		// The array is kept by reference, not copied, and read as x,y pairs, so later changes to
		// it alter the outline.
		localVertices = pVertices;
		int sumX = 0;
		int sumY = 0;
		int len = localVertices.length;
		// center is the integer average of the vertex coordinates
		for (int i = 0; i < len / 2; i++)
		{
			sumX += localVertices[i * 2 + 0];
			sumY += localVertices[i * 2 + 1];
		}
		// Compound += truncates each running sum to int and the division is integer, e.g. {0,0,
		// 10,0, 10,5, 0,5}: len 8, sums 20 and 10, center (5, 2).
		center[0] = sumX * 2 / len;
		center[1] = sumY * 2 / len;
		// Sized to match so getWorldVertices can copy into it without reallocating.
		transformedVertices = new float[localVertices.length];
	}

	public void setVelocity(float vX, float vY)
	{
		physicsHandler.setVelocity(vX, vY);
	}

	public void setCollisionGroup(int pCollisionGroup)
	{
		collisionGroup = pCollisionGroup;
	}

	public void setAcceleration(float vX, float vY)
	{
		physicsHandler.setAcceleration(vX, vY);
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape)
	{
		boolean result = false;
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
		// CollisionSprite and CollisionTiledSprite also extend RectangularShape through Sprite, so
		// these checks must come before the RectangularShape branch or their custom outlines would
		// be replaced by the bounding rectangle.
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
			// A plain rectangle contributes its four transformed corners as eight floats.
			RectangularShapeCollisionChecker.fillVertices(rs,
					pOtherVertexArray);
		}
		else
		{
			return false;
		}

		if (pOtherVertexArray.length == 0)
		{
			return result;
		}

		// The checker takes vertex counts, hence half of each float array's length.
		result = ShapeCollisionChecker.checkCollision(vertexArray1,
				vertexArray1.length / 2, pOtherVertexArray, pOtherVertexArray.length / 2);
		return result;
	}

	public float[] getWorldCenter()
	{
		for (int i = 0; i < 2; i++)
		{
			sceneCenter[i] = center[i];
		}
		// Returns the same shared array on every call, so copy it if the values must survive the
		// next call.
		this.getLocalToSceneTransformation().transform(sceneCenter);
		return sceneCenter;
	}

	public int getCollisionGroup()
	{
		return collisionGroup;
	}

	public float[] getWorldVertices()
	{
		if (localVertices == null)
		{
			// Built on first use from the size at that moment; later size changes do not rebuild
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
		// Transforms in place, overwriting the previous call's result; the returned array is
		// shared.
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
			// Ignoring updates stops the registered physics handler, and zeroing both velocities
			// keeps the sprite from resuming its old motion when shown again.
			setIgnoreUpdate(true);
			super.setVisible(false);
			physicsHandler.setVelocity(0);
			physicsHandler.setAngularVelocity(0);
		}
	}

}
