// Stand-in for the AndEngine particle API (no GL): a particle system whose particles are Sprites of one texture region.
package org.andengine.entity.particle;

import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Particles are Sprites showing pTextureRegion, each centred on the emitter's point when it
 * spawns. Rates are particles per second.
 */
public class SpriteParticleSystem extends ParticleSystem<Sprite> {

	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public SpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum);
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	@Override
	protected Sprite onCreateParticleEntity(final float pX, final float pY) {
		final float halfWidth = mTextureRegion == null ? 0 : mTextureRegion.getWidth() * 0.5f;
		final float halfHeight = mTextureRegion == null ? 0 : mTextureRegion.getHeight() * 0.5f;
		return new Sprite(pX - halfWidth, pY - halfHeight, mTextureRegion, mVertexBufferObjectManager);
	}
}
