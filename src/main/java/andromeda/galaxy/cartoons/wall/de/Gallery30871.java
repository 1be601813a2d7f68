/*
 * Shows the launcher grid of thumbnails in three columns, each cell a third of the screen's width,
 * and passes taps to the item click listener, which opens the viewer at that photo. A
 * wallpaper-change receiver is registered in onCreate and unregistered in onDestroy, so the two
 * calls must stay paired. The options menu and the dialog with id 0 are handled through
 * ActivityUtils, which the viewer also uses.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher activity: a grid of the photos' thumbnails. A tap on one opens the photo.
 *
 */
public class Gallery30871 extends SherlockActivity {

	private static final int COLUMN_COUNT = 3;

	/**
	 * The side of a grid cell in pixels, so that the columns fill the screen's width.
	 */
	int thumbnailSize;
	boolean resumed = false;
	private InterstitialAdController interstitialAdController;
	private WallpaperSetReceiver wallpaperSetReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		ActivityUtils.setupActionBar(getSupportActionBar());

		// Integer division drops the remainder: a screen 1080 pixels wide gives 360, and one 1000
		// pixels wide gives 333, leaving one pixel unused.
		thumbnailSize = getResources().getDisplayMetrics().widthPixels / COLUMN_COUNT;
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setNumColumns(COLUMN_COUNT);
		grid.setAdapter(new PhotoGridAdapter(this, this));
		grid.setOnItemClickListener(new GalleryItemClickListener(this));

		wallpaperSetReceiver = new WallpaperSetReceiver(this);
		registerReceiver(wallpaperSetReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		interstitialAdController = ActivityUtils.setupAds(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stays true only between onResume and onPause.
		resumed = true;
	}

	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(wallpaperSetReceiver);
		super.onDestroy();
	}

	void showInterstitialAdIfActive() {
		// Calls tryShow only when the controller from ActivityUtils is enabled, and ignores its
		// result.
		if (interstitialAdController.enabled) {
			interstitialAdController.tryShow(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// ActivityUtils sees the item first, and the superclass handles only the items it returns
		// false for.
		return ActivityUtils.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? ActivityUtils.createAboutDialog(this) : super.onCreateDialog(id);
	}
}
