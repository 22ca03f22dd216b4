/*
 * Budd's base stats, which Survivor scales by level; Budd can be unlocked from stage 14.
 */
package com.zensarel.game.zombieage.gameplay.survivor;

public class SurvivorBudd extends Survivor {
	
	protected SurvivorBudd() {
		super(BUDD_ID);
		
		name = "Budd";
		title = "Budd";
		health = 15;
		cooldown = 1.5f;
		unlockStage = 14;
		price = 3000;
		levelThresholds = new int[] { 200, 400, 600 };;
	}
}
