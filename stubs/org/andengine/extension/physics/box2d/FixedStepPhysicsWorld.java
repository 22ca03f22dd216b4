// Stand-in for the AndEngine Box2D extension: a physics world that steps libGDX Box2D at a fixed rate on engine time.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Steps the world in fixed steps of 1 / pStepsPerSecond seconds, as many as the engine time
 * handed to {@link #onUpdate(float)} covers (the remainder carries over), at most
 * {@link #MAXIMUM_STEPS_PER_UPDATE} per update; connected shapes follow after the steps.
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {

	private static final int MAXIMUM_STEPS_PER_UPDATE = 10;

	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep,
			final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (mSecondsElapsedAccumulator >= mTimeStep && steps < MAXIMUM_STEPS_PER_UPDATE) {
			mWorld.step(mTimeStep, mVelocityIterations, mPositionIterations);
			mSecondsElapsedAccumulator -= mTimeStep;
			steps++;
		}
		if (steps == MAXIMUM_STEPS_PER_UPDATE && mSecondsElapsedAccumulator >= mTimeStep) {
			// Too far behind: drop the time that is left rather than catch up later.
			mSecondsElapsedAccumulator = 0;
		}
		updatePhysicsConnectors();
	}

	@Override
	public void reset() {
		mSecondsElapsedAccumulator = 0;
	}
}
