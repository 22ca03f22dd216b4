package com.zensarel.game.zombieage;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.andengine.entity.shape.IShape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Starts the game from its launcher under Robolectric and plays it as a player would: the
 * looper's time, taps on the render surface in camera coordinates, and the back key.
 */
public class GameDriver {

	public final ActivityController<ZombieAgeActivity> controller;
	public final ZombieAgeActivity activity;

	public GameDriver() {
		// The loading batch runs its background step at once, so every run is the same.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(ZombieAgeActivity.class).setup();
		activity = controller.get();
		idle();
	}

	public void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Runs the game for this many seconds of engine time. */
	public void run(double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public int state() {
		return activity.gameScene.getCurrentState();
	}

	/** A tap (down, then up) at a point of the camera. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.05);
	}

	/** A tap at the centre of a control, wherever the game has placed it. */
	public void tapOn(IShape control) {
		float[] centre = control.convertLocalToSceneCoordinates(control.getWidth() / 2, control.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	public void touch(int action, float x, float y) {
		View surface = activity.getContentLayout().getChildAt(0);
		float scaleX = surface.getWidth() > 0 ? surface.getWidth() / (float) ZombieAgeActivity.screenWidth : 1;
		float scaleY = surface.getHeight() > 0 ? surface.getHeight() / (float) ZombieAgeActivity.screenHeight : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * scaleX, y * scaleY, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.05);
	}
}
