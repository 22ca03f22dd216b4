/*
 * Bride's base stats, which Survivor scales by level; Bride can be unlocked from stage 28.
 */
package com.zensarel.game.zombieage.gameplay.survivor;

public class SurvivorBride extends Survivor {
	
	protected SurvivorBride() {
		super(BRIDE_ID);
		
		name = "Bride";
		title = "Bride";
		health = 40;
		cooldown = 2f;
		unlockStage = 28;
		price = 5000;
		levelThresholds = new int[] { 300, 600, 900 };
	}
}
