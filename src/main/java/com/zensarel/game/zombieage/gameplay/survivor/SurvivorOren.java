/*
 * Oren's base stats, which Survivor scales by level; Oren can be unlocked from stage 56.
 */
package com.zensarel.game.zombieage.gameplay.survivor;

public class SurvivorOren extends Survivor {
	
	protected SurvivorOren() {
		super(OREN_ID);
		
		name = "Oren";
		title = "Oren";
		health = 80;
		cooldown = 2f;
		unlockStage = 56;
		price = 12000;
		levelThresholds = new int[] { 500, 1000, 1500 };
	}
}
