// Stand-in for the AndEngine engine API (no GL): the root entity of a screen, with an optional child scene on top, touch areas and a scene-touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	/** The area that took the ACTION_DOWN of the running gesture, while down-binding is on. */
	private ITouchArea mBoundTouchArea;

	public Scene() {
	}

	// ===== child scene =====

	/** Shows pChildScene on top of this scene, not modal in drawing, updates or touches. */
	public void setChildScene(Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	/**
	 * Shows pChildScene on top of this scene, in place of the one shown before. Modal update: this
	 * scene's own entities stop updating while the child is shown (the child still updates).
	 * Modal touch: touches the child does not take stop there. Modal draw changes nothing (nothing is drawn).
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		if (mChildScene != null && mChildScene != pChildScene) {
			mChildScene.mParentScene = null;
		}
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.mParentScene = null;
			mChildScene = null;
		}
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	/** Closes this scene: drops its own child scene and, when shown as a child, leaves its parent scene. */
	public void back() {
		clearChildScene();
		if (mParentScene != null) {
			mParentScene.clearChildScene();
		}
	}

	// ===== background (nothing is drawn here) =====

	public void setBackground(Background pBackground) {
	}

	public void setBackgroundEnabled(boolean pEnabled) {
	}

	// ===== update =====

	/**
	 * One frame of this scene and of its child scene. With a modal-update child only the child
	 * updates.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// ===== touch =====

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		if (mBoundTouchArea == pTouchArea) {
			mBoundTouchArea = null;
		}
		return mTouchAreas.remove(pTouchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** The frontmost area (the last registered) gets a touch first; that is always the order here. */
	public void setOnAreaTouchTraversalFrontToBack() {
	}

	/** After an area took ACTION_DOWN, the ACTION_UP (or cancel) of that gesture goes to it alone. */
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			mBoundTouchArea = null;
		}
	}

	/** With down-binding: the ACTION_MOVEs of that gesture also go to that area alone. */
	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	/**
	 * A touch in scene coordinates: the child scene first (when it takes it, or is modal for
	 * touches, it stops there), then the area bound to the gesture, else the registered areas,
	 * last registered first, that contain the point (each gets it in its local coordinates until
	 * one takes it), last the scene-touch listener.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Scene childScene = mChildScene;
		if (childScene != null) {
			boolean handled = childScene.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || mChildSceneModalTouch) {
				return handled;
			}
		}

		int action = pSceneTouchEvent.getAction();
		ITouchArea bound = mBoundTouchArea;
		if (bound != null && action != TouchEvent.ACTION_DOWN) {
			if (action != TouchEvent.ACTION_MOVE) {
				mBoundTouchArea = null;
				deliver(bound, pSceneTouchEvent);
				return true;
			}
			if (mTouchAreaBindingOnActionMoveEnabled) {
				deliver(bound, pSceneTouchEvent);
				return true;
			}
		}
		if (action == TouchEvent.ACTION_DOWN) {
			mBoundTouchArea = null;
		}

		if (!mTouchAreas.isEmpty()) {
			float x = pSceneTouchEvent.getX();
			float y = pSceneTouchEvent.getY();
			ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[mTouchAreas.size()]);
			for (int i = areas.length - 1; i >= 0; i--) {
				ITouchArea area = areas[i];
				if (!mTouchAreas.contains(area) || !area.contains(x, y)) {
					continue;
				}
				if (deliver(area, pSceneTouchEvent)) {
					if (action == TouchEvent.ACTION_DOWN && mTouchAreaBindingOnActionDownEnabled) {
						mBoundTouchArea = area;
					}
					return true;
				}
			}
		}

		IOnSceneTouchListener listener = mOnSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean deliver(ITouchArea pArea, TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		if (pArea instanceof IEntity) {
			float[] local = ((IEntity) pArea).convertSceneToLocalCoordinates(x, y);
			return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
		}
		return pArea.onAreaTouched(pSceneTouchEvent, x, y);
	}
}
