/*
 * Exercises the options overlay with GameDriver: difficulty, music, sound, vibration and the close
 * button, opened from both the title menu and the base. Each row is stepped by tapping its b_next
 * arrow, which next finds by row index. Every change is checked both in the live objects (music,
 * sounds, GamePrefs) and in SharedPreferences. The vibration test then plays a day to show that a
 * blast still shakes the zombie layer while the vibrator stays silent.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.base;
import static com.zensarel.game.zombieage.GameDriver.find;
import static com.zensarel.game.zombieage.GameDriver.menu;
import static com.zensarel.game.zombieage.GameDriver.music;
import static com.zensarel.game.zombieage.GameDriver.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowVibrator;

import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.common.GamePrefs;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.item.SpecialItem;
import com.zensarel.game.zombieage.ui.SlotButton;

/** Jobs J14-J18: the options overlay. */
@RunWith(RobolectricTestRunner.class)
public class OptionsJobsTest {

	/**
	 * These are the index of each row's b_next arrow when options are opened from the title. From
	 * the base the difficulty arrow is hidden, so vibration's arrow is index 2.
	 */
	private static final int DIFFICULTY = 0, MUSIC = 1, SOUND = 2, VIBRATION = 3;

	/** Options opened from the title menu. */
	private static GameDriver options() {
		GameDriver game = menu();
		game.tapOn(game.activity.gameScene.mainMenu, "sprite.xml", "b_option.png");
		return game;
	}

	private static void next(GameDriver game, int row) {
		// Finds the row's arrow by index inside the settings scene and taps it once.
		game.tapOn(game.find(game.activity.gameScene.getSettingsScene(), "setting.xml", "b_next.png", row));
	}

	@Test
	public void j14DifficultyStepsBetweenNormalAndInsaneAndIsSaved() {
		GameDriver game = options();
		// Difficulty switches between two stored values. One tap stores 1, with a scale of 3; a
		// second tap stores 0, with a scale of 4.
		next(game, DIFFICULTY);
		assertEquals(1, game.prefs().getInt("OPTION_DIFFICULTY", -1));
		assertEquals(3, GamePrefs.getInstance().getDifficultyScale());
		next(game, DIFFICULTY);
		assertEquals(0, game.prefs().getInt("OPTION_DIFFICULTY", -1));
		assertEquals(4, GamePrefs.getInstance().getDifficultyScale());
		// A later touch that went down off the arrow and lifts on it is no tap.
		game.releaseOn(game.find(game.activity.gameScene.getSettingsScene(), "setting.xml", "b_next.png", DIFFICULTY), 400, 20);
		assertEquals(0, game.prefs().getInt("OPTION_DIFFICULTY", -1));
	}

	@Test
	public void j15MusicOffPausesTheTitleMusicAndOnResumesIt() {
		GameDriver game = menu();
		// The title music gets 1.1 s to start before options open.
		game.run(1.1);
		assertTrue(music(0).isPlaying());
		game.tapOn(game.activity.gameScene.mainMenu, "sprite.xml", "b_option.png");
		// Music off pauses track 0 and stores false; on again resumes it and stores true. Each
		// default argument is the opposite of the expected value, so a missing key fails the
		// check.
		next(game, MUSIC);
		assertFalse(music(0).isPlaying());
		assertFalse(game.prefs().getBoolean("OPTIONS_MUSIC", true));
		next(game, MUSIC);
		assertTrue(music(0).isPlaying());
		assertTrue(game.prefs().getBoolean("OPTIONS_MUSIC", false));
	}

	@Test
	public void j16SoundOffSilencesTheClicks() {
		GameDriver game = options();
		next(game, SOUND);
		assertFalse(game.prefs().getBoolean("OPTIONS_SOUND", true));
		// The click count is taken with sound off, and toggling vibration must not change it. The
		// two taps after sound comes back on add exactly one click between them.
		int clicks = sound(0).getPlayCount();
		next(game, VIBRATION);
		assertEquals(clicks, sound(0).getPlayCount());
		next(game, SOUND);
		next(game, VIBRATION);
		assertEquals(clicks + 1, sound(0).getPlayCount());
	}

	/** With vibration on a blast vibrates (HudJobsTest); switched off, a blast only shakes. */
	@Test
	public void j17WithVibrationOffABlastShakesWithoutVibrating() {
		// Seeding the shared random makes the day's random draws the same on every run.
		MathUtils.random.setSeed(12);
		GameDriver game = menu();
		GameScene scene = game.activity.gameScene;
		// One dynamite is placed in quick slot 0 and saved before the title's New Game is tapped.
		GameData.getInstance().getInventory().getItem(SpecialItem.DYNAMITE_TYPE).setProgress(1);
		GameData.getInstance().getInventory().equipItem(SpecialItem.DYNAMITE_TYPE, 0);
		GameData.getInstance().saveAll();
		game.tapOn(scene.mainMenu, "sprite.xml", "b_newgame1.png");
		game.tapOn(scene.baseCampScene, "setting.xml", "b_option.png");
		// From the base the difficulty's arrows are hidden: vibration's is the third.
		game.tapOn(game.find(scene.getSettingsScene(), "setting.xml", "b_next.png", 2));
		assertFalse(game.prefs().getBoolean("OPTIONS_VIBRATION", true));
		game.tapOn(scene.getSettingsScene(), "shop.xml", "b_close.png");
		game.tapOn(scene.baseCampScene, "sprite.xml", "b_ready.png");
		game.zombieLeftOf(700);
		game.tapOn(find(scene.getItemBar(), SlotButton.class));
		game.run(2.05);
		// The zombie layer must be offset by the shake, while the vibrator never ran and recorded
		// 0 ms.
		assertTrue(scene.getZombieLayer().getX() != 0 || scene.getZombieLayer().getY() != 0);
		ShadowVibrator vibrator = shadowOf((Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE));
		assertFalse(vibrator.isVibrating());
		assertEquals(0, vibrator.getMilliseconds());
	}

	@Test
	public void j18CloseReturnsToTheTitleMenuOrTheBase() {
		GameDriver game = options();
		GameScene scene = game.activity.gameScene;
		// Closing from the title returns STATE_MAIN_MENU, and the settings scene is no longer the
		// menu's child.
		game.tapOn(scene.getSettingsScene(), "shop.xml", "b_close.png");
		assertEquals(GameScene.STATE_MAIN_MENU, game.state());
		assertNotSame(scene.getSettingsScene(), scene.mainMenu.getChildScene());

		game = base();
		scene = game.activity.gameScene;
		// Closing from the base returns STATE_BASE and leaves no child scene.
		game.tapOn(scene.baseCampScene, "setting.xml", "b_option.png");
		game.tapOn(scene.getSettingsScene(), "shop.xml", "b_close.png");
		assertEquals(GameScene.STATE_BASE, game.state());
		assertNull(scene.baseCampScene.getChildScene());
	}
}
