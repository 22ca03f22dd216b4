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
import org.robolectric.RuntimeEnvironment;

import com.zensarel.game.zombieage.GameDriver;

/**
 * J83: the title and day music and the sound effects, as the settings allow.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundJobsTest {

	/** The main menu a second on, then the base, then the base's Ready and a day begun. */
	private static GameDriver toTheDay(boolean[] titleMusic) {
		GameDriver game = menu();
		game.run(1.1);
		titleMusic[0] = music(0).isPlaying();
		game.tapOn(game.screen(), "sprite.xml", "b_newgame1.png");
		game.ready();
		game.run(2);
		return game;
	}

	@Test
	public void titleMusicGivesWayToTheDayMusic() {
		boolean[] titleMusic = new boolean[1];
		GameDriver game = toTheDay(titleMusic);
		assertTrue(titleMusic[0]);
		assertFalse(music(0).isPlaying());
		assertTrue(music(1).isPlaying());
		int played = sound(0).getPlayCount();
		game.back();
		assertEquals(played + 1, sound(0).getPlayCount());
		game.controller.pause();
		assertFalse(music(1).isPlaying());
		game.controller.resume();
		assertTrue(music(1).isPlaying());
	}

	@Test
	public void musicAndSoundOffInTheSettingsKeepTheGameSilent() {
		RuntimeEnvironment.getApplication().getSharedPreferences("ZOMBIE_AGE", 0).edit()
				.putBoolean("OPTIONS_MUSIC", false).putBoolean("OPTIONS_SOUND", false).commit();
		boolean[] titleMusic = new boolean[1];
		GameDriver game = toTheDay(titleMusic);
		assertFalse(titleMusic[0]);
		assertFalse(music(1).isPlaying());
		int played = sound(0).getPlayCount();
		game.back();
		assertEquals(played, sound(0).getPlayCount());
	}
}
