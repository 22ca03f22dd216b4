/*
 * Base class for shop items, built on Goal. It numbers the nine item types 0 to 8 and holds one
 * shared instance of each, created at progress 0. Each subclass sets its cooldown in its
 * constructor and supplies its own name, description, target and price step. The item type decides
 * whether the item goes into a quick slot.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.zensarel.game.zombieage.gameplay.Goal;

public abstract class SpecialItem extends Goal {

	public static final int DYNAMITE_TYPE = 0;
	/**
	 * Each id is the previous one plus 1, so inserting a type shifts every later id and any stored
	 * values that refer to them.
	 */
	public static final int MOLOTOV_TYPE = DYNAMITE_TYPE + 1;
	public static final int SMOKE_GRENADE_TYPE = MOLOTOV_TYPE + 1;
	public static final int POWER_UP_TYPE = SMOKE_GRENADE_TYPE + 1;
	public static final int HAMMER_TYPE = POWER_UP_TYPE + 1;
	public static final int IRON_BULLET_TYPE = HAMMER_TYPE + 1;
	public static final int BAZOOKA_TYPE = IRON_BULLET_TYPE + 1;
	public static final int HELICOPTER_TYPE = BAZOOKA_TYPE + 1;
	public static final int BRICK_TYPE = HELICOPTER_TYPE + 1;
	
	/**
	 * These are built during class initialisation. The subclass constructors only read the type
	 * ids, which are compile-time constants, so the order of creation does not matter.
	 */
	public static final SpecialItem DYNAMITE = new DynamiteItem(0);
	public static final SpecialItem MOLOTOV = new MolotovItem(0);
	public static final SpecialItem SMOKE_GRENADE = new SmokeGrenadeItem(0);
	public static final SpecialItem POWER_UP = new PowerUpItem(0);
	public static final SpecialItem HAMMER = new HammerItem(0);
	public static final SpecialItem IRON_BULLET = new IronBulletItem(0);
	public static final SpecialItem BRICK = new BrickItem(0);
	public static final SpecialItem BAZOOKA = new BazookaItem(0);
	public static final SpecialItem HELICOPTER = new HelicopterItem(0);
	
	protected int itemType;

	/**
	 * Stays 0 unless a subclass constructor assigns it; BrickItem never does.
	 */
	protected float cooldown;

	/**
	 * Goal receives the repeatable flag first; after that the type is recorded and the starting
	 * progress is set through Goal's setProgress.
	 */
	protected SpecialItem(int type, int progress, boolean repeatable) {
		super(repeatable);
		
		itemType = type;
		setProgress(progress);
	}

	public abstract String getName();
	
	public abstract String getDescription();

	public int getItemType() {
		return itemType;
	}

	public float getCooldown() {
		return cooldown;
	}

	/**
	 * Every item but the brick goes into a quick slot; buying the brick raises the wall instead.
	 */
	public boolean isEquippable() {
		return itemType != BRICK_TYPE;
	}
}
