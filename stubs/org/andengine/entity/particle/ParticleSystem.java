// Stand-in for the AndEngine particle API (no GL): an entity that spawns, moves, modifies and expires particle entities.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

/**
 * Spawns particles at its emitter's point, between the minimum and the maximum rate per second,
 * while spawning is enabled and fewer than the maximum count are alive. Each new particle gets
 * the values of the initializers; each frame the live particles age, move, change by the
 * modifiers and expire. The particles' entities are this entity's children.
 */
public abstract class ParticleSystem<T extends IEntity> extends Entity {

	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;

	private final ArrayList<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();
	private final ArrayList<IParticleModifier<T>> mParticleModifiers = new ArrayList<IParticleModifier<T>>();
	private final ArrayList<Particle<T>> mParticles = new ArrayList<Particle<T>>();

	private boolean mParticlesSpawnEnabled = true;
	/** Particles owed by the rate but not yet spawned (the fraction carries over frames). */
	private float mParticlesDueToSpawn;

	ParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
	}

	/** Makes the entity of a new particle with its top-left corner at (pX, pY). */
	protected abstract T onCreateParticleEntity(float pX, float pY);

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	/** Starts or stops spawning; live particles carry on. On by default. */
	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	/** Removes every live particle at once; the spawn switch stays as it is. */
	public void reset() {
		for (int i = mParticles.size() - 1; i >= 0; i--) {
			detachChild(mParticles.get(i).getEntity());
		}
		mParticles.clear();
		mParticlesDueToSpawn = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mParticlesSpawnEnabled) {
			spawnParticles(pSecondsElapsed);
		} else {
			mParticlesDueToSpawn = 0;
		}

		for (int i = mParticles.size() - 1; i >= 0; i--) {
			final Particle<T> particle = mParticles.get(i);
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				mParticles.remove(i);
				detachChild(particle.getEntity());
			} else {
				for (int j = 0; j < mParticleModifiers.size(); j++) {
					mParticleModifiers.get(j).onUpdateParticle(particle);
				}
			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	private void spawnParticles(final float pSecondsElapsed) {
		final float rate = Particle.random(mRateMinimum, mRateMaximum);
		mParticlesDueToSpawn += rate * pSecondsElapsed;
		final int due = (int) mParticlesDueToSpawn;
		mParticlesDueToSpawn -= due;
		final int count = Math.min(due, mParticlesMaximum - mParticles.size());
		for (int i = 0; i < count; i++) {
			spawnParticle();
		}
	}

	private void spawnParticle() {
		final T entity = onCreateParticleEntity(mParticleEmitter.getCenterX(), mParticleEmitter.getCenterY());
		final Particle<T> particle = new Particle<T>(entity);
		for (int i = 0; i < mParticleInitializers.size(); i++) {
			mParticleInitializers.get(i).onInitializeParticle(particle);
		}
		for (int i = 0; i < mParticleModifiers.size(); i++) {
			mParticleModifiers.get(i).onInitializeParticle(particle);
		}
		mParticles.add(particle);
		attachChild(entity);
	}
}
