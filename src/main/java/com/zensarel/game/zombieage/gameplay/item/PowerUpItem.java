/*
 * A power-up item with an 11-second cooldown that adds a fixed speed bonus for a fixed duration;
 * its target and price depend on the stage.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.zensarel.game.zombieage.gameplay.GameData;

public class PowerUpItem extends SpecialItem {

	private static final int AMOUNT_BASE = 2;
	private static final float DURATION = 10;
	private static final int SPEED_BONUS = 30;
	private static final int PRICE_FACTOR = 160;
	
	protected PowerUpItem(int progress) {
		super(POWER_UP_TYPE, progress, true);
		
		cooldown = 11f;
	}

	@Override
	public int getTarget() {
		// Starts at 2 and adds one every 21 stages, so stage 21 gives 3.
		return GameData.getInstance().getStage() / 21 + AMOUNT_BASE;
	}

	@Override
	public boolean isFinished() {
		return true;
	}
	
	@Override
	public int getStep() {
		// Divides by 20, not 40 as the other items do, so the price doubles every 20 stages: stage
		// 1 gives 160, and stage 21 gives 40*160/20 = 320.
		return (GameData.getInstance().getStage() + 20 - 1) * PRICE_FACTOR / 20;
	}

	public float getDuration(){
		return DURATION;
	}
	
	public int getSpeedBonus(){
		return SPEED_BONUS;
	}
	
	@Override
	public String getName() {
		return "PowerUp";
	}

	@Override
	public String getDescription() {
		// Built from the constants, so changing them updates the text; the (int) cast prints 10
		// rather than 10.0.
		return "Increase attack speed by " + SPEED_BONUS + "%. Last for "+ (int) DURATION +" seconds";
	}
}
