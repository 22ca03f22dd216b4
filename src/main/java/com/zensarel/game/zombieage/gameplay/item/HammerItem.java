/*
 * A hammer item with an 11-second cooldown and a fixed range; its target, price step and stun time
 * scale with the current stage.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.zensarel.game.zombieage.gameplay.GameData;

public class HammerItem extends SpecialItem {

	private static final int AMOUNT_BASE = 3;
	private static final float RANGE = 10f;
	private static final int STUN_BASE = 2;
	private static final int PRICE_FACTOR = 200;

	protected HammerItem(int progress) {
		super(HAMMER_TYPE, progress, true);

		cooldown = 11f;
	}

	@Override
	public int getTarget() {
		// Starts at 3 and adds one every 14 stages: stage 14 gives 4.
		return GameData.getInstance().getStage() / 14 + AMOUNT_BASE;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public int getStep() {
		// Stage 1 gives 40*200/40 = 200, and stage 41 gives 400.
		return (GameData.getInstance().getStage() + 40 - 1) * PRICE_FACTOR / 40;
	}

	public float getRange() {
		return RANGE;
	}

	public int getStunTime() {
		// Rounded rather than floored: stage 0 gives 2, and stage 98 gives round(2 * 1.5) = 3.
		return Math.round(STUN_BASE * (1 + GameData.getInstance().getStage() / 196f));
	}

	@Override
	public String getName() {
		return "Hammer";
	}

	@Override
	public String getDescription() {
		return "Hammer";
	}

}
