/*
 * Applies pinch steps to the image view. Each ratio multiplies the stored scale, which is clamped
 * between 0.9 and the max zoom, then zooms around the focus point. It also marks the view as
 * scaled so a later long press is ignored.
 */
package andromeda.galaxy.cartoons.wall.de;

final class ZoomScaleListener implements OnScaleListener {

	final ImageViewTouch imageViewTouch;

	ZoomScaleListener(final ImageViewTouch imageViewTouch) {
		this.imageViewTouch = imageViewTouch;
	}

	@Override
	public final boolean onScale(float ratio, float focusX, float focusY) {
		imageViewTouch.scaled = true;
		float scale = imageViewTouch.currentScale * ratio;
		scale = Math.min(imageViewTouch.getMaxZoom(), Math.max(scale, 0.9f));

		imageViewTouch.zoomTo(scale, focusX, focusY);

		imageViewTouch.currentScale = Math.min(imageViewTouch.getMaxZoom(), Math.max(scale, 0.9f));
		imageViewTouch.gestureState = 1;

		imageViewTouch.invalidate();

		return true;
	}
}
