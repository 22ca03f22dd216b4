/*
 * A test helper that builds ZombieAgeActivity under Robolectric and then drives it only through
 * the main looper. run and idle advance the clock, and tap, touch and back feed input to the
 * activity. Static entry points such as menu, base, resumed and startDay chain these steps from a
 * fresh driver to reach a screen. find, findAll and child walk the scene graph to locate controls,
 * and field reads private fields by reflection. Time moves only when something calls run or idle,
 * so every input method ends with a short run.
 */
package com.zensarel.game.zombieage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.audio.SoundPlayer;
import com.zensarel.game.zombieage.gameplay.GameData;
import com.zensarel.game.zombieage.gameplay.survivor.Survivor;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.scene.GameScene;
import com.zensarel.game.zombieage.spawn.ZombieSpawner;

/**
 * Starts the game from its launcher under Robolectric and plays it as a player would: the
 * looper's time, taps on the render surface in camera coordinates, and the back key. Also the
 * player's ways to the screens the tests start from, and what the tests read of the game.
 */
public class GameDriver {

	/**
	 * Public so tests can pause and resume the activity, as SoundJobsTest does.
	 */
	public final ActivityController<ZombieAgeActivity> controller;
	public final ZombieAgeActivity activity;

	public GameDriver() {
		// The loading batch runs its background step at once, so every run is the same.
		this(Runnable::run);
	}

	/** Started with the loading batch's background step handed to this executor. */
	public GameDriver(Executor background) {
		// Set before setup, so the loading that setup starts already uses this executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// setup takes the activity through create, start and resume; idle then runs whatever those
		// steps posted to the main looper.
		controller = Robolectric.buildActivity(ZombieAgeActivity.class).setup();
		activity = controller.get();
		idle();
	}

