/*
 * Robolectric tests of the photo viewer. They check that it opens at the intent's index with that
 * page's title, caption and photo, that a single tap flips the text and action bar both ways, and
 * that the home item goes back to the grid. The wallpaper test reuses openViewer and currentPage.
 */
package andromeda.galaxy.cartoons.wall.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

	static ActivityController<Gallery30871_Content> openViewer(int index) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery30871_Content.class);
		intent.putExtra("index_position", index);
		ActivityController<Gallery30871_Content> controller = Robolectric
				.buildActivity(Gallery30871_Content.class, intent).setup();
		// Waits until the page images have decoded and reached their views before the test
		// inspects them.
		GalleryTest.runBackgroundLoads();

		return controller;
	}

	/**
	 * The page that the pager shows.
	 */
	static View currentPage(Gallery30871_Content viewer) {
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		ContentPagerAdapter adapter = (ContentPagerAdapter) pager.getAdapter();

		// getCachedFragment gives the fragment the adapter made for the current index, and the
		// tests rely on it existing after setup.
		return adapter.getCachedFragment(pager.getCurrentItem()).getView();
	}

	/**
	 * A tap that the gesture detector confirms as single once the double tap time has passed.
	 */
	static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The finger lifts 50 ms later at the same point, so this is a tap and not a long press.
		view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling a second passes the gesture detector's double tap timeout, so the tap is
		// confirmed as a single tap and reaches the page's click listener.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void opensAtIndexWithPhotoTitleAndCaption() throws Exception {
		Gallery30871_Content viewer = openViewer(2).get();
		View page = currentPage(viewer);

		assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals("A blue placeholder, upright",
				((TextView) page.findViewById(R.id.caption)).getText().toString());
		// Index 2 is expected to hold a bitmap 360 by 540, taller than it is wide.
		Bitmap photo = ((BitmapDrawable) ((ImageViewTouch) page.findViewById(R.id.image)).getDrawable())
				.getBitmap();
		assertEquals(360, photo.getWidth());
		assertEquals(540, photo.getHeight());
	}

	@Test
	public void tapHidesAndShowsTextAndActionBar() throws Exception {
		Gallery30871_Content viewer = openViewer(1).get();
		View page = currentPage(viewer);
		View image = page.findViewById(R.id.image);

		// The first tap hides the title, caption and action bar, and the second brings all three
		// back, because toggleVisible flips one shared flag.
		tap(image, 100, 100);
		assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.caption).getVisibility());
		assertFalse(viewer.getSupportActionBar().isShowing());

		tap(image, 100, 100);
		assertEquals(View.VISIBLE, page.findViewById(R.id.title).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.caption).getVisibility());
		assertTrue(viewer.getSupportActionBar().isShowing());
	}

	@Test
	public void homeGoesBackToGrid() throws Exception {
		Gallery30871_Content viewer = openViewer(0).get();

		// The home item must be handled, returning true, and must start the grid with
		// FLAG_ACTIVITY_CLEAR_TOP set.
		assertTrue(viewer.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home)));

		Intent started = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Gallery30871.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
