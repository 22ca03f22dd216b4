/*
 * A manual runner rather than an assertion test. It launches the game and steps it 100 times by
 * 0.1 s, about 10 seconds of engine time, printing the scene state each time it changes.
 */
package com.zensarel.game.zombieage;

import com.zensarel.game.zombieage.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the game from its launcher and prints each state that it
 * enters, tapping the title screen once it shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

	@Test
	public void play() {
		GameDriver game = new GameDriver();
		int state = -1;
		boolean tapped = false;
		for (int frame = 0; frame < 100; frame++) {
			if (game.state() != state) {
				state = game.state();
				System.out.println("game state " + state);
			}
			// Waits past frame 50, about 5 seconds in, and taps only once.
			if (state == GameScene.STATE_TITLE && frame > 50 && !tapped) {
				System.out.println("tap on the title screen");
				game.tap(400, 240);
				tapped = true;
			}
			game.run(0.1);
		}
	}
}
