/*
 * Fires a flamethrower burst. Each fire call takes a flame from ProjectilePoolManager, sets its
 * damage from the FlamethrowerWeapon in config, and places it 90 units along a jittered aim angle.
 * It then gives the flame a constant velocity plus two modifiers. The scale modifier's
 * FlameRecycleListener returns the flame to the pool after 1.5 s, while a delay-then-fade sequence
 * fades it over its last 0.5 s. Each call uses one tick of ammo.
 */
package com.zensarel.game.zombieage.sprites;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.gameplay.weapon.FlamethrowerWeapon;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Flamethrower: a Turret whose fire sends out one EffectSprite flame from ProjectilePoolManager along
 * the aim angle.
 */
public class FlameTurret extends Turret
{

	public FlameTurret(ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject)
	{
		super(pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	public FlameTurret(ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject)
	{
		super(pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	@Override
	public void fire(float angle, boolean ironBullets)
	{
		// MathUtils.random with ints includes both ends, so the jitter is a whole degree from -3
		// to 3.
		angle += MathUtils.random(-3, 3);
		float centerX = getX() + getRotationCenterX();
		float centerY = getY() + getRotationCenterX();
		float radius = 90f;
		// The flame spawns 90 units out along the aim. At angle 0 that is centerX + 90, centerY -
		// 15.
		float angleX = radius * MathUtils.cosDeg(angle) + centerX;
		float angleY = centerY + (radius * MathUtils.sinDeg(angle) - 15);

		// config must be a FlamethrowerWeapon here, or the cast throws ClassCastException.
		FlamethrowerWeapon wp = (FlamethrowerWeapon) config;

		// Pool type 1 must yield an EffectSprite, or the cast throws.
		EffectSprite flame = (EffectSprite) ProjectilePoolManager.getInstance().obtainSprite(1);
		flame.configure(wp.getDamage(), wp.getFlameDamage(), wp.getFlameSpread());
		// Rotating about (0, 25) by angle - 90 points the flame along the aim; at angle 0 the
		// rotation is -90.
		flame.setRotationCenter(0, 25);
		flame.setPosition(angleX, angleY);
		flame.setRotation(-90 + angle);
		flame.setScale(0.5f);

		float flameV = 300f;
		// Travels at 300 units per second along the jittered angle.
		flame.setVelocity(flameV * MathUtils.cosDeg(angle), flameV * MathUtils.sinDeg(angle));
		// Grows from 0.7 to 2.5 over 1.5 s, and the end of this modifier recycles the flame.
		flame.registerEntityModifier(new ScaleModifier(1.5f, 0.7f, 2.5f, new FlameRecycleListener(this)));
		// Fully opaque for 1 s, then fades over 0.5 s. Alpha passes 0.5 at about 1.25 s, which
		// ends its hits, and reaches 0 at 1.5 s, when scaling also ends.
		IEntityModifier[] shapeArray =
		{ new DelayModifier(1.0f), new AlphaModifier(0.5f, 1f, 0f) };
		SequenceEntityModifier seqModifier = new SequenceEntityModifier(shapeArray);
		flame.registerEntityModifier(seqModifier);

		// Ammo is counted once per call, after the flame is fully set up.
		ammo.tick();
	}
}
