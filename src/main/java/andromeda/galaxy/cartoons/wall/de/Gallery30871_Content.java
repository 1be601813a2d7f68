package andromeda.galaxy.cartoons.wall.de;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The photo viewer: one page a photo, with its title and caption. It opens at the photo of the
 * intent's index_position.
 *
 */
public class Gallery30871_Content extends SherlockFragmentActivity {

	/**
	 * Whether the titles, captions and action bar are shown; a single tap on a photo flips it.
	 */
	boolean visible = true;
	/**
	 * Whether the window hides the status bar.
	 */
	boolean fullscreen = true;
	boolean resumed = false;
	private ContentPagerAdapter pagerAdapter;
	private InterstitialAdController interstitialAdController;
	private ContentWallpaperSetReceiver wallpaperSetReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (fullscreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.content);
		ActivityUtils.setupActionBar(getSupportActionBar());

		pagerAdapter = new ContentPagerAdapter(this, getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

		wallpaperSetReceiver = new ContentWallpaperSetReceiver(this);
		registerReceiver(wallpaperSetReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		interstitialAdController = ActivityUtils.setupAds(this);
	}

	/**
	 * Shows or hides the action bar and the titles and captions of every live page.
	 */
	void toggleVisible() {
		visible = !visible;

		ActionBar actionBar = getSupportActionBar();
		if (visible) {
			actionBar.show();
		} else {
			actionBar.hide();
		}

		for (int i = 0, count = pagerAdapter.getCount(); i < count; i++) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.getCachedFragment(i);

			if (fragment != null) {
				fragment.showText(visible);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(wallpaperSetReceiver);
		super.onDestroy();
	}

	void showInterstitialAdIfActive() {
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
		return ActivityUtils.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? ActivityUtils.createAboutDialog(this) : super.onCreateDialog(id);
	}
}
