/*
 * A molotov item with a 5-second cooldown and a fixed radius; its target, price step, impact
 * damage and burn damage scale with the stage.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.gameplay.GameData;

public class MolotovItem extends SpecialItem {

	private static final int PRICE_FACTOR = 100;
	private static final int DAMAGE_BASE = 25;
	private static final int BURN_DAMAGE_BASE = 5;
	private static final float RADIUS_BASE = 5;
	private static final int AMOUNT_BASE = 3;

	protected MolotovItem(int progress) {
		super(MOLOTOV_TYPE, progress, true);

		cooldown = 5f;
	}

	@Override
	public int getTarget() {
		// Starts at 3 and adds one every 14 stages, so stage 28 gives 5.
		return GameData.getInstance().getStage() / 14 + AMOUNT_BASE;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public int getStep() {
		return (GameData.getInstance().getStage() + 40 - 1) * PRICE_FACTOR / 40;
	}

	public int getDamage() {
		// Floored: stage 99 gives 50, and stage 50 gives floor(25 * 1.505) = 37.
		return MathUtils.floor(DAMAGE_BASE * (1 + GameData.getInstance().getStage() / 99f));
	}

	public float getRadius() {
		// Does not scale with the stage.
		return RADIUS_BASE;
	}

	@Override
	public String getName() {
		return "Molotov Cocktail";
	}

	@Override
	public String getDescription() {
		return "Molotov Cocktail";
	}

	public int getBurnDamage() {
		// Uses the same stage curve as getDamage on a base of 5: stage 50 gives floor(7.525) = 7,
		// and stage 99 gives 10.
		return MathUtils.floor(BURN_DAMAGE_BASE * (1 + GameData.getInstance().getStage() / 99f));
	}
}
