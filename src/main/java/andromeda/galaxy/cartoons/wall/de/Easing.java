package andromeda.galaxy.cartoons.wall.de;

/**
 * Easing functions for animations.
 */
public final class Easing {

	/**
	 * Easing equation function for a cubic (t^3) easing out: decelerating
	 * from zero velocity.
	 *
	 * @param time
	 *            Current time.
	 * @param valueRange
	 *            Difference to interpolate.
	 * @param duration
	 *            Duration of the animation.
	 * @return The correct value.
	 */
	public static float easeOut(float time, float valueRange, float duration) {
		// The start value is fixed at 0. The result runs from 0 at time 0 to valueRange at time ==
		// duration; e.g. 250 of 500 gives t = -0.5 and 0.875 * valueRange.
		return valueRange * ((time = time / duration - 1) * time * time + 1);
	}
}
