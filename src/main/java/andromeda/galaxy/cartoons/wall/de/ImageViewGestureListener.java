/*
 * Turns gestures on a zoomable image view into zoom, fling, scroll and click actions, reading and
 * writing the view's scale state directly. Fling and scroll are skipped while the view's pinch
 * detector is in progress or when more than one pointer is down.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ImageViewTouch imageViewTouch;

	ImageViewGestureListener(final ImageViewTouch imageViewTouch) {
		this.imageViewTouch = imageViewTouch;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		float scale = imageViewTouch.getScale();
		float targetScale = imageViewTouch.nextDoubleTapScale(scale, imageViewTouch.getMaxZoom());

		// Clamps the scale to between 0.9 and the max zoom; with a max zoom of 3, a next scale of
		// 4 becomes 3. currentScale is set before animating so that later pinch steps multiply
		// from the target.
		targetScale = Math.min(imageViewTouch.getMaxZoom(), Math.max(targetScale, 0.9f));
		imageViewTouch.currentScale = targetScale;
		imageViewTouch.animateZoomTo(targetScale, event.getX(), event.getY(), 200f);

		imageViewTouch.invalidate();

		return super.onDoubleTap(event);
	}

	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		boolean flinged = false;

		// Flings are handled only for single-finger gestures when no pinch is in progress; event1 is
		// null when the detector did not get the gesture's down event.
		if (event1 != null && (event1.getPointerCount() <= 1) && (event2.getPointerCount() <= 1)) {
			if (!imageViewTouch.scaleDetector.isInProgress()) {
				// Velocity is divided by 3 before flinging, so 900 px/s becomes 300.
				imageViewTouch.flingBy(velocityX / 3, velocityY / 3);
				imageViewTouch.invalidate();

				flinged = super.onFling(event1, event2, velocityX, velocityY);
			}
		}

		return flinged;
	}

	@Override
	public final void onLongPress(MotionEvent event) {
		super.onLongPress(event);

		// A long press only counts if no pinch zoom has set scaled.
		if (!imageViewTouch.scaled) {
			imageViewTouch.performLongClick();
			imageViewTouch.notifyLongPress();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		boolean scrolled = false;

		if (event1 != null && event2 != null) {
			if ((event1.getPointerCount() <= 1) && (event2.getPointerCount() <= 1)) {
				if (!imageViewTouch.scaleDetector.isInProgress()) {
					float scale = imageViewTouch.getScale();

					// Drags only pan when the view is not at scale 1. The distances are negated so
					// the image follows the finger.
					if (scale != 1f) {
						imageViewTouch.scrollBy(-distanceX, -distanceY);
						imageViewTouch.invalidate();

						scrolled = super.onScroll(event1, event2, distanceX, distanceY);
					}
				}
			}
		}

		return scrolled;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		boolean clicked = false;

		if (imageViewTouch.performClick()) {
			clicked = true;
		} else {
			clicked = super.onSingleTapConfirmed(event);
		}

		return clicked;
	}
}
