/*
 * Tests the game's ads through GameDriver under Robolectric: the banner follows the screen state,
 * an interstitial shows on leaving the base, the exit roll turns to a cross-promotion when rolls
 * are forced low, and the remote flag task turns an HTTP body into a boolean. rollsLand replaces
 * the static MathUtils.random, shared by every test in the JVM. The field captures the previous
 * generator, and the @After method puts it back. countShows swaps the interstitial's listener for
 * one that counts showings and passes the other events on.
 */
package com.zensarel.game.zombieage.common;

import static android.os.Looper.getMainLooper;
import static com.zensarel.game.zombieage.GameDriver.base;
import static com.zensarel.game.zombieage.GameDriver.child;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.view.View;

import com.badlogic.gdx.math.MathUtils;
import com.sun.net.httpserver.HttpServer;
import com.google.ads.AdListener;
import com.google.ads.InterstitialAd;
import com.zensarel.game.zombieage.GameDriver;
import com.zensarel.game.zombieage.ui.TouchButton;

/**
 * J74 to J78: the banner as the screens change, the interstitial, the ad-or-promotion roll when
 * leaving the base for the title menu, the cross-promotion overlay, and the remote ad flag.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

	/**
	 * Initialised when JUnit builds the test instance, before any test body can call rollsLand, so
	 * it always holds the generator that was in place before this test.
	 */
	private final Random random = MathUtils.random;

	@After
	public void restoreRandom() {
		// Without this restore, a forced generator would leak into every later test that rolls
		// through MathUtils.
		MathUtils.random = random;
	}

	/** Every roll of MathUtils.random(int, int) lands on the given end of its range. */
	private static void rollsLand(final boolean high) {
		// Only nextInt(int) is overridden. MathUtils.random(start, end) computes start +
		// nextInt(end - start + 1), so random(1, 100) gives 100 when high (nextInt(100) returns
		// 99) and 1 when low. Other Random methods keep their normal behaviour.
		MathUtils.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return high ? bound - 1 : 0;
			}
		};
	}

	@Test
	public void bannerShowsOnMenusAndHidesInPlay() {
		GameDriver game = new GameDriver();
		// The banner is expected as child 1 of the content layout and must be the controller's
		// static adView. It starts hidden.
		View banner = game.activity.getContentLayout().getChildAt(1);
		assertSame(AdController.adView, banner);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// Runs past the splash, then a tap at 400, 240 leads to a menu, where the banner must be
		// visible.
		game.run(5.2);
		game.tap(400, 240);
		assertEquals(View.VISIBLE, banner.getVisibility());
		game.tapOn(game.screen(), "sprite.xml", "b_newgame1.png");
		game.ready();
		// After Ready the state is 4 and the banner is hidden. Back from it gives state 5, where
		// the banner shows again.
		assertEquals(4, game.state());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		game.back();
		assertEquals(5, game.state());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	/** Counts the interstitials shown from now on; the activity still hears each of the ad's events. */
	private static int[] countShows(GameDriver game) {
		// A one-element array lets the anonymous listener raise a count that the caller still
		// reads. Captured locals must be effectively final.
		int[] shows = new int[1];
		// The new listener replaces the activity's own. onReceiveAd and onDismissScreen are
		// forwarded so the ad's load and close handling still run; the reload checked after the
		// first show depends on this. onPresentScreen only counts.
		AdController.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onReceiveAd(InterstitialAd pAd) {
				game.activity.onReceiveAd(pAd);
			}

			@Override
			public void onPresentScreen(InterstitialAd pAd) {
				shows[0]++;
			}

			@Override
			public void onDismissScreen(InterstitialAd pAd) {
				game.activity.onDismissScreen(pAd);
			}
		});
		return shows;
	}

	/** J75: leaving the base shows the loaded interstitial; the next one loads and can show again. */
	@Test
	public void leavingTheBaseCanShowTheLoadedInterstitial() {
		GameDriver game = base();
		int[] shows = countShows(game);
		assertTrue(AdController.interstitialAd.isReady());
		assertTrue(AdController.interstitialEnabled);
		// Forced high rolls make the exit pick the interstitial rather than the promotion.
		rollsLand(true);
		game.tapOn(game.screen(), "sprite.xml", "b_exit.png");
		assertEquals(0, game.state());
		assertEquals(1, shows[0]);
		assertNull(game.screen().getChildScene());
		// The closed ad has loaded the next one, which may show.
		assertTrue(AdController.interstitialAd.isReady());
		assertTrue(AdController.interstitialEnabled);
		// Resume returns to the base, and a second exit must show the reloaded ad, taking the
		// count to 2.
		game.tapOn(game.screen(), "sprite.xml", "b_resume.png");
		game.tapOn(game.screen(), "sprite.xml", "b_exit.png");
		assertEquals(2, shows[0]);
	}

	@Test
	public void leavingTheBaseCanPromoteEachOtherGameThreeTimes() {
		GameDriver game = base();
		// Forced low rolls make each exit pick the promotion, which then asks for the interstitial
		// too.
		rollsLand(false);
		int[] shows = countShows(game);
		android.content.SharedPreferences prefs = game.prefs();
		for (int shown = 1; shown <= 3; shown++) {
			game.back();
			assertEquals(0, game.state());
			game.run(0.6);
			// Once faded in, the promotion has asked for the interstitial as well.
			assertEquals(shown, shows[0]);
			// Tapping the promotion's first TouchButton closes it. The stored count then equals
			// the round number, so each showing adds exactly one.
			game.tapOn(child(game.screen().getChildScene(), TouchButton.class, 0));
			assertNull(game.screen().getChildScene());
			assertEquals(shown, prefs.getInt("pandarun", 0));
			game.tapOn(game.screen(), "sprite.xml", "b_resume.png");
			// Resume brings the game back to state 9 before the next round.
			assertEquals(9, game.state());
		}
		game.back();
		game.run(0.6);
		// The first game has had its three showings: the pick falls on the next one. A tap on
		// its banner closes it and names its store page.
		Scene promo = game.screen().getChildScene();
		// The fourth exit offers the next game. Its stored count becomes 1, and the first game's
		// count stays at 3.
		game.tapOn(child(promo, com.zensarel.game.zombieage.animation.RegionSprite.class, 0));
		assertNull(game.screen().getChildScene());
		assertEquals("market://details?id=com.zensarel.game.zombie", ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs.getInt("zombie", 0));
		assertEquals(3, prefs.getInt("pandarun", 0));
	}

	/**
	 * J78: the remote flag, fetched from a flag server on this machine: a body of "true" reaches the
	 * callback as true, any other as false.
	 */
	@Test
	public void theRemoteFlagReachesItsCallback() throws IOException {
		String[] bodies = { "true", "no" };
		int[] served = new int[1];
		// Port 0 on the loopback address lets the system pick a free port. The chosen port is read
		// back from getAddress to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// Each request takes the next body, so the first task reads "true" and the second
			// reads "no". A third request would run off the array.
			byte[] body = bodies[served[0]++].getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("zombieage.flagUrl", "http://" + server.getAddress().getHostString() + ":"
				+ server.getAddress().getPort() + "/flag");
		// AsyncTask background work now runs inline on the calling thread, so both fetches finish
		// in order inside execute. Their results still wait on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		List<Boolean> flags = new ArrayList<Boolean>();
		try {
			new RemoteFlagTask(flags::add).execute();
			new RemoteFlagTask(flags::add).execute();
			// Idling the paused main looper delivers both results to flags::add, in the order the
			// tasks ran.
			shadowOf(getMainLooper()).idle();
		} finally {
			server.stop(0);
			// Cleared in finally so that no later test sees the flag URL, even if a fetch throws.
			System.clearProperty("zombieage.flagUrl");
		}
		assertEquals(Arrays.asList(true, false), flags);
	}
}
