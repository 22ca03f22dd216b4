/*
 * A dynamite item with a 3-second cooldown; its target, price step and damage scale with the
 * current stage taken from GameData.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.gameplay.GameData;

public class DynamiteItem extends SpecialItem {

	private static final int DAMAGE_BASE = 50;
	private static final int AMOUNT_BASE = 3;
	private static final int PRICE_FACTOR = 100;
	
	protected DynamiteItem(int progress) {
		super(DYNAMITE_TYPE, progress, true);
		
		cooldown = 3f;
	}

	@Override
	public int getTarget() {
		// Starts at 3 and adds one every 14 stages, so stage 28 gives 28/14 + 3 = 5.
		return GameData.getInstance().getStage() / 14 + AMOUNT_BASE;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public int getStep() {
		// Stage 1 gives 40*100/40 = 100, and stage 10 gives 48*100/40 = 120.
		return (GameData.getInstance().getStage() + 40 - 1)  *  PRICE_FACTOR / 40;
	}
	
	
	public int getDamage(){
		// Floored, so stage 99 gives 100 and stage 50 gives floor(50 * 1.505) = 75.
		return MathUtils.floor(DAMAGE_BASE  *  (1 + GameData.getInstance().getStage() / 99f));
	}

	@Override
	public String getName() {
		return "Dynamite";
	}

	@Override
	public String getDescription() {
		return "Dynamite";
	}
}
