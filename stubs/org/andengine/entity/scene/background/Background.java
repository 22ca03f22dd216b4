// Stand-in for the AndEngine engine API (no GL): the colour a scene is cleared with (nothing is drawn here, so it is not kept).
package org.andengine.entity.scene.background;

public class Background {

	public Background(float pRed, float pGreen, float pBlue) {
	}
}
