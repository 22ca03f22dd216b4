// Stand-in for the AndEngine engine API (no GL): runs the frames on the main looper, keeps the managers and hands touches to the scene.
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs frames by posting to the Android main looper about every 16 ms, so update handlers and the
 * scene run on the UI thread; AndEngine instead updates on its own update thread and draws to a GL
 * surface, which does not exist here. vibrate returns false when there is no context or vibrator,
 * where AndEngine's vibrate throws an IllegalStateException when vibration was not enabled.
 */
public class Engine implements View.OnTouchListener {

	/** About 60 frames a second. */
	private static final long FRAME_MILLIS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			onFrame();
		}
	};
	private boolean mRunning;
	private long mLastFrameMillis;

	private Context mContext;
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	/** The activity the engine runs in (BaseGameActivity sets it); vibrate needs it. */
	public void setContext(Context pContext) {
		mContext = pContext;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	/** Runs on every frame before the scene. */
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** Vibrates for pMilliseconds through Android's Vibrator; false when there is none. */
	public boolean vibrate(long pMilliseconds) {
		if (mContext == null) {
			return false;
		}
		Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator == null) {
			return false;
		}
		vibrator.vibrate(pMilliseconds);
		return true;
	}

	// ===== frames =====

	/** Starts posting frames on the main looper, one at a time. */
	public void start() {
		if (mRunning) {
			return;
		}
		mRunning = true;
		mLastFrameMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	/** One frame: the engine's update handlers, then the scene, with the seconds since the last frame. */
	private void onFrame() {
		if (!mRunning) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastFrameMillis) / 1000f;
		mLastFrameMillis = now;
		try {
			if (!mUpdateHandlers.isEmpty()) {
				IUpdateHandler[] handlers = mUpdateHandlers.toArray(new IUpdateHandler[mUpdateHandlers.size()]);
				for (IUpdateHandler handler : handlers) {
					handler.onUpdate(secondsElapsed);
				}
			}
			Scene scene = mScene;
			if (scene != null) {
				scene.onUpdate(secondsElapsed);
			}
		} finally {
			if (mRunning) {
				mHandler.postDelayed(mFrame, FRAME_MILLIS);
			}
		}
	}

	// ===== touch =====

	/**
	 * A touch on the render surface, turned into scene (camera) coordinates: scaled from the view's
	 * size to the camera's (unscaled when the view has no size) and handed to the scene.
	 */
	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		Scene scene = mScene;
		if (scene == null) {
			return false;
		}
		int action;
		switch (pMotionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			action = TouchEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_UP:
			action = TouchEvent.ACTION_UP;
			break;
		case MotionEvent.ACTION_MOVE:
			action = TouchEvent.ACTION_MOVE;
			break;
		default:
			// Further fingers and cancels are not followed.
			return true;
		}
		float x = pMotionEvent.getX();
		float y = pMotionEvent.getY();
		if (pView != null && pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = x * mCamera.getWidth() / pView.getWidth();
			y = y * mCamera.getHeight() / pView.getHeight();
		}
		x += mCamera.getXMin();
		y += mCamera.getYMin();
		scene.onSceneTouchEvent(new TouchEvent(action, x, y, pMotionEvent));
		return true;
	}
}
