/*
 * Checks music and sound effects through GameDriver, reading SoundPlayer's tracks and effects by
 * index. The single test walks one path: the menu, New Game and Ready, the back key, then pausing
 * and resuming the activity.
 */
package com.zensarel.game.zombieage.audio;

import static com.zensarel.game.zombieage.GameDriver.menu;
import static com.zensarel.game.zombieage.GameDriver.music;
import static com.zensarel.game.zombieage.GameDriver.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zensarel.game.zombieage.GameDriver;

/**
 * J83: the title and day music and the sound effects (switched off in OptionsJobsTest's J15 and J16),
 * and the music again when the app comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundJobsTest {

	@Test
	public void titleMusicGivesWayToTheDayMusic() {
		GameDriver game = menu();
		game.run(1.1);
		assertTrue(music(0).isPlaying());
		game.tapOn(game.screen(), "sprite.xml", "b_newgame1.png");
		game.ready();
		game.run(2);
		assertFalse(music(0).isPlaying());
		assertTrue(music(1).isPlaying());
		// The play count of effect 0 is read before back, so the assertion checks that back plays
		// it exactly once more.
		int played = sound(0).getPlayCount();
		game.back();
		assertEquals(played + 1, sound(0).getPlayCount());
		// The controller's pause and resume stand for the app going to the background and coming
		// back.
		game.controller.pause();
		assertFalse(music(1).isPlaying());
		game.controller.resume();
		assertTrue(music(1).isPlaying());
	}
}