	public void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Runs the game for this many seconds of engine time. */
	public void run(double seconds) {
		// Seconds are rounded to whole milliseconds: 0.05 gives 50 ms and 5.2 gives 5200 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** Runs the game until the condition holds, at most the given seconds; returns whether it held. */
	public boolean runUntil(BooleanSupplier condition, double maxSeconds) {
		// The condition is checked before each 0.1 s step and once more at the end, so a condition
		// met during the last step still counts. Float steps can add one step: for maxSeconds 1, t
		// after ten steps is 0.9999999999999999, so an eleventh step runs.
		for (double t = 0; t < maxSeconds; t += 0.1) {
			if (condition.getAsBoolean()) {
				return true;
			}
			run(0.1);
		}
		return condition.getAsBoolean();
	}

	public int state() {
		return activity.gameScene.getCurrentState();
	}

	/** The screen the game scene shows over itself: the title menu, the base... */
	public Scene screen() {
		return activity.gameScene.getChildScene();
	}

	/** A tap (down, then up) at a point of the camera. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// The tap is followed by 50 ms of engine time, so the game has run before the caller looks
		// at it.
		run(0.05);
	}

	/** A tap at the centre of a control, wherever the game has placed it. */
	public void tapOn(IShape control) {
		// Uses the scene coordinates of the control's centre, so a nested or moved control is
		// still hit.
		float[] centre = control.convertLocalToSceneCoordinates(control.getWidth() / 2, control.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	/** A tap on the button under screen that shows this region of this pack. */
	public void tapOn(IEntity screen, String pack, String region) {
		tapOn(find(screen, pack, region));
	}

	/** A touch that goes down at a point off the control and lifts on the control's centre. */
	public void releaseOn(IShape control, float downX, float downY) {
		float[] centre = control.convertLocalToSceneCoordinates(control.getWidth() / 2, control.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, downX, downY);
		touch(MotionEvent.ACTION_UP, centre[0], centre[1]);
		run(0.05);
	}

	public void touch(int action, float x, float y) {
		View surface = activity.getContentLayout().getChildAt(0);
		// Converts a camera point to surface pixels: with a surface 1600 wide and screenWidth 800,
		// x 400 becomes 800. A surface not yet laid out has width 0 and uses scale 1.
		float scaleX = surface.getWidth() > 0 ? surface.getWidth() / (float) ZombieAgeActivity.screenWidth : 1;
		float scaleY = surface.getHeight() > 0 ? surface.getHeight() / (float) ZombieAgeActivity.screenHeight : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * scaleX, y * scaleY, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		// Both down and up are sent, as a real key press sends both.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.05);
	}

	public SharedPreferences prefs() {
		// Same name and mode as savedGame writes to, so both read and write the same preferences.
		return activity.getSharedPreferences("ZOMBIE_AGE", Context.MODE_PRIVATE);
	}

	/** Started, through the splash and the title screen, on the main menu. */
	public static GameDriver menu() {
		GameDriver game = new GameDriver();
		// 5.2 seconds of engine time, then a tap at (400, 240) on the title screen.
		game.run(5.2);
		game.tap(400, 240);
		return game;
	}

	/** On the base, through New Game on the main menu. */
	public static GameDriver base() {
		GameDriver game = menu();
		game.tapOn(game.screen(), "sprite.xml", "b_newgame1.png");
		return game;
	}

	/** On the base of a saved game on this stage with this cash, through Resume on the main menu. */
	public static GameDriver resumed(int stage, int cash) {
		savedGame(stage, cash);
		GameDriver game = menu();
		game.tapOn(game.screen(), "sprite.xml", "b_resume.png");
		return game;
	}

	/**
	 * In a day, the player's way: the title, New Game, the base's Ready. The game's dice are seeded
	 * so every run plays the same day. A saved game's state, set through GameData and saved, stands
	 * for what the shop would have given.
	 */
	public static GameDriver startDay(Consumer<GameData> savedGame) {
		// Seeded before the launch, so the splash and title screens use the same random values on
		// every run too.
		MathUtils.random.setSeed(12);
		GameDriver game = menu();
		savedGame.accept(GameData.getInstance());
		GameData.getInstance().saveAll();
		game.tapOn(game.screen(), "sprite.xml", "b_newgame1.png");
		game.ready();
		return game;
	}

	/**
	 * In a day of a new game (whatever earlier tests left in the guns', items' and crew's shared
	 * state) on this stage, as a saved game has it.
	 */
	public static GameDriver startDay(int stage) {
		return startDay(data -> {
			data.resetProgress();
			data.setStage(stage);
		});
	}

	/** In a day of a saved game holding this many of the item, equipped in the first quick slot. */
	public static GameDriver startDayWithItem(int type, int count) {
		return startDay(data -> {
			data.getInventory().getItem(type).setProgress(count);
			data.getInventory().equipItem(type, 0);
		});
	}

	/** Taps the button that shows this region of this pack on the screen shown, which opens the screen of this state. */
	public void open(String pack, String button, int state) {
		tapOn(screen(), pack, button);
		// Fails the test if the tap did not lead to the expected state.
		assertEquals(state, state());
	}

	/** Taps the base's Ready. */
	public void ready() {
		tapOn(screen(), "sprite.xml", "b_ready.png");
	}

	/** What a player who has played before has saved, before the launch: a game on this stage with this cash. */
	public static void savedGame(int stage, int cash) {
		// Cash is written as hexadecimal text: 300 is stored as "12c".
		RuntimeEnvironment.getApplication().getSharedPreferences("ZOMBIE_AGE", Context.MODE_PRIVATE).edit()
				.putBoolean("FIRST_PLAY", true).putInt("MY_DATA_STAGE", stage)
				.putString("MY_DATA_CASH", Integer.toHexString(cash)).commit();
	}

	/** The crew member hired as the shop's hire does it, with this many days of the contract left. */
	public static void hire(GameData data, Survivor crew, int daysLeft) {
		data.getCrewManager().addSign(crew.getCharacterId());
		data.getCrewManager().equipCrew(crew.getCharacterId(), data.getCrewManager().findFreeSlot());
		// The days left on the contract are held in the crew member's energy.
		crew.setEnergy(daysLeft);
	}

	/** The visible sprite under screen that shows this region of this pack (a button's first tile). */
	public IShape find(IEntity screen, String pack, String region) {
		return find(screen, pack, region, 0);
	}

	/** The n-th such sprite (from 0), in the order the screen holds them. */
	public IShape find(IEntity screen, String pack, String region, int n) {
		ITextureRegion wanted;
		try {
			// The pack is loaded again from assets to get the region's place in its atlas. Sprites
			// are then matched by that place and size, not by object identity.
			wanted = new TexturePackLoader(activity.getTextureManager(), "gfx/")
					.loadFromAsset(activity.getAssets(), pack).getTexturePackTextureRegionLibrary().get(region);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		List<IShape> found = new ArrayList<IShape>();
		search(screen, wanted, found);
		// n counts from 0, so n = 1 needs at least two matches.
		assertTrue(region + " is not on the screen", found.size() > n);
		return found.get(n);
	}

	private static void search(IEntity entity, ITextureRegion wanted, List<IShape> found) {
		// A hidden entity and all its children are skipped, so controls under a hidden panel are
		// never found.
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Sprite) {
			ITextureRegion shown = ((Sprite) entity).getTextureRegion();
			if (shown instanceof ITiledTextureRegion) {
				// A tiled sprite is matched by its first tile only, whatever tile it shows now.
				shown = ((ITiledTextureRegion) shown).getTextureRegion(0);
			}
			if (shown.getTextureX() == wanted.getTextureX() && shown.getTextureY() == wanted.getTextureY()
					&& shown.getWidth() == wanted.getWidth() && shown.getHeight() == wanted.getHeight()) {
				found.add((IShape) entity);
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			search(entity.getChildByIndex(i), wanted, found);
		}
	}

	/** Every entity of the type under parent, at any depth, in the order the scene graph holds them. */
	public static <T> List<T> findAll(IEntity parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first, each parent before its children, so find returns the first entity in that
		// order.
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity child = parent.getChildByIndex(i);
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			// The children of a match are searched too, so nested matches are all returned.
			found.addAll(findAll(child, type));
		}
		return found;
	}

	/** The first entity of the type under parent, at any depth. */
	public static <T> T find(IEntity parent, Class<T> type) {
		List<T> found = findAll(parent, type);
		assertTrue("no " + type.getSimpleName(), !found.isEmpty());
		return found.get(0);
	}

	/** The n-th child (from 0) of parent that is a type. */
	public static <T> T child(IEntity parent, Class<T> type, int n) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			// n-- is reached only when the type matches, so n counts matching children only; n = 1
			// returns the second match.
			if (type.isInstance(parent.getChildByIndex(i)) && n-- == 0) {
				return type.cast(parent.getChildByIndex(i));
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** A zombie of the type entering on a lane at x, as the day's spawner sends one in. */
	public static Zombie send(int type, float x, int lane) {
		Zombie zombie = ZombieManager.getInstance().obtain(type);
		zombie.setPosition(x, ZombieSpawner.laneY[lane]);
		// The z index is half the frame height plus the lane's y: a frame 100 high on a lane at y
		// 200 gives 250.
		zombie.setZIndex(Math.round(zombie.getFrameHeight() * 0.5f + ZombieSpawner.laneY[lane]));
		zombie.setSpeed(-zombie.getData().computeWalkSpeed());
		return zombie;
	}

	/** The living zombie nearest the wall of those left of x, or null. */
	public static Zombie nearestLeftOf(float x) {
		Zombie nearest = null;
		for (Zombie zombie : ZombieManager.getInstance().getLiveZombies()) {
			// The smallest x wins, and a zombie exactly at x is left out.
			if (zombie.getX() < x && (nearest == null || zombie.getX() < nearest.getX())) {
				nearest = zombie;
			}
		}
		return nearest;
	}

	/** The living zombie nearest the wall that has come onto the screen, or null. */
	public static Zombie nearest() {
		// The 20 px margin leaves out a zombie just entering at the right edge: if screenWidth
		// were 800, only x below 780 would count.
		return nearestLeftOf(ZombieAgeActivity.screenWidth - 20);
	}

	/** Waits for a living zombie left of x; the one nearest the wall. */
	public Zombie zombieLeftOf(float x) {
		// Waits up to 90 seconds; if no zombie comes, the result is null.
		runUntil(() -> nearestLeftOf(x) != null, 90);
		return nearestLeftOf(x);
	}

	/**
	 * Shoots the nearest zombie on the screen in the head (the middle of its type's head band), as
	 * it comes, until the day ends; returns the state it ends in. It taps as fast as taps go, so
	 * the gun fires each time it is ready.
	 */
	public int playOut() {
		// Each pass either taps or runs 0.05 s, so 6000 passes bound the loop at about 300 seconds
		// of engine time.
		for (int i = 0; i < 6000 && state() == GameScene.STATE_PLAY; i++) {
			Zombie zombie = nearest();
			if (zombie != null) {
				// Aims hitOffsetX across from the centre and at the midpoint of hitMinY and
				// hitMaxY in y. With hitMinY -40 and hitMaxY -20, it aims 30 less than the
				// centre's y.
				tap((Float) field(Zombie.class, "hitOffsetX", zombie) + zombie.getCenterX(), zombie.getCenterY()
						+ ((Float) field(Zombie.class, "hitMinY", zombie) + (Float) field(Zombie.class, "hitMaxY", zombie)) / 2);
			} else {
				run(0.05);
			}
		}
		return state();
	}

	/** The wall's energy. */
	public static int wall() {
		return GameData.getInstance().getFenceHealth().getHealth();
	}

	public static int health(Zombie zombie) {
		// Reads the private field by name; if the field is renamed, the read fails with an
		// AssertionError.
		return (Integer) field(Zombie.class, "health", zombie);
	}

	/** The string a Text shows. */
	public static String text(Text text) {
		// Reads Text's own field, so the result reflects the last setText.
		return String.valueOf(field(Text.class, "mText", text));
	}

	public static Music music(int track) {
		// The array is static, so the holder is null; track must be a valid index in it.
		return ((Music[]) field(SoundPlayer.class, "musicTracks", null))[track];
	}

	public static Sound sound(int effect) {
		return ((Sound[]) field(SoundPlayer.class, "soundEffects", null))[effect];
	}

	/** A field's value, private or not (holder null for a static one). */
	public static Object field(Class<?> owner, String name, Object holder) {
		try {
			Field field = owner.getDeclaredField(name);
			// setAccessible allows private fields to be read. A missing name or an access failure
			// becomes an AssertionError, so the test fails.
			field.setAccessible(true);
			return field.get(holder);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
