/*
 * Reacts to a wallpaper-set broadcast for the gallery grid. Only while the gallery is resumed does
 * it show a success toast and let the interstitial ad try to appear.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Broadcast receiver to handle wallpaper service callback.
 *
 */
final class WallpaperSetReceiver extends BroadcastReceiver {

	final Gallery30871 gallery;

	WallpaperSetReceiver(Gallery30871 gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.resumed) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			gallery.showInterstitialAdIfActive();
		}
	}

}
