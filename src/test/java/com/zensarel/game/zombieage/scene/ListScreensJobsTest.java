/*
 * Walks through the base camp's list screens with GameDriver: the achievement list with its drag
 * and fling, the diary, the credits, and the one-time help hints. game.open taps a named button
 * from an atlas and expects a GameScene state. Screens are closed with the shop atlas's close
 * button, and each test then checks the base scene's child scene and the state. The scroll test
 * feeds raw MotionEvents one frame at a time through drag, so the list sees the finger's speed as
 * well as its path.
 */
package com.zensarel.game.zombieage.scene;

import static com.zensarel.game.zombieage.GameDriver.base;
import static com.zensarel.game.zombieage.GameDriver.findAll;
import static com.zensarel.game.zombieage.GameDriver.menu;
import static com.zensarel.game.zombieage.GameDriver.resumed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.andengine.entity.shape.IShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;
import android.view.MotionEvent;

import com.zensarel.game.zombieage.GameDriver;

/** Jobs J45-J49: achievements, list scrolling, diary, credits and the one-time hints. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensJobsTest {

	private static GameDriver achievements() {
		GameDriver game = base();
		// Tapping the settings atlas's achievement button from the base must reach
		// STATE_ACHIEVEMENTS.
		game.open("setting.xml", "b_achievement.png", GameScene.STATE_ACHIEVEMENTS);
		return game;
	}

	private static float top(IShape shape) {
		// Converting the local origin into scene coordinates gives the item's top on screen, so
		// moves of its parent list are counted too.
		return shape.convertLocalToSceneCoordinates(0, 0)[1];
	}

	/** A finger laid on the list at y and moved to toY in steps of one frame each. */
	private static void drag(GameDriver game, float y, float toY, int steps) {
		game.touch(MotionEvent.ACTION_DOWN, 400, y);
		// Each step runs one 0.016 s frame and then moves the finger to the next point on a
		// straight line. For example, 350 to 250 in 20 steps moves 5 px per frame and ends exactly
		// on 250.
		for (int i = 1; i <= steps; i++) {
			game.run(0.016);
			game.touch(MotionEvent.ACTION_MOVE, 400, y + (toY - y) * i / steps);
		}
	}

	@Test
	public void j45AchievementListShowsAllFourteenAndCloses() {
		GameDriver game = achievements();
		GameScene scene = game.activity.gameScene;
		// Index 13 requires a fourteenth achieve_item, and t_achievement14 the last title.
		game.find(scene.baseCampScene.getAchievementScene(), "achievement.xml", "achieve_item.png", 13);
		game.find(scene.baseCampScene.getAchievementScene(), "achievement.xml", "t_achievement14.png");
		game.tapOn(scene.baseCampScene.getAchievementScene(), "shop.xml", "b_close.png");
		assertEquals(GameScene.STATE_BASE, game.state());
		assertNull(scene.baseCampScene.getChildScene());
	}

	@Test
	public void j46ListFollowsADragAndAFlingCarriesItOn() {
		GameDriver game = achievements();
		IShape first = game.find(game.activity.gameScene.baseCampScene.getAchievementScene(), "achievement.xml",
				"achieve_item.png");
		float start = top(first);
		// The list follows the finger.
		drag(game, 350, 250, 20);
		// A slow drag of 100 px moves the first item up 100, within 0.5 px.
		assertEquals(start - 100, top(first), 0.5);
		// Let go while moving: the list flings on.
		game.touch(MotionEvent.ACTION_UP, 400, 250);
		// After a release while moving, 0.6 s of fling must carry the list more than 150 above its
		// start.
		game.run(0.6);
		assertTrue(top(first) < start - 150);
		// A fast fling down stops with the first item at the top again.
		drag(game, 200, 400, 3);
		// A three-frame drag of 200 px is fast. The fling must come to rest with the first item
		// back at its starting top, not past it.
		game.touch(MotionEvent.ACTION_UP, 400, 400);
		game.run(0.6);
		assertEquals(start, top(first), 0.5);
	}

	@Test
	public void j47DiaryShowsTheDayTheKillsAndTheWeeksPage() {
		RuntimeEnvironment.getApplication().getSharedPreferences("ZOMBIE_AGE", Context.MODE_PRIVATE).edit()
				.putInt("MY_DATA_TOTAL_ZOOMBIE_KILLED", 77).commit();
		// The kill total is written to preferences before the game starts. The diary's texts must
		// include the 10 passed to resumed and the stored 77.
		GameDriver game = resumed(10, 0);
		GameScene scene = game.activity.gameScene;
		game.open("setting.xml", "b_diary.png", GameScene.STATE_DIARY);
		DiaryScene diary = scene.baseCampScene.getDiaryScene();
		assertSame(diary, scene.baseCampScene.getChildScene());
		game.find(diary, "diary.xml", "t_diary2.png");
		// All Text strings in the diary are collected, so the check does not depend on which label
		// holds which number.
		List<String> texts = findAll(diary, Text.class).stream().map(GameDriver::text).collect(Collectors.toList());
		assertTrue(texts.contains("10"));
		assertTrue(texts.contains("77"));
		game.tapOn(diary, "shop.xml", "b_close.png");
		assertEquals(GameScene.STATE_BASE, game.state());
	}

	@Test
	public void j48CreditsShowAndClose() {
		GameDriver game = base();
		GameScene scene = game.activity.gameScene;
		game.open("sprite.xml", "b_credit.png", GameScene.STATE_CREDITS);
		assertSame(scene.baseCampScene.getCreditScene(), scene.baseCampScene.getChildScene());
		game.tapOn(scene.baseCampScene.getCreditScene(), "shop.xml", "b_close.png");
		assertEquals(GameScene.STATE_BASE, game.state());
		assertNull(scene.baseCampScene.getChildScene());
	}

	/** On a screen taller than the layout, whose camera reaches 120 below it. */
	@Test
	@Config(qualifiers = "w640dp-h480dp-land-mdpi")
	public void j49TheFirstHintsShowOnce() {
		GameDriver game = base();
		GameScene scene = game.activity.gameScene;
		// On a first start the base opens the HelpScene singleton as its child, and showing hint 1
		// stores SHOW_HELP_1 as true.
		assertSame(HelpScene.getInstance(), scene.baseCampScene.getChildScene());
		IShape hint = game.find(HelpScene.getInstance(), "setting.xml", "help_1.png");
		assertTrue(game.prefs().getBoolean("SHOW_HELP_1", false));
		// It bobs 7 up from where it is placed, 263 moved down by half that.
		game.run(0.25);
		assertTrue(hint.getY() > 256 + 60 && hint.getY() < 263 + 60);

		// The first day: once its panel closes, hint 2 and its arrow; the pistol alone is no gun to switch to.
		GameScene day = scene;
		// ready starts the first day. The help scene must become the day scene's child within 10
		// s, showing help_2 and help_5. SHOW_HELP_2 is stored, and SHOW_HELP_4 stays unset.
		game.ready();
		assertTrue(game.runUntil(() -> day.getChildScene() == HelpScene.getInstance(), 10));
		game.find(HelpScene.getInstance(), "setting.xml", "help_2.png");
		game.find(HelpScene.getInstance(), "setting.xml", "help_5.png");
		assertTrue(game.prefs().getBoolean("SHOW_HELP_2", false));
		assertFalse(game.prefs().getBoolean("SHOW_HELP_4", false));

		// The next time the game is started and resumed, the base shows no hint.
		game = menu();
		scene = game.activity.gameScene;
		game.tapOn(scene.mainMenu, "sprite.xml", "b_resume.png");
		assertEquals(GameScene.STATE_BASE, game.state());
		assertNull(scene.baseCampScene.getChildScene());
	}
}
