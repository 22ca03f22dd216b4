/*
 * Bill's base stats, which Survivor scales by level; Bill can be unlocked from stage 70.
 */
package com.zensarel.game.zombieage.gameplay.survivor;

public class SurvivorBill extends Survivor {

	protected SurvivorBill() {
		super(BILL_ID);

		name = "Bill";
		title = "Bill";
		health = 40;
		cooldown = 0.75f;
		unlockStage = 70;
		price = 17000;
		levelThresholds = new int[] { 600, 1200, 1800 };
	}
}
