// Stand-in for the AndEngine engine API (no GL): what the activity asks of its engine (here only the camera).
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

/**
 * Holds only the camera: no orientation, resolution policy or fullscreen setting.
 */
public class EngineOptions {

	private final Camera mCamera;

	public EngineOptions(Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
