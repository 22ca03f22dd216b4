/*
 * A bazooka item whose target, price step, blast radius and damage all scale with the current
 * stage read from the shared GameData instance, while its 13-second cooldown stays fixed.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.gameplay.GameData;

public class BazookaItem extends SpecialItem {

	private static final int AMOUNT_BASE = 1;
	private static final int BLAST_RADIUS_BASE = 4;
	private static final int DAMAGE_BASE = 50;
	private static final int PRICE_FACTOR = 250;

	protected BazookaItem(int progress) {
		super(BAZOOKA_TYPE, progress, true);

		cooldown = 13f;
	}

	@Override
	public int getTarget() {
		return GameData.getInstance().getStage() / 28 + AMOUNT_BASE;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public int getStep() {
		// Integer division turns (stage + 39) * 250 / 40 into steps of 250 per 40 stages: stage 1
		// gives 40*250/40 = 250, and stage 41 gives 80*250/40 = 500.
		return (GameData.getInstance().getStage() + 40 - 1) * PRICE_FACTOR / 40;
	}

	public float getBlastRadius() {
		return BLAST_RADIUS_BASE + GameData.getInstance().getStage() / 49;
	}

	public float getDamage() {
		// Damage rises by 1/99 per stage and is floored: stage 99 gives floor(50 * 2) = 100.
		return MathUtils.floor(DAMAGE_BASE * (1 + GameData.getInstance().getStage() / 99f));
	}

	@Override
	public String getName() {
		return "Bazooka";
	}

	@Override
	public String getDescription() {
		return "Bazooka";
	}

}
