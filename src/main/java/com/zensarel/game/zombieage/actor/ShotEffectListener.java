/*
 * Fires one flame each time the watched modifier finishes, but only while the player's current
 * weapon is a flamethrower. It finds the muzzle in scene space, takes a flame sprite from the
 * projectile pool, then aims, launches and schedules its growth and fade. Finally it consumes ammo
 * and tells the player's listener which kind of shot it was. The slot given to the constructor
 * becomes the flame's z-index.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.gameplay.weapon.FlamethrowerWeapon;
import com.zensarel.game.zombieage.pool.ProjectilePoolManager;
import com.zensarel.game.zombieage.sprites.EffectSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShotEffectListener implements IEntityModifier.IEntityModifierListener {
	final PlayerState owner;

	private final int slot;

	ShotEffectListener(PlayerState owner, int id) {
		this.owner = owner;
		this.slot = id;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		if (owner.currentWeapon instanceof FlamethrowerWeapon) {
			// MUZZLE_OFFSETS has three rows per weapon type, with level counted from 1, so type 2
			// level 1 reads row 6; the gun part's transform then turns that local offset into
			// scene coordinates.
			owner.muzzlePoint[0] = PlayerState.MUZZLE_OFFSETS[owner.currentWeapon.getType() * 3 + owner.currentWeapon.getLevel() - 1][0];
			owner.muzzlePoint[1] = PlayerState.MUZZLE_OFFSETS[owner.currentWeapon.getType() * 3 + owner.currentWeapon.getLevel() - 1][1];
			owner.findPart("mc_gun_10").getLocalToSceneTransformation().transform(owner.muzzlePoint);
			// spawn flame
			float rand = owner.baseAngle + MathUtils.random(-3, 3);

			FlamethrowerWeapon ws = (FlamethrowerWeapon) owner.currentWeapon;
			EffectSprite es = (EffectSprite) ProjectilePoolManager.getInstance().obtainSprite(1);
			es.configure(ws.getDamage(), ws.getFlameDamage(), ws.getFlameSpread());
			// Rotating about the left middle keeps the flame pivoting at the muzzle; the sprite
			// rotation is the aim minus 90, while the velocity uses the aim directly.
			es.setRotationCenter(0f, es.getHeight() * 0.5f);
			es.setPosition(owner.muzzlePoint[0], owner.muzzlePoint[1]);
			es.setRotation(-90f + rand);
			es.setScale(.5f);
			es.setZIndex(slot);
			// The parent's children are re-sorted so the new z-index applies immediately.
			es.getParent().sortChildren();
			// Speed is 300 px/s along the aim: at 0 degrees all horizontal, at 90 all vertical.
			es.setVelocity(
					300f * MathUtils.cosDeg(rand),
					MathUtils.sinDeg(rand) * 300f);
			// Over 1.5 s the flame grows from 0.7 to 2.5 and ItemRecycleListener receives the
			// finish; separately, it stays opaque for 1 s and then fades out over 0.5 s.
			es.registerEntityModifier(new ScaleModifier(1.5f, .7f, 2.5f, new ItemRecycleListener(this)));
			IEntityModifier mod1 = new DelayModifier(1f);
			IEntityModifier mod2 = new AlphaModifier(.5f, 1f, 0f);
			es.registerEntityModifier(new SequenceEntityModifier(mod1, mod2));

			owner.ammo.tick();
			if (owner.listener != null) {
				// Order decides the callback: a timer of zero means last shot, otherwise a zero
				// count means out of ammo, and anything else is an ordinary shot.
				if (owner.ammo.getTimer() == 0) {
					owner.listener.onLastShot(owner.currentWeapon);
				} else if (owner.ammo.getCount() == 0) {
					owner.listener.onOutOfAmmo(owner.currentWeapon);
				} else {
					owner.listener.onShot(owner.currentWeapon);
				}
			}
		}
	}
}
