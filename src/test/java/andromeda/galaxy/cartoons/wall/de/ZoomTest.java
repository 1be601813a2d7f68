/*
 * Drives an ImageViewTouch in a Robolectric-run viewer with hand-built MotionEvents, checking
 * pinch zoom limits, double-tap zoom steps, drag and fling panning, and horizontal scroll
 * reporting at the photo's edges. Each test starts from the photo that openPhoto opens. touch
 * stamps every event against the shared time base, and nextGesture idles the main looper and
 * resets that base, so the next gesture is not read as part of the last one.
 */
package andromeda.galaxy.cartoons.wall.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

	private ImageViewTouch image;
	/**
	 * Down time of the current gesture; touch adds each event's offset to it.
	 */
	private long time;
	/**
	 * How far below the screen's top the view lies.
	 */
	private float viewTop = 0;

	@Before
	public void openPhoto() throws Exception {
		image = (ImageViewTouch) ViewerTest.currentPage(ViewerTest.openViewer(0).get()).findViewById(R.id.image);
		time = SystemClock.uptimeMillis();
	}

	private void touch(int action, long at, float... xy) {
		// xy holds one x,y pair per pointer, so count is half its length; pointer ids equal their
		// index.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1f;
		}
		// Every event carries the gesture's down time, and its event time is that plus at
		// milliseconds.
		MotionEvent event = MotionEvent.obtain(time, time + at, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
		// Positions are given as on the screen, and subtracting viewTop turns them into view
		// positions.
		event.offsetLocation(0, -viewTop);
		image.onTouchEvent(event);
	}

	private void pinch(float x0, float x1, float toX0, float toX1) {
		touch(MotionEvent.ACTION_DOWN, 0, x0, 200);
		// The pointer index bits mark pointer 1 as the finger going down.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, x0, 200, x1, 200);
		// A midway move lets the scale detector see the span change in two steps.
		touch(MotionEvent.ACTION_MOVE, 20, (x0 + toX0) / 2, 200, (x1 + toX1) / 2, 200);
		touch(MotionEvent.ACTION_MOVE, 30, toX0, 200, toX1, 200);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, toX0, 200, toX1, 200);
		touch(MotionEvent.ACTION_UP, 50, toX0, 200);
	}

	/**
	 * A double tap, then the zoom animation and the double tap time run out.
	 */
	private void doubleTap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, 0, x, y);
		touch(MotionEvent.ACTION_UP, 50, x, y);
		touch(MotionEvent.ACTION_DOWN, 120, x, y);
		touch(MotionEvent.ACTION_UP, 170, x, y);
		// The second down comes 70 ms after the first up, close enough to count as a double tap.
		nextGesture();
	}

	/**
	 * Runs what the last gesture started, and lets the double tap time pass.
	 */
	private void nextGesture() {
		// Advancing the clock one second runs the zoom animation and lets the double tap timeout
		// expire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		time = SystemClock.uptimeMillis();
	}

	@Test
	public void fingersMovingApartZoomIn() {
		// The span grows from 60 to 120 pixels, a factor of 2, which is the scale asserted below.
		pinch(130, 190, 100, 220);

		assertEquals(2f, image.getScale(), 0.01f);
		assertTrue(image.scaled);
	}

	@Test
	public void pinchStaysWithinLeastAndMostZoom() {
		// A span going from 20 to 300 pixels asks for 15x, so the scale is clamped to the maximum
		// zoom.
		pinch(150, 170, 10, 310);
		assertEquals(image.getMaxZoom(), image.getScale(), 0.01f);

		nextGesture();
		doubleTap(160, 200);
		// The span shrinks from 120 to 20 pixels, yet the scale stops at 0.9.
		pinch(100, 220, 150, 170);
		assertEquals(0.9f, image.getScale(), 0.01f);
		// A photo smaller than the view stays in its middle.
		RectF rect = image.getBitmapRect();
		assertEquals(image.getWidth() / 2f, rect.centerX(), 0.5f);
		assertEquals(image.getHeight() / 2f, rect.centerY(), 0.5f);
	}

	@Test
	public void pinchBegunAtScreenEdgeDoesNotZoom() {
		// The view lies 100 pixels below the screen's top; the second finger lies at the screen's
		// bottom edge, though not at the view's.
		viewTop = 100;
		// Five pixels above the screen's bottom, which is 100 pixels higher in view coordinates.
		float bottom = image.getResources().getDisplayMetrics().heightPixels - 5;
		touch(MotionEvent.ACTION_DOWN, 0, 160, 200);
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 160, 200, 200, bottom);
		touch(MotionEvent.ACTION_MOVE, 20, 160, 200, 200, bottom - 60);

		assertFalse(image.scaleDetector.isInProgress());
		assertEquals(1f, image.getScale(), 0.001f);
	}

	@Test
	public void doubleTapsStepZoomInThenBackToOne() {
		doubleTap(160, 200);
		assertEquals(2f, image.getScale(), 0.01f);
		doubleTap(160, 200);
		assertEquals(3f, image.getScale(), 0.01f);
		doubleTap(160, 200);
		assertEquals(1f, image.getScale(), 0.01f);
	}

	@Test
	public void dragMovesZoomedPhotoUntilItsEdge() {
		// At scale 1 a drag neither pans the photo nor lets it scroll either way.
		touch(MotionEvent.ACTION_DOWN, 0, 160, 200);
		touch(MotionEvent.ACTION_MOVE, 10, 190, 200);
		touch(MotionEvent.ACTION_UP, 400, 190, 200);
		nextGesture();
		assertEquals(1f, image.getScale(), 0.001f);
		assertFalse(image.canScrollHorizontally(-1));
		assertFalse(image.canScrollHorizontally(1));

		doubleTap(160, 200);
		float left = image.getBitmapRect().left;
		assertTrue(image.canScrollHorizontally(-1));
		assertTrue(image.canScrollHorizontally(1));

		touch(MotionEvent.ACTION_DOWN, 0, 160, 200);
		// A 20-pixel move shifts the zoomed photo's left edge by 20 pixels.
		touch(MotionEvent.ACTION_MOVE, 200, 180, 200);
		assertEquals(left + 20, image.getBitmapRect().left, 0.5f);
		// Dragging far to the right pins the photo's left edge at 0.
		touch(MotionEvent.ACTION_MOVE, 400, 300, 200);
		touch(MotionEvent.ACTION_UP, 600, 300, 200);
		assertEquals(0f, image.getBitmapRect().left, 0.5f);
		// At its left edge the photo leaves a swipe to the right to the pager.
		assertFalse(image.canScrollHorizontally(-1));
		assertTrue(image.canScrollHorizontally(1));
	}

	@Test
	public void flingPansOnAndStopsAtEdge() {
		// A fling whose down event the view never got.
		touch(MotionEvent.ACTION_MOVE, 0, 150, 200);
		touch(MotionEvent.ACTION_MOVE, 10, 180, 200);
		touch(MotionEvent.ACTION_UP, 20, 210, 200);
		nextGesture();

		doubleTap(160, 200);
		float left = image.getBitmapRect().left;

		touch(MotionEvent.ACTION_DOWN, 0, 150, 200);
		touch(MotionEvent.ACTION_MOVE, 10, 165, 200);
		touch(MotionEvent.ACTION_MOVE, 20, 180, 200);
		// The up comes at the same time as the last move, after 15 pixels per 10 ms, which starts
		// a fling.
		touch(MotionEvent.ACTION_UP, 20, 180, 200);
		assertTrue(image.getBitmapRect().left < -1f);
		// Idling runs the fling until it ends.
		shadowOf(Looper.getMainLooper()).idle();

		// After the double tap the photo extends more than 100 pixels past the view's left side,
		// so the fling stops at the edge rather than running out.
		assertTrue(left < -100f);
		assertEquals(0f, image.getBitmapRect().left, 0.5f);
	}
}
