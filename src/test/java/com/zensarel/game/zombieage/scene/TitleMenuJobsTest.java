/*
 * Checks the title menu reached through GameDriver.menu(): its music, New Game with and without
 * earlier play, Resume, Options, Rate and the back key. Buttons are found by XML file and image
 * name through tapOn and find. savedGame seeds a save with a stage and cash before menu() starts
 * the game. A second menu() in the same test still sees the preferences written by the first,
 * which j08 relies on.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.menu;
import static com.zensarel.game.zombieage.GameDriver.music;
import static com.zensarel.game.zombieage.GameDriver.savedGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import com.zensarel.game.zombieage.GameDriver;

/** Jobs J07-J13: the title (main) menu. */
@RunWith(RobolectricTestRunner.class)
public class TitleMenuJobsTest {

	@Test
	public void j07MainMenuShowsAndItsMusicStartsAfterASecond() {
		GameDriver game = menu();
		GameScene scene = game.activity.gameScene;
		assertEquals(GameScene.STATE_MAIN_MENU, game.state());
		assertSame(scene.mainMenu, scene.getChildScene());
		assertFalse(music(0).isPlaying());
		// Silent at first; 1.1 s of game time passes the one-second wait.
		game.run(1.1);
		assertTrue(music(0).isPlaying());
	}

	@Test
	public void j08FirstNewGameGoesToTheBaseLaterOnesAskFirst() {
		GameDriver game = menu();
		// With no FIRST_PLAY saved, the button is b_newgame1 and goes straight to the base, saving
		// FIRST_PLAY.
		game.tapOn(game.activity.gameScene.mainMenu, "sprite.xml", "b_newgame1.png");
		assertEquals(GameScene.STATE_BASE, game.state());
		assertTrue(game.prefs().getBoolean("FIRST_PLAY", false));

		// Started again: New Game now asks first.
		game = menu();
		// Now the button shows b_newgame2 and opens the confirmation dialog over the main menu.
		game.tapOn(game.activity.gameScene.mainMenu, "sprite.xml", "b_newgame2.png");
		assertEquals(GameScene.STATE_NEW_GAME_DIALOG, game.state());
		assertSame(game.activity.gameScene.getNewGameDialog(), game.activity.gameScene.mainMenu.getChildScene());
	}

	@Test
	public void j09YesResetsAndSavesTheProgressNoKeepsIt() {
		// A saved stage 6 with 500 cash, so each answer has something to keep or lose.
		savedGame(6, 500);
		GameDriver game = menu();
		GameScene scene = game.activity.gameScene;
		game.tapOn(scene.mainMenu, "sprite.xml", "b_newgame2.png");
		// No closes the dialog and keeps stage 6.
		game.tapOn(scene.getNewGameDialog(), "sprite.xml", "b_no.png");
		assertEquals(GameScene.STATE_MAIN_MENU, game.state());
		assertNull(scene.mainMenu.getChildScene());
		assertEquals(6, scene.gameData.getStage());

		game.tapOn(scene.mainMenu, "sprite.xml", "b_newgame2.png");
		game.tapOn(scene.getNewGameDialog(), "sprite.xml", "b_yes.png");
		assertEquals(GameScene.STATE_BASE, game.state());
		// Yes saves stage 1 and 0 cash before the base opens.
		assertEquals(1, game.prefs().getInt("MY_DATA_STAGE", 0));
		assertEquals(0, game.prefs().getInt("MY_DATA_CASH", -1));
		assertEquals(1, scene.gameData.getStage());
	}

	@Test
	public void j10ResumeOpensTheSavedGameWithTheCachedDifficulty() {
		savedGame(4, 300);
		GameDriver game = menu();
		GameScene scene = game.activity.gameScene;
		game.tapOn(scene.mainMenu, "sprite.xml", "b_option.png");
		// b_next raises the difficulty, which is saved at once as 1.
		game.tapOn(scene.getSettingsScene(), "setting.xml", "b_next.png");
		assertEquals(1, game.prefs().getInt("OPTION_DIFFICULTY", 0));
		game.back();

		game.tapOn(scene.mainMenu, "sprite.xml", "b_resume.png");
		assertEquals(GameScene.STATE_BASE, game.state());
		assertEquals(4, scene.gameData.getStage());
		// After resuming, the saved difficulty is expected to read 0 again, not the 1 chosen in
		// the settings.
		assertEquals(0, game.prefs().getInt("OPTION_DIFFICULTY", -1));
	}

	@Test
	public void j11OptionsOpenOverTheTitleMenuWithDifficultyEnabled() {
		GameDriver game = menu();
		GameScene scene = game.activity.gameScene;
		game.tapOn(scene.mainMenu, "sprite.xml", "b_option.png");
		// Options is a child scene of the main menu, so the state stays STATE_MAIN_MENU.
		assertSame(scene.getSettingsScene(), scene.mainMenu.getChildScene());
		assertEquals(GameScene.STATE_MAIN_MENU, game.state());
		// The difficulty selector's arrows are the first on the screen.
		game.find(scene.getSettingsScene(), "setting.xml", "b_previous.png");
	}

	@Test
	public void j12RateOpensTheGamesStorePage() {
		GameDriver game = menu();
		game.tapOn(game.activity.gameScene.mainMenu, "sprite.xml", "b_rate.png");
		// getNextStartedActivity removes the intent it returns, so a later call sees only newer
		// starts.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.zensarel.game.zombieage", intent.getDataString());
		// A later touch that went down off the button and lifts on it is no tap.
		game.releaseOn(game.find(game.activity.gameScene.mainMenu, "sprite.xml", "b_rate.png"), 400, 240);
		// Null: the release on the button started nothing.
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void j13BackClosesAnOpenOverlayFirstThenQuits() {
		GameDriver game = menu();
		GameScene scene = game.activity.gameScene;
		game.tapOn(scene.mainMenu, "sprite.xml", "b_option.png");
		// The first back only closes the settings overlay.
		game.back();
		assertNull(scene.mainMenu.getChildScene());
		assertFalse(game.activity.isFinishing());
		game.back();
		assertTrue(game.activity.isFinishing());
	}
}
