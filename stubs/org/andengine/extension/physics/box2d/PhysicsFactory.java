// Stand-in for the AndEngine Box2D extension: makes libGDX Box2D fixture definitions and box bodies from shapes.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.shape.IShape;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/** Box bodies take the shape's size and position, in pixels divided by the pixel-to-metre ratio. */
public final class PhysicsFactory {

	private PhysicsFactory() {
	}

	/** (density, elasticity = restitution, friction, sensor, category bits, mask bits, group index). */
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction,
			final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/**
	 * A body of pBodyType in pPhysicsWorld with one box fixture the size of pShape, its centre on
	 * the shape's centre and its angle the shape's rotation.
	 */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IShape pShape,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		// This stub uses the unscaled size and the local position, unlike AndEngine, which uses
		// the shape's scaled size and its centre in scene coordinates.
		final float halfWidth = pShape.getWidth() * 0.5f;
		final float halfHeight = pShape.getHeight() * 0.5f;

		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pShape.getX() + halfWidth) / ratio, (pShape.getY() + halfHeight) / ratio);
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);

		final PolygonShape box = new PolygonShape();
		box.setAsBox(halfWidth / ratio, halfHeight / ratio);
		final com.badlogic.gdx.physics.box2d.Shape previousShape = pFixtureDef.shape;
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = previousShape;
		box.dispose();
		return body;
	}
}
