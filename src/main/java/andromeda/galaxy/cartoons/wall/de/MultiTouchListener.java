/*
 * Called for each two-finger move; returning true makes that move the detector's new baseline.
 */
package andromeda.galaxy.cartoons.wall.de;

public interface MultiTouchListener {
	abstract boolean onScale(MultiTouchDetector multiTouchDetector);
}
