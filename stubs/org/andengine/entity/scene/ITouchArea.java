// Stand-in for the AndEngine engine API (no GL): something a scene hands touches to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {

	/** Whether the scene point lies on this area. */
	boolean contains(float pX, float pY);

	/** A touch on this area, with the point in the area's local coordinates; true when consumed. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
