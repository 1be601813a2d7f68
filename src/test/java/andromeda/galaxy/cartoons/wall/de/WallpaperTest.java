/*
 * Tests the wallpaper flow. A long press on a viewer page sets that photo as the system wallpaper,
 * and the wallpaper-changed broadcast shows a success toast only while the activity is resumed.
 */
package andromeda.galaxy.cartoons.wall.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void longPressSetsPhotoAsWallpaperAndBroadcastShowsToast() throws Exception {
		Gallery30871_Content viewer = ViewerTest.openViewer(1).get();
		View image = ViewerTest.currentPage(viewer).findViewById(R.id.image);

		long now = SystemClock.uptimeMillis();
		// Only a DOWN is sent, and idling a second passes the long press timeout with the finger
		// still down, so the gesture counts as a long press.
		image.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// Photo 1 is expected at 480 by 320, wider than it is tall.
		assertEquals(480, wallpaper.getWidth());
		assertEquals(320, wallpaper.getHeight());

		// Android announces the new wallpaper.
		viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(viewer.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void broadcastShowsNoToastWhilePaused() throws Exception {
		// pause() leaves the receiver registered, since only onDestroy unregisters it, so the
		// missing toast comes from the paused state.
		ActivityController<Gallery30871> controller = GalleryTest.startLauncher().pause();
		Gallery30871 gallery = controller.get();

		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		// After resume, the same broadcast must now show the toast.
		controller.resume();
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}
}
