// Stand-in for the AndEngine engine API (no GL): a modifier that changes an item over time.
package org.andengine.util.modifier;

/**
 * Lacks AndEngine's listeners, duration and deepCopy.
 */
public interface IModifier<T> {
	/** Runs the modifier on the item for up to pSecondsElapsed seconds; returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Restarts the modifier from its beginning. */
	void reset();
}
