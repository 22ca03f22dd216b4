/*
 * Drives zombie waves as a per-frame state machine. configureWave derives thresholds, duration,
 * size and three-phase timing from the static wave. start then enters STATE_START, whose next
 * update calls onWaveStart and moves to STATE_PREPARE. Nothing here leaves STATE_PREPARE, so a
 * caller must setState(STATE_SPAWNING); spawning then runs by phase until the duration passes.
 * STATE_CLEARING waits for ZombieManager and the text pool to empty, and STATE_FINISHED calls
 * restartWave. wave, waveSize, spawnedCount and typeWeights are static and shared by all
 * instances.
 */
package com.zensarel.game.zombieage.spawn;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.zombieage.ZombieAgeActivity;
import com.zensarel.game.zombieage.actor.Zombie;
import com.zensarel.game.zombieage.animation.PhysicsAnimatedSprite;
import com.zensarel.game.zombieage.pool.ZombieManager;
import com.zensarel.game.zombieage.pool.EffectManager;
import com.zensarel.game.zombieage.pool.TextEntityPoolManager;
import com.zensarel.game.zombieage.audio.SoundPlayer;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class ZombieSpawner implements IUpdateHandler
{
	public static final int STATE_IDLE = 0;
	public static final int STATE_START = 1;
	public static final int STATE_PREPARE = 2;
	public static final int STATE_SPAWNING = 3;
	public static final int STATE_CLEARING = 4;
	public static final int STATE_FINISHED = 5;

	/**
	 * Overwritten by each constructor and by setWave; restartWave reconfigures for the same value
	 * rather than advancing it.
	 */
	private static int wave;

	/**
	 * Counts spawns within the current phase: zeroed at each phase change and by configureWave.
	 */
	public static int spawnedCount;

	private static int waveSize;
	private float duration;
	private float spawnInterval;
	private float elapsed;
	private float spawnTimer;
	private SpawnListener listener;

	/**
	 * Cumulative thresholds out of 100 for types 0 to 6; pickEnemyType returns the first type
	 * whose threshold is above a 0..99 roll.
	 */
	private static int[] typeWeights = { 100, 100, 100, 100, 100, 100, 100 };

	private int state;

	private int phase;
	private float[] phaseEnds;
	private float[] phaseIntervals;

	/**
	 * Baseline y of the five lanes; each spawn adds a random -10 to 10.
	 */
	public static int[] laneY = new int[] { 170, 205, 240, 275, 310 };

	public ZombieSpawner(int startWave)
	{
		wave = startWave;
		phaseIntervals = new float[3];
		phaseEnds = new float[2];
		configureWave();
	}

	public static int getWave()
	{
		return wave;
	}

	public static int getWaveSize()
	{
		return waveSize;
	}

	public static int[] getTypeWeights()
	{
		return typeWeights;
	}

	private void configureWave()
	{
		for (int i = 0; i < typeWeights.length; i++)
			typeWeights[i] = 100;
		// Lowering a threshold opens the next type: type 4 appears from wave 20, type 5 from wave
		// 25 and type 6 from wave 35, when the previous threshold first drops below 100.
		if (wave < 5)
			typeWeights[0] = 100;
		else if (wave < 10)
		{
			typeWeights[0] = 80;
		}
		else if (wave < 15)
		{
			typeWeights[0] = 70;
			typeWeights[1] = 90;
		}
		else if (wave < 20)
		{
			typeWeights[0] = 60;
			typeWeights[1] = 75;
			typeWeights[2] = 90;
		}
		else if (wave < 25)
		{
			typeWeights[0] = 50;
			typeWeights[1] = 65;
			typeWeights[2] = 80;
			typeWeights[3] = 95;
		}
		else if (wave < 30)
		{
			typeWeights[0] = 40;
			typeWeights[1] = 55;
			typeWeights[2] = 70;
			typeWeights[3] = 85;
			typeWeights[4] = 95;
		}
		else if (wave < 35)
		{
			typeWeights[0] = 35;
			typeWeights[1] = 50;
			typeWeights[2] = 65;
			typeWeights[3] = 80;
			typeWeights[4] = 95;
		}
		else if (wave < 40)
		{
			typeWeights[0] = 30;
			typeWeights[1] = 45;
			typeWeights[2] = 60;
			typeWeights[3] = 75;
			typeWeights[4] = 90;
			typeWeights[5] = 98;
		}
		else if (wave < 45)
		{
			typeWeights[0] = 27;
			typeWeights[1] = 42;
			typeWeights[2] = 57;
			typeWeights[3] = 72;
			typeWeights[4] = 87;
			typeWeights[5] = 97;
		}
		else if (wave < 50)
		{
			typeWeights[0] = 26;
			typeWeights[1] = 41;
			typeWeights[2] = 56;
			typeWeights[3] = 71;
			typeWeights[4] = 86;
			typeWeights[5] = 96;
		}
		else
		{
			typeWeights[0] = 25;
			typeWeights[1] = 40;
			typeWeights[2] = 55;
			typeWeights[3] = 70;
			typeWeights[4] = 85;
			typeWeights[5] = 95;
		}
		// 60 s up to wave 20, then 0.25 s more per wave; wave 41 lasts 65 s.
		if (wave < 21)
			duration = 60.0f;
		else
			duration = 60.0f + (wave - 21) * 0.25f;
		// 27 at wave 1, 32 at wave 2, wave+35 up to 20, round(0.75*wave)+45 up to 40, then
		// round(0.5*wave)+60; wave 30 gives 23+45 = 68.
		int baseWaveSize = wave > 40 ? Math.round(wave * 0.5f) + 60 : (wave > 20 ? Math.round(wave * 0.75f) + 45 : (wave == 1 ? 27 : (wave == 2 ? 32 : (wave + 35))));
		int variance = baseWaveSize / 10;
		// The int random is inclusive, so wave 10 (base 45, variance 4) gets 41 to 49 zombies.
		waveSize = baseWaveSize + MathUtils.random(-variance, variance);
		// Phases end 2 s before each third: a 60 s wave switches at 18 s and 38 s, and phase 2
		// runs to the end.
		float third = duration / 3.0f;
		phaseEnds[0] = third - 2.0f;
		phaseEnds[1] = 2.0f * third - 2.0f;
		// Per-phase base intervals shrink as the share grows from 25% to 30% to 45%; 45 zombies
		// over 60 s give about 2.37, 1.98 and 1.32 s.
		phaseIntervals[0] = (4.0f * third) / (waveSize * 0.25f * 3.0f);
		phaseIntervals[1] = (4.0f * third) / (waveSize * 0.30f * 3.0f);
		phaseIntervals[2] = (4.0f * third) / (waveSize * 0.45f * 3.0f);
		spawnInterval = MathUtils.random(-phaseIntervals[0] * 0.1f, phaseIntervals[0] * 0.1f) + phaseIntervals[0];
		spawnedCount = 0;
		spawnTimer = 0.0f;
		phase = 0;
	}

	private void spawnEnemy()
	{
		spawnedCount++;
		int type = pickEnemyType();
		// With 45 zombies the roll is 0 to 4, so each of sounds 10 and 11 plays on one spawn in
		// five.
		int soundRoll = MathUtils.random(0, waveSize / 10);
		if (soundRoll == 0)
			SoundPlayer.getInstance().playSound(10);
		else if (soundRoll == 1)
			SoundPlayer.getInstance().playSound(11);
		if (type == 4)
		{
			// Type 4 first shows a marker effect; the zombie is launched after a short delay
			PhysicsAnimatedSprite marker = EffectManager.getInstance().obtain(11);
			// Type 4 appears inside the play area, from x 250 to 100 short of the right edge,
			// instead of walking in from off-screen.
			float x = MathUtils.random(250.0f, ZombieAgeActivity.screenWidth - 100.0f);
			int laneIdx = MathUtils.random(0, laneY.length - 1);
			float y = laneY[laneIdx] + MathUtils.random(-10, 10);
			marker.setPosition(x + 10.0f, y + 20.0f);
			// Z-index follows the marker's bottom edge, and sortChildren applies the new draw
			// order at once.
			marker.setZIndex(Math.round(marker.getY() + marker.getHeight()));
			marker.animate(100L, 0);
			marker.setAlpha(1.0f);
			marker.getParent().sortChildren();
			// The zombie itself is launched 0.2 s later by SpawnDelayListener, so this call
			// creates no zombie immediately.
			marker.registerEntityModifier(new DelayModifier(0.2f, new SpawnDelayListener(this, type, x, y)));
			DelayModifier delay = new DelayModifier(2.0f);
			AlphaModifier fade = new AlphaModifier(1.0f, 1.0f, 0.0f);
			marker.registerEntityModifier(new SequenceEntityModifier(new RemoveEntityListener(this), delay, fade));
		}
		else
		{
			Zombie zombie = ZombieManager.getInstance().obtain(type);
			// Start past the right edge by half the frame width plus up to the distance walked in
			// 40% of the interval; 2 s at speed 50 allows 40 extra px.
			float spawnX = ZombieAgeActivity.screenWidth + MathUtils.random(0.0f, spawnInterval * 0.4f * zombie.getData().computeWalkSpeed()) + zombie.getFrameWidth() * 0.5f;
			int laneIdx = MathUtils.random(0, laneY.length - 1);
			float y = laneY[laneIdx] + MathUtils.random(-10, 10);
			zombie.setPosition(spawnX, y);
			zombie.setZIndex(Math.round(zombie.getFrameHeight() * 0.5f + y));
			// A negative speed moves the zombie leftward. The walking speed is the stats' stage-scaled
			// value (as WeaponStats.getBonus); their getSpeed is the time between strikes.
			zombie.setSpeed((float) -zombie.getData().computeWalkSpeed());
		}
	}

	private int pickEnemyType()
	{
		int type = 0;
		// With thresholds 70, 90, 100, rolls 0-69 give type 0, 70-89 type 1 and 90-99 type 2;
		// typeWeights[6] is always 100, so type stays 0 only for rolls below typeWeights[0].
		int weight = MathUtils.random(0, 99);
		if (weight >= typeWeights[0])
		{
			if (weight < typeWeights[1])
				type = 1;
			else if (weight < typeWeights[2])
				type = 2;
			else if (weight < typeWeights[3])
				type = 3;
			else if (weight < typeWeights[4])
				type = 4;
			else if (weight < typeWeights[5])
				type = 5;
			else if (weight < typeWeights[6])
				type = 6;
		}
		return type;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setListener(SpawnListener listener)
	{
		this.listener = listener;
	}

	public float getDuration()
	{
		return duration;
	}

	@Override
	public void onUpdate(float delta)
	{
		switch (state)
		{
		case STATE_START:
			// Called without a null check, so setListener must come before the first update after
			// start.
			listener.onWaveStart();
			state = STATE_PREPARE;
			break;

		case STATE_CLEARING:
			// The wave only finishes once ZombieManager and the text pool both report no active
			// entities.
			if (ZombieManager.getInstance().getActiveZombies().size == 0 && TextEntityPoolManager.getInstance().getActiveEntities().size == 0)
				state = STATE_FINISHED;
			break;

		case STATE_FINISHED:
			// restartWave sets STATE_IDLE, so isFinished is true only until this next update.
			restartWave();
			break;

		case STATE_SPAWNING:
			elapsed += delta;
			// Checked before the phases, so phase 2's own elapsed < duration test always holds.
			if (elapsed > duration)
			{
				state = STATE_CLEARING;
				break;
			}
			if (listener != null)
				listener.onProgress(elapsed, duration);
			spawnTimer += delta;
			switch (phase)
			{
			case 0:
				if (elapsed < phaseEnds[0])
				{
					if (spawnedCount == 0)
					{
						spawnTimer = 0.0f;
						// The interval falls linearly with spawns in the phase: with 45 zombies
						// phase 0 is 2.37*(1-10/22.5) ≈ 1.32 s after 10 spawns and 0 at 22.5. The
						// random term's range is zero-width.
						float interval = phaseIntervals[0] - phaseIntervals[0] * spawnedCount / (waveSize * 2 * 0.25f);
						spawnInterval = interval + MathUtils.random(-interval * 0.0f, interval * 0.0f);
						spawnEnemy();
					}
					else if (spawnTimer > spawnInterval)
					{
						spawnTimer = 0.0f;
						float interval = phaseIntervals[0] - phaseIntervals[0] * spawnedCount / (waveSize * 2 * 0.25f);
						spawnInterval = interval + MathUtils.random(-interval * 0.0f, interval * 0.0f);
						spawnEnemy();
					}
					break;
				}
				// The switch spawns nothing; zeroing spawnedCount makes the next update spawn at
				// once.
				phase = 1;
				spawnedCount = 0;
				break;

			case 1:
				if (elapsed < phaseEnds[1])
				{
					if (spawnedCount == 0)
					{
						spawnTimer = 0.0f;
						float interval = phaseIntervals[1] - phaseIntervals[1] * spawnedCount / (waveSize * 2 * 0.30f);
						spawnInterval = interval + MathUtils.random(-interval * 0.0f, interval * 0.0f);
						spawnEnemy();
					}
					else if (spawnTimer > spawnInterval)
					{
						spawnTimer = 0.0f;
						float interval = phaseIntervals[1] - phaseIntervals[1] * spawnedCount / (waveSize * 2 * 0.30f);
						spawnInterval = interval + MathUtils.random(-interval * 0.0f, interval * 0.0f);
						spawnEnemy();
					}
					break;
				}
				phase = 2;
				spawnedCount = 0;
				break;

			case 2:
				if (elapsed < duration)
				{
					if (spawnedCount == 0)
					{
						spawnTimer = 0.0f;
						float interval = phaseIntervals[2] - phaseIntervals[2] * spawnedCount / (waveSize * 2 * 0.45f);
						spawnInterval = interval + MathUtils.random(-interval * 0.0f, interval * 0.0f);
						spawnEnemy();
					}
					else if (spawnTimer > spawnInterval)
					{
						spawnTimer = 0.0f;
						float interval = phaseIntervals[2] - phaseIntervals[2] * spawnedCount / (waveSize * 2 * 0.45f);
						spawnInterval = interval + MathUtils.random(-interval * 0.0f, interval * 0.0f);
						spawnEnemy();
					}
				}
				break;
			}
			break;
		}
	}

	public int restartWave()
	{
		state = STATE_IDLE;
		configureWave();
		// onWaveEnd runs after configureWave, so the listener already sees the new waveSize;
		// elapsed is left for start to clear.
		if (listener != null)
			listener.onWaveEnd();
		return wave;
	}

	public void start()
	{
		elapsed = 0.0f;
		configureWave();
		state = STATE_START;
	}

	public interface SpawnListener
	{
		void onWaveStart();

		void onWaveEnd();

		void onWaveCleared();

		void onProgress(float elapsed, float duration);
	}

	public void setWave(int newWave)
	{
		wave = newWave;
	}

	public float getElapsed()
	{
		return elapsed;
	}

	public boolean isFinished()
	{
		return state == STATE_FINISHED;
	}

	@Override
	public void reset()
	{
		state = STATE_IDLE;
	}
}
