// Stand-in for the AndEngine Box2D extension: an update handler that steps libGDX's real Box2D World and moves connected shapes.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Wraps a Box2D {@link World}. gdx-box2d 1.14.2 needs two native libraries: libGDX's own ("gdx",
 * from gdx-platform natives-desktop, used by Body through BufferUtils), loaded by
 * {@link GdxNativesLoader#load()}, and Box2D's ("gdx-box2d", from gdx-box2d-platform
 * natives-desktop), loaded by {@link Box2D#init()}.
 * Registered as an update handler, its subclass steps the world and then moves and rotates the
 * shapes of its registered {@link PhysicsConnector}s from their bodies.
 * Box2D works in metres; shapes in pixels, {@link #PIXEL_TO_METER_RATIO_DEFAULT} pixels a metre.
 */
public abstract class PhysicsWorld implements IUpdateHandler {

	static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	final World mWorld;
	final int mVelocityIterations;
	final int mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	/**
	 * Abstract here, with no stepping of its own, unlike AndEngine's PhysicsWorld, which is
	 * concrete and steps the world by the elapsed time on each update.
	 */
	PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
			final int pPositionIterations) {
		GdxNativesLoader.load();
		Box2D.init();
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	Body createBody(final BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	/** From now on the connector's shape follows its body after every step. */
	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	void updatePhysicsConnectors() {
		for (int i = 0; i < mPhysicsConnectors.size(); i++) {
			mPhysicsConnectors.get(i).update();
		}
	}
}
