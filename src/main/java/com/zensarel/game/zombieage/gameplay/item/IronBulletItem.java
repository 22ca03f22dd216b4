/*
 * An iron-bullet item with a 9-second cooldown and a fixed duration and bonus percentage; only its
 * target and price step depend on the stage.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.zensarel.game.zombieage.gameplay.GameData;

public class IronBulletItem extends SpecialItem {

	private static final int AMOUNT_BASE = 3;
	private static final float DURATION = 10;
	private static final int BONUS_PERCENT = 30;
	private static final int PRICE_FACTOR = 140;
	
	protected IronBulletItem(int progress) {
		super(IRON_BULLET_TYPE, progress, true);
		
		cooldown = 9f;
	}

	@Override
	public int getTarget() {
		// Starts at 3 and adds one every 21 stages, so stage 42 gives 5.
		return GameData.getInstance().getStage() / 21 + AMOUNT_BASE;
	}

	@Override
	public boolean isFinished() {
		return true;
	}
	
	@Override
	public int getStep() {
		// Stage 1 gives 40*140/40 = 140, and stage 41 gives 280.
		return (GameData.getInstance().getStage() + 40 - 1) * PRICE_FACTOR / 40;
	}

	public float getDuration(){
		return DURATION;
	}
	
	public float getBonusPercent(){
		// Returns the int constant widened to float, so 30 comes back as 30.0 and not 0.3.
		return BONUS_PERCENT;
	}
	
	@Override
	public String getName() {
		return "Iron Bullet";
	}

	@Override
	public String getDescription() {
		return "Increase damage of all bullets by 30%. Last for 5 seconds";
	}

}
