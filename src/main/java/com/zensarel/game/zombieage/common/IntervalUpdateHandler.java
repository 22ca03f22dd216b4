package com.zensarel.game.zombieage.common;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Repeatedly calls a result listener by the specified interval.
 * 
 */
public class IntervalUpdateHandler implements IUpdateHandler {
	/**
	 * The listener notified on each fire.
	 */
	protected final ResultListener listener;
	/**
	 * The interval between two calls in seconds.
	 */
	private float interval;
	/**
	 * The total elapsed time since the last call in seconds.
	 */
	private float elapsed;
	/**
	 * Whether the handler has already fired when not repeating.
	 */
	private boolean fired;
	/**
	 * Whether to fire multiple times.
	 */
	private boolean repeating;
	/**
	 * Specifies what is the maximum allowed number of fires.
	 */
	private int maxFireCount;
	/**
	 * Counts fires.
	 */
	private int fireCount;

	/**
	 * Creates an update handler that fires at the specified interval with the
	 * limit set.
	 * 
	 * @param interval
	 *            Interval time in seconds
	 * @param maxFireCount
	 *            Maximum fire count
	 * @param listener
	 *            The listener to call
	 */
	public IntervalUpdateHandler(float interval, int maxFireCount,
			ResultListener listener) {
		this.interval = interval;
		this.repeating = true;
		// Stored as one less than requested: the repeating branch fires that many times, then the
		// one-shot branch adds the last fire. A limit of 3 gives two repeating fires plus one
		// final fire.
		this.maxFireCount = (maxFireCount - 1);
		this.listener = listener;
	}

	/**
	 * Creates an update handler that fires only once and notify the listener.
	 * 
	 * @param interval
	 *            The interval in seconds
	 * @param listener
	 *            The listener to notify
	 */
	public IntervalUpdateHandler(float interval, ResultListener listener) {
		this(interval, false, listener);
	}

	/**
	 * Creates an update handler that fires at a specified interval and notify
	 * the listener.
	 * 
	 * @param interval
	 *            The interval in seconds
	 * @param repeating
	 *            Whether fire multiple times or not
	 * @param listener
	 *            The listener to notify
	 */
	public IntervalUpdateHandler(float interval, boolean repeating,
			ResultListener listener) {
		this.interval = interval;
		this.repeating = repeating;
		// No limit on the fires.
		this.maxFireCount = Integer.MAX_VALUE;
		this.listener = listener;
	}

	/**
	 * Sets the timer interval. Applied at the next onUpdate call.
	 */
	public void setInterval(float interval) {
		this.interval = interval;
	}

	/**
	 * Sets the repeating flag. Applied at the next onUpdate call.
	 */
	public void setRepeating(boolean repeating) {
		this.repeating = repeating;
	}

	/**
	 * Returns the repeating flag
	 * 
	 * @return true is repeating, otherwise false.
	 */
	public boolean isRepeating() {
		return this.repeating;
	}

	/**
	 * Returns the time interval.
	 * 
	 * @return interval.
	 */
	public float getInterval() {
		return this.interval;
	}

	/**
	 * Marks as fired.
	 */
	public void setFired(boolean fired) {
		this.fired = fired;
	}

	/**
	 * Returns the elapsed time.
	 */
	public float getElapsed() {
		return this.elapsed;
	}

	/**
	 * Returns the total number of fires.
	 */
	public int getFireCount() {
		return this.fireCount;
	}

	/**
	 * Returns true after firing.
	 */
	public boolean isFired() {
		return this.fired;
	}

	/**
	 * Calls the result listener when the time exceeds the interval.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Each fire subtracts one interval and keeps the remainder, so timing does not drift. With
		// interval 0.5, elapsed 0.4 and a 0.7 frame, elapsed becomes 1.1, giving two fires with
		// 0.1 carried over.
		if (this.repeating && this.fireCount < this.maxFireCount) {
			this.elapsed += pSecondsElapsed;
			// The fire limit is checked only when a frame starts, so one long frame can fire
			// several times.
			while (this.elapsed >= this.interval) {
				this.elapsed -= this.interval;
				this.listener.onResult(this);
				this.fireCount += 1;
			}
		} else if (!this.fired) {
			this.elapsed += pSecondsElapsed;

			if (this.elapsed >= this.interval) {
				this.fired = true;
				this.listener.onResult(this);
			}
		}
	}

	/**
	 * Resets the update handler.
	 */
	@Override
	public void reset() {
		// fireCount is kept, so after the repeating fires are used up, a reset re-arms only the
		// single fire.
		this.fired = false;
		this.elapsed = 0F;
	}
}
