/*
 * Pooled projectile whose position after launch is computed from time since launch. Each update
 * recycles it if it is off-screen, or damages the fence energy by its kind, with an effect and
 * sound, once it crosses x 170. Hiding it zeroes the velocities, which halts the motion until the
 * next launch.
 */
package com.zensarel.game.zombieage.sprites;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.animation.CollisionSprite;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;
import com.zensarel.game.zombieage.pool.EffectManager;

import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pooled in ProjectilePoolManager. It arcs to the left, and when it reaches x 170 it takes kind from
 * the fence energy.
 */
public class Missile extends CollisionSprite
{
	private int kind;

	private float elapsed;
	private float velocityX;
	private float velocityY;
	private float startX;
	private float startY;

	public Missile(ITextureRegion pTextureRegion, ISpriteVertexBufferObject pSpriteVertexBufferObject)
	{
		super(pTextureRegion, pSpriteVertexBufferObject);
	}

	public Missile(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pTextureRegion, pVertexBufferObjectManager);
	}

	public void launch(float x, float y)
	{
		elapsed = 0;
		startX = x;
		startY = y;
		// At 40 degrees and speed 400 this gives about 306.4 horizontal and 257.1 vertical per
		// second.
		velocityX = 400 * MathUtils.cosDeg(40);
		velocityY = 400 * MathUtils.sinDeg(40);
		setPosition(startX, startY);
		setRotation(0);

		// Spins at 360 to 720 degrees per second in the negative direction.
		physicsHandler.setAngularVelocity(-MathUtils.random(360, 720));
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		// This is checked before moving, so a missile off-screen at the start of a frame is
		// recycled without touching the fence.
		if (getX() < -getWidth() || getX() > ZombieAgeActivity.screenWidth || getY() < -getHeight() || getY() > ZombieAgeActivity.screenHeight)
		{
			ProjectilePoolManager.getInstance().recycleSprite(this);

			return;
		}

		// Velocity is zero before the first launch and after hiding, so an idle pooled missile
		// stays put.
		if (velocityX > 0)
		{
			elapsed += pSecondsElapsed;
			float toX = startX - velocityX * elapsed;
			// y = startY - 257.1t + 200t², so y falls until t ≈ 0.64 s and then rises. From startX
			// 800, x crosses 170 at about t = 630 / 306.4 ≈ 2.06 s.
			setPosition(toX, startY - velocityY * elapsed + 200 * elapsed * elapsed);

			// Crossing x 170 means the fence is hit: spawn an effect near the sprite, damage the
			// fence energy, play a sound, then recycle.
			if (toX < 170)
			{
				EffectManager.getInstance().obtain(9).setPosition(getX() - 20, getY() + 20);

				GameData.getInstance().getFenceHealth().damage(kind);
				SoundPlayer.getInstance().playSound(19);

				ProjectilePoolManager.getInstance().recycleSprite(this);
			}
		}
	}

	@Override
	public void setVisible(boolean pVisible)
	{
		super.setVisible(pVisible);

		if (!pVisible)
		{
			velocityX = 0;
			velocityY = 0;
		}
	}

}
