/*
 * Reacts to a wallpaper-set broadcast for the photo content screen. Only while that screen is
 * resumed does it show a success toast and give the interstitial ad a chance to appear.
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
final class ContentWallpaperSetReceiver extends BroadcastReceiver {

	final Gallery30871_Content content;

	ContentWallpaperSetReceiver(Gallery30871_Content content) {
		this.content = content;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (content.resumed) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			content.showInterstitialAdIfActive();
		}
	}

}
