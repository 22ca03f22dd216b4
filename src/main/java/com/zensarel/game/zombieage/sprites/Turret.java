/*
 * A weapon sprite whose look and effects depend on the type of the Weapon set by setConfig, which
 * also fixes the ammo supply. fire plays a one-shot animation, places a muzzle flash and a shell
 * casing from pools chosen by type, ticks the ammo, and damages the nearest living zombie on the
 * shot line. aimAt turns the sprite toward a zombie and shows the same effects without dealing
 * damage. isReady reports whether the ammo has recharged.
 */
package com.zensarel.game.zombieage.sprites;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.actor.IZombieBehaviour;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.common.Point;
import com.zensarel.game.zombieage.gameplay.AmmoSupply;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.weapon.Weapon;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.SpritePoolManager;

import java.util.Iterator;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Turret extends PhysicsAnimatedSprite
{
	/**
	 * The idle loop plays frames 0-1-2-3-2-1 at 150 ms each, a 900 ms cycle.
	 */
	protected static final long[] frameDurations =
	{ 150, 150, 150, 150, 150, 150 };
	protected static final int[] frameIndices =
	{ 0, 1, 2, 3, 2, 1 };
	/**
	 * The fire frames 4 to 6 play once at 100 ms each, 300 ms in all.
	 */
	protected static final long[] fireFrameDurations =
	{ 100, 100, 100 };
	protected static final int[] fireFrameIndices =
	{ 4, 5, 6 };

	protected Weapon config;
	protected AmmoSupply ammo;

	public Turret(ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pSpriteVertexBufferObject)
	{
		super(pTiledTextureRegion, pSpriteVertexBufferObject);
		// Each turret starts in the continuous idle loop.
		animate(frameDurations, frameIndices, AnimatedSprite.LOOP_CONTINUOUS);
	}

	public Turret(ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pTiledTextureRegion, pVertexBufferObjectManager);
		animate(frameDurations, frameIndices, AnimatedSprite.LOOP_CONTINUOUS);
	}

	public int getType()
	{
		return config.getType();
	}

	/**
	 * Places the muzzle flash for the current type at a fixed reach along angle, in degrees. Type 1 at 0
	 * degrees lands 80 px right and 50 px up, since 80 * sin(0) - 50 = -50. Types 4 and 6 share
	 * pool index 3 and keep the rotation centre of 22.
	 */
	protected void placeMuzzleFlash(float angle)
	{

		float rotX = 22;
		float px = this.getX() + this.getRotationCenterX();
		float py = this.getY() + this.getRotationCenterX();
		PhysicsAnimatedSprite part = null;
		switch (config.getType())
		{
		// Type 0 uses a fixed offset that ignores angle, with rotation centre 0.
		case 0:
			part = EffectManager.getInstance().obtain(0);
			px += 60f;
			py -= 8f;
			rotX = 0f;
			break;
		case 1:
			part = EffectManager.getInstance().obtain(1);
			px += 80f * MathUtils.cosDeg(angle);
			py += 80f * MathUtils.sinDeg(angle) - 50;
			rotX = 32f;
			break;
		case 2:
			part = EffectManager.getInstance().obtain(2);
			px += 80f * MathUtils.cosDeg(angle);
			py += 80f * MathUtils.sinDeg(angle) - 50;
			rotX = 32f;
			break;
		case 3:
			// From type 3 up, the effect pool index differs from the type: type 3 uses 4 and type
			// 5 uses 6.
			part = EffectManager.getInstance().obtain(4);
			px += 95f * MathUtils.cosDeg(angle);
			py += 95f * MathUtils.sinDeg(angle) - 40;
			rotX = 23f;
			break;
		case 4:
			part = EffectManager.getInstance().obtain(3);
			px += 90f * MathUtils.cosDeg(angle);
			py += 90f * MathUtils.sinDeg(angle) - 40;
			break;
		case 5:
			part = EffectManager.getInstance().obtain(6);
			px += 65f * MathUtils.cosDeg(angle);
			py += 65f * MathUtils.sinDeg(angle) - 35;
			rotX = 18f;
			break;
		case 6:
			part = EffectManager.getInstance().obtain(3);
			px += 90f * MathUtils.cosDeg(angle);
			py += 90f * MathUtils.sinDeg(angle) - 40f;
			break;
		// Unknown types get no flash, because part stays null.
		default:
			rotX = 0f;
			break;
		}
		if (part != null)
		{
			// The flash pivots at its left edge, at height rotX, so it turns with the barrel.
			part.setRotationCenter(0, rotX);
			part.setRotation(angle);
			part.setPosition(px, py);
		}
	}

	/**
	 * Hits only the nearest living zombie on the shot line. ironBullets adds 30 percent, truncated, so
	 * 10 becomes 13 and 5 becomes 6.
	 */
	public void fire(float angle, boolean ironBullets)
	{
		IZombieBehaviour nearest = null;
		Point point = null;
		// A loop count of 0 plays the fire frames once, and FireAnimationListener is notified.
		animate(fireFrameDurations, fireFrameIndices, 0, new FireAnimationListener(this));
		placeMuzzleFlash(angle);
		ejectShell(angle);
		ammo.tick();
		// Only hits closer than screenWidth count. Because the test is strict, a tie keeps the
		// zombie found first.
		float distance = ZombieAgeActivity.screenWidth;
		// Shots start where the gun turns, the point its parts are placed from.
		float fromX = this.getX() + this.getRotationCenterX();
		float fromY = this.getY() + this.getRotationCenterX();
		for (Iterator<Zombie> iterator = ZombieManager.getInstance().getActiveZombies().iterator(); iterator.hasNext();)
		{
			Zombie zombie = iterator.next();
			if (!zombie.isDead())
			{
				// The line runs from there to the right edge, rising or falling by screenWidth *
				// sin(angle).
				Point p = zombie.hitTest(fromX, fromY, ZombieAgeActivity.screenWidth,
						fromY + ZombieAgeActivity.screenWidth * MathUtils.sinDeg(angle));
				if (p != null)
				{
					if (distance > p.getDistance())
					{
						nearest = zombie;
						point = p;
						distance = p.getDistance();
					}
				}
			}
		}
		if (nearest != null)
		{
			int dmg = config.getDamage();
			if (ironBullets)
				dmg = (int) (dmg * 0.3f + dmg);
			nearest.takeDamage(dmg, point, 0, false, false);
		}
		else
		{
			// nothing was hit
			GameData.getInstance().getAchievements().getAchievement(9).setProgress(0);
		}
	}

	/**
	 * Must be called before getType, fire, aimAt or isReady, which all read config or ammo.
	 */
	public void setConfig(Weapon config)
	{
		this.config = config;
		// The ammo supply comes from the weapon, so a new config also switches the ammo.
		ammo = this.config.getAmmoType();
	}

	public Weapon getConfig()
	{
		return this.config;
	}

	protected void ejectShell(float angle)
	{
		float px = this.getX() + this.getRotationCenterX();
		float py = this.getY() + this.getRotationCenterX();
		ShellCasing shell = null;
		switch (config.getType())
		{
		// Like the flash, type 0 ejects from a fixed offset whatever the angle.
		case 0:
			shell = SpritePoolManager.getInstance().obtain(0);
			px += 30f;
			py += 10f;
			break;
		case 1:
			shell = SpritePoolManager.getInstance().obtain(1);
			px += 7f * MathUtils.cosDeg(angle);
			py += 7f * MathUtils.sinDeg(angle) - 15;
			break;
		case 2:
			shell = SpritePoolManager.getInstance().obtain(2);
			px += 12f * MathUtils.cosDeg(angle);
			py += 12f * MathUtils.sinDeg(angle) - 17;
			break;
		case 3:
			shell = SpritePoolManager.getInstance().obtain(3);
			px += 12f * MathUtils.cosDeg(angle);
			py += 12f * MathUtils.sinDeg(angle) - 15;
			break;
		case 4:
			shell = SpritePoolManager.getInstance().obtain(4);
			px += 12f * MathUtils.cosDeg(angle);
			py += 12f * MathUtils.sinDeg(angle) - 15;
			break;
		case 5:
			shell = SpritePoolManager.getInstance().obtain(5);
			px += 7f * MathUtils.cosDeg(angle);
			py += 7f * MathUtils.sinDeg(angle) - 10;
			break;
		case 6:
			shell = SpritePoolManager.getInstance().obtain(6);
			px += 12f * MathUtils.cosDeg(angle);
			py += 12f * MathUtils.sinDeg(angle) - 15;
			break;
		// Unknown types eject no shell.
		default:
			break;
		}
		if (shell != null)
		{
			shell.setRotation(angle);
			// The rotation is set before launch, so the casing starts out angled like the barrel.
			shell.launch(px, py);
		}
	}

	public void aimAt(IZombieBehaviour zombie)
	{
		float x = zombie.getCenterX();
		// The angle is atan2 of (zombie centre y - turret y) over the zombie centre x itself,
		// times 57.295776 to turn radians into degrees. A zombie with x = 400 and y 400 past the
		// turret gives atan2(400, 400) = 0.785 rad, or 45 degrees.
		float angle = MathUtils.atan2(zombie.getCenterY() - this.getY(), x) * 57.295776f;
		// aimAt plays the same fire frames but reports to AimAnimationListener instead.
		animate(fireFrameDurations, fireFrameIndices, 0, new AimAnimationListener(this));
		this.setRotation(angle);
		placeMuzzleFlash(angle);
		ejectShell(angle);
		// aimAt uses ammo just like fire does, even though it deals no damage.
		ammo.tick();
	}

	public boolean isReady()
	{
		// A turret is ready only when its ammo supply reports it has recharged.
		return ammo.isRecharged();
	}

}
