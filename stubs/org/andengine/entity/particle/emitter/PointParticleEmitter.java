// Stand-in for the AndEngine particle API (no GL): an emitter that spawns every particle at one point.
package org.andengine.entity.particle.emitter;

/** The point new particles appear at, in the particle system's coordinates. */
public class PointParticleEmitter {

	private float mCenterX;
	private float mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
