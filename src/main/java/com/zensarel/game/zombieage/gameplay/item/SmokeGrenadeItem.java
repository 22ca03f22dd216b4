/*
 * A smoke-grenade item with a 7-second cooldown and a fixed duration; its target and price step
 * scale with the stage.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.zensarel.game.zombieage.gameplay.GameData;

public class SmokeGrenadeItem extends SpecialItem {

	private static final int AMOUNT_BASE = 3;
	private static final float DURATION = 5f;
	private static final int PRICE_FACTOR = 80;

	protected SmokeGrenadeItem(int progress) {
		super(SMOKE_GRENADE_TYPE, progress, true);

		cooldown = 7f;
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
		// Stage 1 gives 40*80/40 = 80, and stage 41 gives 160.
		return (GameData.getInstance().getStage() + 40 - 1)  *  PRICE_FACTOR / 40;
	}
	
	public float getDuration(){
		return DURATION;
	}

	@Override
	public String getName() {
		return "Smoke Grenade";
	}

	@Override
	public String getDescription() {
		return "Smoke Grenade";
	}
}
