/*
 * Pooled shell casing sprite. launch picks a random speed, angle and spin, and each update then
 * sets the position directly on a parabola computed from the start point and elapsed time. The
 * registered PhysicsHandler supplies the spin. The casing goes back to SpritePoolManager when it
 * leaves the screen or after more than a second of flight. Hiding with setVisible(false) parks it
 * and clears its motion, and showing it re-enables updates without moving it, so launch must place
 * it.
 */
package com.zensarel.game.zombieage.sprites;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.pool.SpritePoolManager;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Spent shell casing a gun throws out as it fires, handed out by SpritePoolManager. While pooled
 * it is parked off screen at (-500, -500) with updates ignored.
 */
public class ShellCasing extends Sprite
{
	/**
	 * The kind values 0 to 6 are only stored through setKind and read back through getKind in this
	 * class.
	 */
	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	public static final int KIND_5 = 5;
	public static final int KIND_6 = 6;

	private int kind;

	/**
	 * The handler is registered in both constructors, so its angular velocity spins the casing
	 * each frame. Its linear velocity is set only by applyVelocity.
	 */
	protected PhysicsHandler physicsHandler = new PhysicsHandler(this);
	private float velocityX;
	private float velocityY;
	private float elapsed;
	private float startX;
	private float startY;

	public ShellCasing(ITextureRegion pTextureRegion, ISpriteVertexBufferObject pSpriteVertexBufferObject)
	{
		// Starts off screen so a new pooled instance stays out of view until launch places it.
		super(-500, -500, pTextureRegion, pSpriteVertexBufferObject);
		registerUpdateHandler(physicsHandler);
	}

	public ShellCasing(ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject)
	{
		super(-500, -500, pTextureRegion, pSpriteVertexBufferObject);
		registerUpdateHandler(physicsHandler);
	}

	public int getKind()
	{
		return kind;
	}

	public void launch(float posX, float posY)
	{
		// Resetting elapsed makes the arc start exactly at the new launch point, even for a reused
		// instance.
		elapsed = 0;
		startX = posX;
		startY = posY;
		// MathUtils.random with ints includes both ends: speed 200..300 at 45..60 degrees. For
		// example, 250 at 60 degrees gives velocityX 125 and velocityY about 216.5.
		int random = MathUtils.random(200, 300);
		int degree = MathUtils.random(45, 60);
		// Cosine and sine of 45 to 60 degrees are positive, so velocityX is always above 0 after
		// launch. That is the flag the update checks.
		velocityX = random * MathUtils.cosDeg(degree);
		velocityY = random * MathUtils.sinDeg(degree);
		setPosition(startX, startY);
		// The spin is 360 to 720 degrees per second, and the negation turns it in the negative
		// direction.
		physicsHandler.setAngularVelocity(-MathUtils.random(360, 720));
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	/**
	 * This sets only the handler's velocity and leaves the arc fields untouched.
	 */
	public void applyVelocity(float velocityX, float velocityY)
	{
		physicsHandler.setVelocity(velocityX, velocityY);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// Leaving the screen returns the sprite to the pool, and the return skips the rest of this
		// frame's update.
		if (getX() < -getWidth() || getX() > ZombieAgeActivity.screenWidth || getY() < -getHeight() || getY() > ZombieAgeActivity.screenHeight)
		{
			SpritePoolManager.getInstance().recycle(this);

			return;
		}

		// Unlike the off-screen branch, this branch does not return, so the arc step and super
		// update still run in the same frame.
		if (elapsed > 1)
		{
			SpritePoolManager.getInstance().recycle(this);
		}

		// velocityX is positive only after launch; setVisible(false) zeroes it, so a hidden sprite
		// is not moved along the arc.
		if (velocityX > 0)
		{
			// ballistic arc from the launch point
			elapsed += pSecondsElapsed;
			// With velocityY 216.5, at elapsed 0.5 the y is startY - 108.25 + 50, rising now and
			// falling later.
			setPosition(startX - velocityX * elapsed, startY - velocityY * elapsed + 200 * elapsed * elapsed);
		}

		// Running super last lets the physics handler apply spin after the arc position is set.
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public void setVisible(boolean pVisible)
	{
		if (pVisible)
		{
			// Showing does not reset position or motion, so a shown casing stays parked until
			// launch.
			setIgnoreUpdate(false);
			super.setVisible(true);
		}
		else
		{
			// Hiding parks the sprite, stops updates and clears motion and spin, so a reused
			// instance starts from rest.
			setPosition(-500, -500);
			setIgnoreUpdate(true);
			super.setVisible(false);
			velocityX = 0;
			velocityY = 0;
			physicsHandler.setAngularVelocity(0);
		}
	}
}
