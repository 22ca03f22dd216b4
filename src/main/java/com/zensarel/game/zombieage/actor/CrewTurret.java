/*
 * Animated crew member that fires by itself on a cooldown timer. Each update adds the elapsed
 * time. Once the total passes the survivor's cooldown, the turret picks the live zombie with the
 * smallest x and turns both arm pivots toward it, clamped to ±10 degrees. It then spawns a pooled
 * muzzle flash with a sound and a pooled shell casing, and damages the target. The survivor's
 * character id is the slot that selects offsets, pool indices, sounds and pivot centers, so it
 * must lie in 0–4. attachTo splits the sprite's parts between the body and an arm pivot that
 * rotates as one.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.animation.PartSprite;
import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.animation.SpriteAnimation;
import com.zensarel.game.zombieage.animation.SpriteSheetData;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.SpritePoolManager;
import com.zensarel.game.zombieage.sprites.ShellCasing;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CrewTurret extends SpriteAnimation {

	// @formatter:off
					private float[] firePoint = new float[2];

					/**
					 * Both firePoint and aimPoint are scratch buffers, reused on every shot: each
					 * is filled with a local offset and then transformed in place into scene
					 * coordinates.
					 */
					private float[] aimPoint = new float[2];

					private Array<PartSprite> bodyParts = new Array<PartSprite>();

					/**
					 * Plain entities used as pivots: arm and weapon parts become their children,
					 * so rotating a pivot turns the whole arm.
					 */
					private IEntity backArm, frontArm;
					/**
					 * When false, onManagedUpdate still animates but never fires.
					 */
					private boolean active = true;

					private Survivor survivor;
					/**
					 * Seconds since the last shot. It is reset only when a target is found, so it
					 * keeps growing while no zombie qualifies and the next valid target is shot on
					 * the first update.
					 */
					private float fireTimer;
					private int crewNumber;

					/**
					 * Muzzle positions in the weapon part's local space, one row per slot 0–4;
					 * slot 3, for example, uses (105, 11).
					 */
					private static final float[][] FIRE_OFFSETS = {
									{40f, -15f},
									{75f, 8f},
									{82f, 9f},
									{105f, 11f},
									{92f, 15f},
					};

					/**
					 * Casing spawn points in the same local space, also one row per slot.
					 */
					private static final float[][] AIM_OFFSETS = {
									{5f, -5f},
									{20f, 10f},
									{26f, 6f},
									{34f, 10f},
									{31f, 11f},
					};
					// @formatter:on

	public CrewTurret(Survivor survivor, SpriteSheetData data,
			TexturePackTextureRegionLibrary pack, VertexBufferObjectManager vbo) {
		super(data, pack, vbo);
		this.survivor = survivor;
		// One-based number used in part names: character id 2 gives crewNumber 3, so parts named
		// crew3_weapon, crew3_arm1 and crew3_arm2 are used.
		this.crewNumber = survivor.getCharacterId() + 1;
		backArm = new Entity();
		frontArm = new Entity();
		setFrameRate(10f);
	}

	@Override
	public void attachTo(IEntity parent) {
		// Slot 0 moves its weapon, arm2 and finger parts (named with crew1_) into backArm. Other
		// slots move weapon, arm1 and arm2 into frontArm. Every other part joins bodyParts and is
		// attached straight to the parent.
		if (getSlot() == 0) {
			for (int i = 0; i < parts.length; i++) {
				PartSprite part = parts[i];
				String name = part.getPartName();
				if (name.equals("crew1_weapon") || name.equals("crew1_arm2")
						|| name.equals("crew1_finger")) {
					backArm.attachChild(part);
				} else {
					bodyParts.add(part);
					parent.attachChild(part);
				}
			}
		} else {
			for (int i = 0; i < parts.length; i++) {
				PartSprite part = parts[i];
				String name = part.getPartName();
				if (name.equals("crew" + crewNumber + "_weapon") || name.equals("crew" + crewNumber
						+ "_arm1") || name.equals("crew" + crewNumber + "_arm2")) {
					frontArm.attachChild(part);
				} else {
					bodyParts.add(part);
					parent.attachChild(part);
				}
			}
		}

		// Both pivots are attached in every slot; the one left without parts still receives
		// rotation and z updates.
		parent.attachChild(backArm);
		parent.attachChild(frontArm);
		// launchBullet sorts parentEntity without a null check, so attachTo must run before the
		// first shot.
		parentEntity = parent;
	}

	/**
	 * Passing false does nothing; only true resets the frame rate to 10 and loops the idle clip.
	 */
	public void setIdle(boolean idle) {
		if (idle) {
			setFrameRate(10f);
			playRepeat("idle", -1);
		}
	}

	private void fireAtTarget() {

		IZombieBehaviour target = null;
		// Starting at screenWidth means only zombies left of the right edge can win, and the
		// smallest x wins among live ones. With live zombies at x 300 and 520, the one at 300 is
		// chosen.
		float min = ZombieAgeActivity.screenWidth;
		for (Zombie z : ZombieManager.getInstance().getActiveZombies()) {
			if (!z.isDead() && min > z.getX()) {
				min = z.getX();
				target = z;
			}
		}

		// min below screenWidth means a target was set; otherwise nothing happens and fireTimer
		// keeps accumulating.
		if (min < ZombieAgeActivity.screenWidth) {
			fireTimer = 0;

			// get the position of the muzzle of the gun
			firePoint[0] = FIRE_OFFSETS[getSlot()][0];
			firePoint[1] = FIRE_OFFSETS[getSlot()][1];
			// Requires a part named crewN_weapon, and uses that part's current transform to map
			// the offset into scene space.
			findPart("crew" + crewNumber + "_weapon").getLocalToSceneTransformation()
					.transform(firePoint);

			// animation
			setFrameRate(14f);
			// The fire clip runs at 14 fps with loop count 0 and reports to IdleStateListener.
			playRepeatWithListener("fire", 0, new IdleStateListener(this));

			// aiming
			float dX = target.getCenterX() - firePoint[0];
			float dY = target.getCenterY() - firePoint[1];

			// radians to degrees
			float rotate = MathUtils.atan2(dY, dX) * MathUtils.radiansToDegrees;

			// Clamps aim to ±10 degrees: a target with dY = 50 and dX = 100 gives about 26.6
			// degrees, which is cut to 10.
			if (rotate > 10f) {
				rotate = 10f;
			} else if (rotate < -10f) {
				rotate = -10f;
			}

			backArm.setRotation(rotate);
			frontArm.setRotation(rotate);
			showMuzzleFlash(rotate);
			launchBullet(rotate);

			// Deals the survivor's getMaxHealth value as damage. A return of 0 credits addProgress
			// for a plain Zombie and addBigProgress for any other IZombieBehaviour.
			if (target.takeDamage(survivor.getMaxHealth(), null, 0, false, true) == 0) {
				if (target instanceof Zombie) {
					survivor.addProgress();
				} else {
					survivor.addBigProgress();
				}
			}

		}
	}

	public int getSlot() {
		return survivor.getCharacterId();
	}

	protected void showMuzzleFlash(float rotation) {

		PhysicsAnimatedSprite muzzle = null;

		// The slot picks the effect pool index and sound id, and slots 1 and 2 use pool indices 2
		// and 1. A slot outside 0–4 leaves muzzle null for the next line.
		switch (getSlot()) {
		case 0:
			muzzle = EffectManager.getInstance().obtain(0);
			SoundPlayer.getInstance().playSound(1);
			break;

		case 1:
			muzzle = EffectManager.getInstance().obtain(2);
			SoundPlayer.getInstance().playSound(3);
			break;

		case 2:
			muzzle = EffectManager.getInstance().obtain(1);
			SoundPlayer.getInstance().playSound(21);
			break;

		case 3:
			muzzle = EffectManager.getInstance().obtain(3);
			SoundPlayer.getInstance().playSound(22);
			break;

		case 4:
			muzzle = EffectManager.getInstance().obtain(4);
			SoundPlayer.getInstance().playSound(23);
			break;
		}
		muzzle.setRotation(rotation);
		// Centers the flash vertically on the transformed muzzle point.
		muzzle.setPosition(firePoint[0], firePoint[1] - muzzle.getHeight() * 0.5f);
	}

	protected void launchBullet(float rotation) {

		ShellCasing bullet = null;
		aimPoint[0] = AIM_OFFSETS[getSlot()][0];
		aimPoint[1] = AIM_OFFSETS[getSlot()][1];
		findPart("crew" + crewNumber + "_weapon").getLocalToSceneTransformation()
				.transform(aimPoint);

		// Slot 0's casing sits one z below the crew and every other slot's one above. Slots 3 and
		// 4 draw from pools 4 and 3.
		switch (getSlot()) {
		case 0:
			bullet = SpritePoolManager.getInstance().obtain(0);
			bullet.setZIndex(mZIndex - 1);
			break;

		case 1:
			bullet = SpritePoolManager.getInstance().obtain(2);
			bullet.setZIndex(mZIndex + 1);
			break;

		case 2:
			bullet = SpritePoolManager.getInstance().obtain(1);
			bullet.setZIndex(mZIndex + 1);
			break;

		case 3:
			bullet = SpritePoolManager.getInstance().obtain(4);
			bullet.setZIndex(mZIndex + 1);
			break;

		case 4:
			bullet = SpritePoolManager.getInstance().obtain(3);
			bullet.setZIndex(mZIndex + 1);
			break;
		}

		// Re-sorts after the casing's z is set so it draws in the intended order.
		parentEntity.sortChildren();
		bullet.setRotation(rotation);
		bullet.launch(aimPoint[0], aimPoint[1]);
	}

	@Override
	protected void onManagedUpdate(float secs) {
		super.onManagedUpdate(secs);
		if (!active)
			return;

		fireTimer += secs;
		// Fires once fireTimer exceeds the cooldown: with a 0.45 s cooldown and 0.1 s frames, the
		// fifth update (0.5 s) fires.
		if (fireTimer > survivor.getCooldown()) {
			fireAtTarget();
		}
	}

	/**
	 * Empty override, so setParent calls have no effect; parentEntity is set only by attachTo.
	 */
	@Override
	public void setParent(IEntity pEntity) {

	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		// Moves the active pivot's rotation center with the sprite by a fixed per-slot offset.
		// Slot 0 turns backArm about (x + 6, y − 1), and the other slots turn frontArm.
		switch (getSlot()) {
		case 0:
			backArm.setRotationCenter(getX() + 6f, getY() - 1f);
			break;

		case 1:
			frontArm.setRotationCenter(getX() - 11f, getY() - 1f);
			break;

		case 2:
			frontArm.setRotationCenter(getX() - 20f, getY() - 10f);
			break;

		case 3:
			frontArm.setRotationCenter(getX() - 21f, getY());
			break;

		case 4:
			frontArm.setRotationCenter(getX() - 22f, getY() - 6f);
			break;
		}
	}

	@Override
	public void setZIndex(int pZIndex) {
		// Body parts share the given z, backArm goes one below and frontArm one above, placing the
		// arms behind and in front of the body.
		mZIndex = pZIndex;

		for (int i = 0, size = bodyParts.size; i < size; i++) {
			bodyParts.get(i).setZIndex(pZIndex);
		}
		backArm.setZIndex(pZIndex - 1);
		frontArm.setZIndex(pZIndex + 1);
		// Sorting is skipped until attachTo has set parentEntity.
		if (parentEntity != null) {
			parentEntity.sortChildren();
		}
	}

}
