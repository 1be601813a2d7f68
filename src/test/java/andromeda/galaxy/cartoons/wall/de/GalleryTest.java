/*
 * Robolectric tests of the launcher grid. They check that the manifest's launcher is this
 * activity, that every thumbnail loads and fills its cell, that a tap opens the viewer at that
 * index, and that the about item shows the about box. The viewer and wallpaper tests reuse
 * runBackgroundLoads and startLauncher.
 */
package andromeda.galaxy.cartoons.wall.de;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Waits for the images asked for so far, then hands them to their views on the main thread.
	 */
	static void runBackgroundLoads() throws Exception {
		// The loader's single thread runs its tasks in order, so get() on this empty task returns
		// only after every decode queued before it has finished.
		ImageLoader.getInstance(RuntimeEnvironment.getApplication()).executor.submit(new Runnable() {
			@Override
			public void run() {
			}
		}).get();
		// The decodes post their cache updates and callbacks to the main looper, and idling the
		// looper runs them so the views receive their bitmaps.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Starts the activity that the manifest names as the launcher, as Android does.
	 */
	@SuppressWarnings("unchecked")
	static ActivityController<Gallery30871> startLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the launch intent through the package manager makes the test check the
		// manifest's launcher entry instead of naming the class.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);

		// setup() takes the activity through create, start and resume; if the launcher were
		// another class, the caller's use as Gallery30871 would fail with a cast error.
		return (ActivityController<Gallery30871>) Robolectric.buildActivity(launcher, intent).setup();
	}

	@Test
	public void launcherShowsEveryThumbnailOnceLoaded() throws Exception {
		Gallery30871 gallery = startLauncher().get();
		runBackgroundLoads();

		GridView grid = (GridView) gallery.findViewById(R.id.grid);
		// Expects four cells, each holding a bitmap 100 pixels wide in a view as wide as
		// thumbnailSize.
		assertEquals(4, grid.getChildCount());
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
			assertEquals(100, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
			assertEquals(gallery.thumbnailSize, thumbnail.getWidth());
		}
		assertEquals(gallery.getResources().getDisplayMetrics().widthPixels / 3, gallery.thumbnailSize);
	}

	@Test
	public void tapOnThumbnailOpensViewerAtThatPhoto() throws Exception {
		Gallery30871 gallery = startLauncher().get();
		GridView grid = (GridView) gallery.findViewById(R.id.grid);

		// Clicks position 2 with id 2, and the viewer must receive 2 as index_position.
		grid.performItemClick(grid.getChildAt(2), 2, 2);

		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery30871_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("index_position", -1));
	}

	@Test
	public void aboutItemShowsAboutBox() throws Exception {
		Gallery30871 gallery = startLauncher().get();

		shadowOf(gallery).clickMenuItem(R.id.about);

		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(gallery.getString(R.string.about_text), about.getMessage().toString());
	}
}
