/*
 * A helicopter item with a 15-second cooldown and a fixed duration; its target, price step and
 * damage scale with the current stage.
 */
package com.zensarel.game.zombieage.gameplay.item;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.gameplay.GameData;

public class HelicopterItem  extends SpecialItem {
	
	private static final int AMOUNT_BASE = 1;
	private static final int DURATION = 4;
	private static final int DAMAGE_BASE = 20;
	private static final int PRICE_FACTOR = 300;

	protected HelicopterItem(int progress) {
		super(HELICOPTER_TYPE, progress, true);

		cooldown = 15f;
	}

	@Override
	public int getTarget() {
		// Starts at 1 and adds one every 28 stages, so stage 56 gives 3.
		return GameData.getInstance().getStage() / 28 + AMOUNT_BASE;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public int getStep() {
		// Stage 1 gives 40*300/40 = 300, and stage 41 gives 600.
		return (GameData.getInstance().getStage() + 40 - 1) * PRICE_FACTOR / 40;
	}

	public int getDamage(){
		// Floored: stage 99 gives floor(20 * 2) = 40.
		return MathUtils.floor(DAMAGE_BASE  *  (1 + GameData.getInstance().getStage() / 99f));
	}

	public float getDuration(){
		// The int constant is widened to float, giving 4.0.
		return DURATION;
	}
	
	@Override
	public String getName() {
		return "Helicopter";
	}

	@Override
	public String getDescription() {
		return "Call for a Helicopter";
	}
	
}
