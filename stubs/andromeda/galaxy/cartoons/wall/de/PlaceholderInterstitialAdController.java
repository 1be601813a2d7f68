package andromeda.galaxy.cartoons.wall.de;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for an ad network's interstitial ads: no ad service is built into this app. It counts
 * as loaded once loadAd() has run, and shows a plain dialog with the word "Ad" in place of an ad.
 */
final class PlaceholderInterstitialAdController extends InterstitialAdController {

	private boolean loaded = false;

	@Override
	protected boolean isAdLoaded() {
		return loaded;
	}

	@Override
	protected boolean showAd(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton(android.R.string.ok, null).show();
		return true;
	}

	@Override
	protected void loadAd() {
		loaded = true;
	}
}
