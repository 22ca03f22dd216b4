/*
 * A wall-upgrade item whose price and repair amount grow with its own progress count rather than
 * the stage, and which reports itself as never finished.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.zensarel.game.zombieage.gameplay.GameData;

public class BrickItem extends SpecialItem {
	
	private static final int AMOUNT_BASE = 5;
	private static final int REPAIR_MULTIPLIER = 10;
	private static final int PRICE_FACTOR = 500;
	
	protected BrickItem(int progress) {
		super(BRICK_TYPE, progress, true);
	}

	@Override
	public int getTarget() {
		return GameData.getInstance().getStage() / 7 + AMOUNT_BASE;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public int getStep() {
		// Progress 0 costs 500, and progress 2 costs 500 + 2*500 = 1500.
		return 500 + getProgress() * PRICE_FACTOR;
	}
	
	public int getRepairAmount(){
		// Progress 3 repairs 3 * 10 = 30.
		return getProgress() * REPAIR_MULTIPLIER;
	}
	
	@Override
	public String getName() {
		return "Brick";
	}

	@Override
	public String getDescription() {
		return "Upgrade the Wall (+10HP)";
	}
}
