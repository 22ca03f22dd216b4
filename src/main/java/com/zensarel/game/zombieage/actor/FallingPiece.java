/*
 * Pooled debris sprite. launch stores a start point, velocities and spin, and queues the
 * delay-and-fade sequence. Each frame, onManagedUpdate then places it on a gravity curve by time
 * since launch until setVisible(false) stops it. PieceRecycleListener returns it to PieceManager
 * when the fade ends. A reused piece must get setVisible(true) before launch, so old modifiers and
 * alpha are cleared.
 */
package com.zensarel.game.zombieage.actor;

import com.badlogic.gdx.math.MathUtils;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.zombieage.animation.CollisionSprite;

/**
 * Piece sprite thrown along a parabola from its launch point, then faded out and handed back to
 * PieceManager about 1.3 s after launch.
 */
public class FallingPiece extends CollisionSprite {

	public static final int STATE_0 = 0;
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;
	public static final int STATE_5 = 5;
	public static final int STATE_6 = 6;
	public static final int STATE_7 = 7;
	public static final int STATE_8 = 8;
	public static final int STATE_9 = 9;
	public static final int STATE_10 = 10;

	public FallingPiece(ITextureRegion pTextureRegion,
			ISpriteVertexBufferObject pSpriteVertexBufferObject) {
		super(pTextureRegion, pSpriteVertexBufferObject);
	}

	public FallingPiece(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTextureRegion, pVertexBufferObjectManager);
	}

	private int kind;

	public int getKind() {
		return kind;
	}

	/**
	 * True from launch until the piece is hidden; only while it is set does onManagedUpdate move
	 * the piece.
	 */
	private boolean active;
	private float startX;
	private float startY;
	private float speedX;
	private float speedY;
	private float spin;
	/**
	 * Seconds since launch, the t in the arc formulas.
	 */
	private float elapsed;

	/**
	 * Starts the arc from the given point and queues a 1 s delay, then a 0.3 s fade. Call
	 * setVisible(true) before this, because it clears every modifier, including this recycle
	 * sequence.
	 */
	public void launch(float pX, float pY, float speedX, float speedY,
			float spin) {
		active = true;
		elapsed = 0;
		// Offsets by half the scaled size so the given point is the piece's centre: a 20x20 piece
		// launched at (100, 60) starts at (90, 50).
		startX = pX - getWidthScaled() * 0.5f;
		startY = pY - getHeightScaled() * 0.5f;
		this.speedX = speedX;
		this.speedY = speedY;
		this.spin = spin;

		setPosition(startX, startY);
		
		float alphaTime = 0.3f;
		
		DelayModifier dm1 = new DelayModifier(1.0f);
		AlphaModifier am1 = new AlphaModifier(alphaTime, 1.0f, 0.0f);
		
		registerEntityModifier(new SequenceEntityModifier(new PieceRecycleListener(this), dm1, am1));
	}

	public void setKind(int mKind) {
		this.kind = mKind;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// super runs first, so the registered delay and fade advance on every frame as well.
		super.onManagedUpdate(pSecondsElapsed);
		if (active) {
			elapsed += pSecondsElapsed;
			// thrown arc: constant horizontal speed, gravity pulling down over time
			float pX = startX - speedX * elapsed;
			// Gravity term: at t = 0.5 s with speedY = 200, y = startY - 100 + 75.
			float pY = startY - speedY * elapsed + 300 * elapsed * elapsed;
			
			// A non-zero spin turns the piece at a constant rate. Zero aims it along its path. 600
			// is the rate of change of the 300*t*t term.
			if (spin != 0)
				setRotation(elapsed*spin);
			else
				setRotation(MathUtils.atan2(speedY-600*elapsed, speedX)*MathUtils.radiansToDegrees - 90.0f);
			
			// A positive speedX moves the piece toward smaller x. For y, the 300*t*t term turns
			// the motion around at t = speedY/600 and brings it back to startY at t = speedY/300;
			// for speedY = 300 that is 0.5 s and 1 s.
			setPosition(pX, pY);
		}
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Hiding stops the motion. Showing drops any pending fade or recycle and restores full
		// alpha, so a reused piece starts clean.
		if(!visible) {
			this.speedX = 0;
			this.speedY = 0;
			this.setRotation(0);
			active = false;
		} else {
			clearEntityModifiers();
			setAlpha(1.0f);
		}
	}
}
