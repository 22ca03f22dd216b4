// Stand-in for the AndEngine engine API (no GL): the colour a scene is cleared with (nothing is drawn here).
package org.andengine.entity.scene.background;

public class Background {

	protected float mRed;
	protected float mGreen;
	protected float mBlue;

	public Background(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
