package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.scene.Screens.base;
import static com.zensarel.game.zombieage.scene.Screens.find;
import static com.zensarel.game.zombieage.scene.Screens.menu;
import static com.zensarel.game.zombieage.scene.Screens.music;
import static com.zensarel.game.zombieage.scene.Screens.prefs;
import static com.zensarel.game.zombieage.scene.Screens.sound;
import static com.zensarel.game.zombieage.scene.Screens.tap;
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

import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.common.GamePrefs;

/** Jobs J14-J18: the options overlay. */
@RunWith(RobolectricTestRunner.class)
public class OptionsJobsTest {

	private static final int DIFFICULTY = 0, MUSIC = 1, SOUND = 2, VIBRATION = 3;

	/** Options opened from the title menu. */
	private static GameDriver options() {
		GameDriver game = menu();
		tap(game, game.activity.gameScene.mainMenu, "sprite.xml", "b_option.png");
		return game;
	}

	private static void next(GameDriver game, int row) {
		game.tapOn(find(game, game.activity.gameScene.getUpgradeScene(), "setting.xml", "b_next.png", row));
	}

	@Test
	public void j14DifficultyStepsBetweenNormalAndInsaneAndIsSaved() {
		GameDriver game = options();
		next(game, DIFFICULTY);
		assertEquals(1, prefs(game).getInt("OPTION_DIFFICULTY", -1));
		assertEquals(3, GamePrefs.getInstance().getDifficultyScale());
		next(game, DIFFICULTY);
		assertEquals(0, prefs(game).getInt("OPTION_DIFFICULTY", -1));
		assertEquals(4, GamePrefs.getInstance().getDifficultyScale());
	}

	@Test
	public void j15MusicOffPausesTheTitleMusicAndOnResumesIt() {
		GameDriver game = menu();
		game.run(1.1);
		assertTrue(music(0).isPlaying());
		tap(game, game.activity.gameScene.mainMenu, "sprite.xml", "b_option.png");
		next(game, MUSIC);
		assertFalse(music(0).isPlaying());
		assertFalse(prefs(game).getBoolean("OPTIONS_MUSIC", true));
		next(game, MUSIC);
		assertTrue(music(0).isPlaying());
		assertTrue(prefs(game).getBoolean("OPTIONS_MUSIC", false));
	}

	@Test
	public void j16SoundOffSilencesTheClicks() {
		GameDriver game = options();
		next(game, SOUND);
		assertFalse(prefs(game).getBoolean("OPTIONS_SOUND", true));
		int clicks = sound(0).getPlayCount();
		next(game, VIBRATION);
		assertEquals(clicks, sound(0).getPlayCount());
		next(game, SOUND);
		next(game, VIBRATION);
		assertEquals(clicks + 1, sound(0).getPlayCount());
	}

	@Test
	public void j17AShakeVibratesOnlyWhileVibrationIsOn() {
		GameDriver game = options();
		ShadowVibrator vibrator = shadowOf((Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE));
		// A strike (a bomb's blast, a zombie's hit) shakes the screen.
		game.activity.onStrike();
		assertEquals(100, vibrator.getMilliseconds());
		game.run(1);
		next(game, VIBRATION);
		assertFalse(prefs(game).getBoolean("OPTIONS_VIBRATION", true));
		vibrator.reset();
		game.activity.onStrike();
		assertFalse(vibrator.isVibrating());
		assertEquals(0, vibrator.getMilliseconds());
	}

	@Test
	public void j18CloseReturnsToTheTitleMenuOrTheBase() {
		GameDriver game = options();
		GameScene scene = game.activity.gameScene;
		tap(game, scene.getUpgradeScene(), "shop.xml", "b_close.png");
		assertEquals(GameScene.STATE_ZERO, game.state());
		assertNotSame(scene.getUpgradeScene(), scene.mainMenu.getChildScene());

		game = base();
		scene = game.activity.gameScene;
		tap(game, scene.gameHud, "setting.xml", "b_option.png");
		tap(game, scene.getUpgradeScene(), "shop.xml", "b_close.png");
		assertEquals(GameScene.STATE_NINE, game.state());
		assertNull(scene.gameHud.getChildScene());
	}
}
