// Stand-in for the AndEngine Box2D extension: keeps a shape's position and rotation on its Box2D body.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.shape.IShape;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * After each world step, puts the shape's centre on the body's position (metres times the
 * pixel-to-metre ratio) and its rotation on the body's angle in degrees, as switched on.
 */
public class PhysicsConnector {

	private final IShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;
	private final float mPixelToMeterRatio;

	public PhysicsConnector(final IShape pShape, final Body pBody, final boolean pUpdatePosition,
			final boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
		mPixelToMeterRatio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
	}

	void update() {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mShape.setPosition(position.x * mPixelToMeterRatio - mShape.getWidth() * 0.5f,
					position.y * mPixelToMeterRatio - mShape.getHeight() * 0.5f);
		}
		if (mUpdateRotation) {
			mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}
}
