/*
 * Accepts every scale step, so each move becomes the detector's new baseline.
 */
package andromeda.galaxy.cartoons.wall.de;

public class DefaultMultiTouchListener implements MultiTouchListener {

	@Override
	public boolean onScale(MultiTouchDetector multiTouchDetector) {
		return true;
	}
}
