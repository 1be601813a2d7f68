package andromeda.galaxy.cartoons.wall.de;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An image view that zooms on a pinch or a double tap, and pans on a drag or a fling.
 *
 */
public class ImageViewTouch extends ImageViewTouchBase {

	/**
	 * The scale that the last zoom gesture asked for; the next pinch scales from it.
	 */
	float currentScale = 1f;
	/**
	 * Set once a pinch has scaled the image in the current gesture.
	 */
	boolean scaled = false;
	/**
	 * 0 at the start of a gesture, 1 once it has scaled the image, 2 once it was a long press.
	 */
	int gestureState = 0;
	final MultiTouchDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);

		final ZoomScaleListener zoomScaleListener = new ZoomScaleListener(this);
		// Each step of a pinch zooms by the change of the fingers' span, around their midpoint.
		scaleDetector = new MultiTouchDetector(context, new DefaultMultiTouchListener() {
			@Override
			public boolean onScale(MultiTouchDetector detector) {
				return zoomScaleListener.onScale(detector.getCurrentSpan() / detector.getPreviousSpan(),
						detector.focusX, detector.focusY);
			}
		});
		gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			scaled = false;
			gestureState = 0;
		}

		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);

		return true;
	}

	/**
	 * The pager takes a horizontal swipe only where the image does not fill the view's width, or
	 * lies on the view's edge on that side.
	 */
	@Override
	public boolean canScrollHorizontally(int direction) {
		return getBitmapRect().width() > getWidth() + 1f
				&& edge != (direction < 0 ? EdgeSide.LEFT : EdgeSide.RIGHT);
	}

	/**
	 * Each double tap zooms in one step, up to the most zoom; the one after that goes back to 1.
	 */
	float nextDoubleTapScale(float scale, float maxZoom) {
		if (scale >= maxZoom - 0.01f) {
			return 1f;
		}

		return Math.min(scale + 1f, maxZoom);
	}

	/**
	 * Marks the current gesture as a long press, which the click listeners have taken.
	 */
	void notifyLongPress() {
		gestureState = 2;
	}
}
