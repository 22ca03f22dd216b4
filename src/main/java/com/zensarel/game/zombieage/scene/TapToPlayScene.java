/*
 * Builds a tap-to-continue screen whose single action is held back by two gates. prepare lays out
 * the background, a looping blink on the prompt text inside a hidden Panel, and a black overlay
 * that either fades out (TapToPlayFadeListener then calls onFinished) or is removed at once.
 * Touches pass from the scene's listener to a GestureDetector that is created later on the UI
 * thread. A single tap calls onPlayClicked only once finished is set and the prompt is visible.
 * Subclasses supply what a tap does.
 */
package com.zensarel.game.zombieage.scene;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zensarel.game.zombieage.common.FontCache;
import com.zensarel.game.zombieage.common.TextureCache;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The "tap to play" screen shown after the splash (state 10). It shows the menu background with a
 * blinking prompt, hidden until the loading batch has built the game and shows it
 * (GameScene.getTitlePrompt); a black overlay fades away when it first appears, and once it has
 * gone and the prompt shows, a tap anywhere calls onPlayClicked. Taps are read by a GestureDetector (GestureHandler), built on the
 * UI thread by GestureDetectorInitTask.
 */
public abstract class TapToPlayScene extends Scene {

	/**
	 * Seconds the overlay takes to fade from opaque to clear.
	 */
	private static final float FADE_DURATION = 0.5f;

	final BaseGameActivity activity;
	private final float width;
	private final float height;
	/**
	 * y shifts the background and overlay down. The prompt sits 80 above the bottom of the
	 * height-tall area that starts at y.
	 */
	private final float y;
	private final boolean fadeIn;

	/** Holds the blinking prompt. */
	final GameScene.Panel prompt = new GameScene.Panel();
	/** Covers the screen at first and fades away; TapToPlayFadeListener then hides it. */
	IEntity overlay;
	/**
	 * Set by onFinished, either from the fade listener or straight from prepare. Nothing in this
	 * class sets it back to false.
	 */
	private boolean finished;
	private GestureHandler gestureHandler;

	/**
	 * width and height are the area the screen covers (GameScene passes the screen size), y its
	 * top, and fadeIn whether it appears from black.
	 */
	public TapToPlayScene(BaseGameActivity activity, float width, float height, float y, boolean fadeIn) {
		this.activity = activity;
		this.width = width;
		this.height = height;
		this.y = y;
		this.fadeIn = fadeIn;
	}

	/**
	 * Builds the screen. The overlay's fade runs once the scene is shown, because a scene only
	 * updates while it is attached.
	 */
	public void prepare() {
		// The background region is loaded at 800 by 480 and placed at x 0, y; it does not use
		// width and height.
		Sprite background = new Sprite(0, y, TextureCache.getInstance().loadRegion("game/bg_menu", 800, 480),
				activity.getVertexBufferObjectManager());
		attachChild(background);

		// 11 is the text's maximum length, which is exactly the length of "TAP TO PLAY".
		Text text = new Text(0, 0, FontCache.getInstance().getFontByName("font/font24.fnt"), "TAP TO PLAY", 11,
				activity.getVertexBufferObjectManager());
		// Centred horizontally: with width 800 and a 200-wide text, x is 300.
		text.setPosition(width * 0.5f - text.getWidth() * 0.5f, y + height - 80);
		// Each blink goes from alpha 1 down to 0.2 in 0.6 s and back in 0.6 s. The pair loops
		// forever, so one full cycle takes 1.2 s.
		text.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.6f, 1f,
				0.2f), new AlphaModifier(0.6f, 0.2f, 1f))));
		prompt.attachChild(text);
		prompt.setShown(false);
		attachChild(prompt);

		// The overlay is attached last, so while opaque it draws over the background and the
		// prompt.
		Rectangle black = new Rectangle(0, y, width, height, activity.getVertexBufferObjectManager());
		black.setColor(0, 0, 0);
		overlay = black;
		attachChild(overlay);
		if (fadeIn) {
			// The listener fires 0.5 s after the scene starts updating.
			overlay.registerEntityModifier(new AlphaModifier(FADE_DURATION, 1f, 0f, new TapToPlayFadeListener(this)));
		} else {
			// With no fade, the overlay is hidden and frozen straight away and the scene is
			// finished at once. This is the same end state the fade listener reaches.
			overlay.setVisible(false);
			overlay.setIgnoreUpdate(true);
			onFinished();
		}

		// One handler serves both as the scene touch listener and as the gesture listener, so the
		// detector's callbacks come back into this scene.
		gestureHandler = new GestureHandler(this);
		setOnSceneTouchListener(gestureHandler);
		// prepare returns before the detector exists. Because the listener is already installed,
		// early touches reach the null check in onSceneTouchEvent.
		activity.runOnUiThread(new GestureDetectorInitTask(gestureHandler));
	}

	/** The overlay has gone: taps now count. */
	public void onFinished() {
		finished = true;
	}

	/** Back key on this screen: nothing to go back to, so the game may close. */
	public boolean onBack() {
		return true;
	}

	/** A tap on the screen once it is ready. */
	public abstract void onPlayClicked();

	/**
	 * Hands the scene's touches to its GestureDetector, and turns a single tap into
	 * onPlayClicked.
	 */
	static class GestureHandler implements GestureDetector.OnGestureListener, IOnSceneTouchListener {
		final TapToPlayScene owner;
		/** Set on the UI thread by GestureDetectorInitTask; touches before that are dropped. */
		GestureDetector detector;

		GestureHandler(TapToPlayScene owner) {
			this.owner = owner;
		}

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			// A touch is passed on only when the detector exists and the AndEngine event carries
			// an Android MotionEvent.
			if (detector != null && pSceneTouchEvent.getMotionEvent() != null) {
				detector.onTouchEvent(pSceneTouchEvent.getMotionEvent());
			}
			// The touch is always reported as handled, even when it was dropped.
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// finished means the overlay has gone, and the prompt must also be visible. A tap that
			// fails either gate is consumed and lost.
			if (owner.finished && owner.prompt.isVisible()) {
				owner.onPlayClicked();
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}
	}
}
