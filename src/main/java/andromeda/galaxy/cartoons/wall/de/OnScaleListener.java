package andromeda.galaxy.cartoons.wall.de;

public interface OnScaleListener {
	/**
	 * Gets the change of scale since the last call and the focus point of the gesture.
	 */
	boolean onScale(float ratio, float focusX, float focusY);
}
