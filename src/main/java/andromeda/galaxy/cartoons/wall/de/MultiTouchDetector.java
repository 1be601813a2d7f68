package andromeda.galaxy.cartoons.wall.de;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks the span, focus point and pressure of a two-finger gesture.
 */
public final class MultiTouchDetector {
	
	private float currentSpan;
	private float prevSpanX;
	private float prevSpanY;
	private float spanX;
	private float spanY;
	private float previousSpan;
	
	MotionEvent previousEvent;
	boolean inQuickScale;
	long timeDelta;
	float scaleFactor;
	boolean inProgress;
	float previousPressureSum;
	float pivotY;
	float pivotX;
	float edgeSlop;
	private MotionEvent currentEvent;
	float pressureSum;
	float focusY;
	float focusX;
	MultiTouchListener listener;
	Context context;
	
	/**
	 * The edge slop is read once here, already scaled for screen density.
	 */
	public MultiTouchDetector(Context context, MultiTouchListener listener){
		ViewConfiguration configuration = ViewConfiguration.get(context);
		
		this.context = context;
		this.listener = listener;
		edgeSlop = configuration.getScaledEdgeSlop();
	}
	
	/**
	 * Follows a two-finger gesture: it begins when a second finger goes down, unless a finger
	 * lies within edgeSlop of the screen's edge, and ends when a finger goes up. Each move hands
	 * the detector to the listener; when the listener takes the step, the move becomes the
	 * previous event that the next step is measured from.
	 *
	 * @return true while the gesture is in progress.
	 */
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();

		if (!inProgress) {
			if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2
					&& !isAtScreenEdge(event)) {
				reset();
				previousEvent = MotionEvent.obtain(event);
				updateState(event);
				inProgress = true;
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			updateState(event);

			if (listener.onScale(this)) {
				previousEvent.recycle();
				previousEvent = MotionEvent.obtain(event);
			}
		} else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			reset();
		}

		return inProgress;
	}

	public final boolean isInProgress() {
		return inProgress;
	}

	/**
	 * Whether either of the first two fingers lies within edgeSlop of the screen's edge.
	 */
	private boolean isAtScreenEdge(MotionEvent event) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float[] xs = { event.getRawX(), getSecondPointerRawX(event) };
		float[] ys = { event.getRawY(), getSecondPointerRawY(event) };

		for (int i = 0; i < 2; i++) {
			if (xs[i] < edgeSlop || ys[i] < edgeSlop || xs[i] > metrics.widthPixels - edgeSlop
					|| ys[i] > metrics.heightPixels - edgeSlop) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Reads pointer index 1, so the event must hold at least two pointers.
	 */
	static float getSecondPointerRawX(MotionEvent event)
	{
		return event.getRawX() - event.getX() + event.getX(1);
	}

	static float getSecondPointerRawY(MotionEvent event)
	{
		return event.getRawY() - event.getY() + event.getY(1);
	}

	/**
	 * Recycles both event copies. updateState cannot run again until previousEvent is set.
	 */
	final void reset()
	{
		if(previousEvent != null)
		{
			previousEvent.recycle();
			previousEvent = null;
		}
		if(currentEvent != null)
		{
			currentEvent.recycle();
			currentEvent = null;
		}
		inQuickScale = false;
		inProgress = false;
	}

	/**
	 * -1 marks a span not yet computed; updateState sets it back to -1 for each new event.
	 */
	public final float getCurrentSpan()
	{
		if(currentSpan == -1F)
		{
			// Euclidean distance between the two pointers; e.g. spanX 3 and spanY 4 give 5.
			currentSpan = (float)Math.sqrt(spanX * spanX + spanY * spanY);
		}
		return currentSpan;
	}

	/**
	 * Same lazy rule as getCurrentSpan, but for the previous event.
	 */
	public final float getPreviousSpan()
	{
		if(previousSpan == -1F)
		{
			previousSpan = (float)Math.sqrt(prevSpanX * prevSpanX + prevSpanY * prevSpanY);
		}
		return previousSpan;
	}

	/**
	 * Needs a non-null previousEvent, and both events must hold at least two pointers.
	 */
	final void updateState(MotionEvent event)
	{
		if(currentEvent != null)
		{
			currentEvent.recycle();
		}
		// Keeps a private copy, because the caller's event may be reused once this returns.
		currentEvent = MotionEvent.obtain(event);
		currentSpan = -1F;
		previousSpan = -1F;
		scaleFactor = -1F;
		float x0 = event.getX(0);
		float y0 = event.getY(0);
		prevSpanX = previousEvent.getX(1) - previousEvent.getX(0);
		prevSpanY = previousEvent.getY(1) - previousEvent.getY(0);
		spanX = event.getX(1) - x0;
		spanY = event.getY(1) - y0;
		// The focus is the midpoint between pointers 0 and 1.
		focusX = x0 + spanX * 0.5F;
		focusY = y0 + spanY * 0.5F;
		// Time between the previous event and this one, in the clock of the event times.
		timeDelta = event.getEventTime() - previousEvent.getEventTime();
		pressureSum = event.getPressure(0) + event.getPressure(1);
		previousPressureSum = previousEvent.getPressure(0) + previousEvent.getPressure(1);
	}
}
