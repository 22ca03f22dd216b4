// Stand-in for the AndEngine engine API (no GL): an easing curve.
package org.andengine.util.modifier.ease;

/**
 * The method here takes one progress fraction, unlike AndEngine's getPercentage, which takes
 * elapsed seconds and duration.
 */
public interface IEaseFunction {
	/** Maps the elapsed fraction of a modifier's duration (0..1) to the fraction of its change applied. */
	float getPercentage(float pProgress);
}
