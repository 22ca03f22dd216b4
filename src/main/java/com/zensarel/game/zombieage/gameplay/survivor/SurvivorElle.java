/*
 * Elle's base stats, which Survivor scales by level; Elle can be unlocked from stage 42.
 */
package com.zensarel.game.zombieage.gameplay.survivor;

public class SurvivorElle extends Survivor {
	
	protected SurvivorElle() {
		super(ELLE_ID);
	
		name = "Elle";
		title = "Elle";
		health = 30;
		cooldown = 1f;
		unlockStage = 42;
		price = 8000;
		levelThresholds = new int[] { 400, 800, 1200 };
	}
}
