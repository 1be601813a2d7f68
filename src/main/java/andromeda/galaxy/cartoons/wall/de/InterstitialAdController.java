package andromeda.galaxy.cartoons.wall.de;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * Controller for interstitial ads.
 *
 */
public abstract class InterstitialAdController {

	boolean enabled = true;


	protected abstract boolean isAdLoaded();


	protected abstract boolean showAd(final Activity activity);


	protected abstract void loadAd();


	/**
	 * Shows the ad if it is loaded, the last ad has expired and the event
	 * countdown has run out.
	 *
	 * @param activity
	 * @return true if the ad was triggered.
	 */
	public final boolean tryShow(Activity activity) {
		boolean adShown = false;

		if (activity != null) {
			// Checked first, so no event is counted while no ad is loaded.
			if (isAdLoaded()) {
				// This call also counts down one event whenever the last ad has expired.
				if (showAdIfNotTimedOut(activity)) {
					showAd(activity);
					// Mode 0 is MODE_PRIVATE. The same file and keys are used by all methods here.
					SharedPreferences adPrefs = activity.getSharedPreferences("andromeda.galaxy.cartoons.wall.de.interstitial", 0);
					SharedPreferences.Editor editor = adPrefs.edit();
					// The next ad cannot appear within 10 minutes (600000 ms).
					long expirationTime = System.currentTimeMillis() + 600000L;

					editor.putLong("interstitialAdExpiration", expirationTime);
					// commit writes synchronously, so the next check sees the new values.
					editor.commit();
					// A new countdown starts after each ad.
					resetEventCount(activity);
					adShown = true;
				}
			}
		}

		return adShown;
	}


	private static void saveEventCount(Activity activity, int eventCount) {
		SharedPreferences adPrefs = activity.getSharedPreferences("andromeda.galaxy.cartoons.wall.de.interstitial", 0);
		SharedPreferences.Editor editor = adPrefs.edit();

		editor.putInt("interstitialAdEventCount", eventCount);
		editor.commit();
	}


	/**
	 * Stores a random number of events, ranging from 2 to 4, that have to
	 * occur until the next ad.
	 *
	 * @param activity
	 * @return The stored event count.
	 */
	private static int resetEventCount(Activity activity) {
		// nextInt(3) gives 0 to 2, so between 2 and 4 events are required.
		int eventCount = new Random().nextInt(3) + 2;
		
		saveEventCount(activity, eventCount);

		return eventCount;
	}

	
	/**
	 * @param activity
	 * @return true if the last ad has expired and no events remain.
	 */
	private static boolean showAdIfNotTimedOut(Activity activity) {
		boolean showAd = false;

		SharedPreferences adPrefs = activity.getSharedPreferences("andromeda.galaxy.cartoons.wall.de.interstitial", 0);

		// With no stored expiry, -1 lets the first check pass.
		long expirationTime = adPrefs.getLong("interstitialAdExpiration", -1);
		if (System.currentTimeMillis() > expirationTime) {
			showAd = decrementEventCount(activity);
		}

		return showAd;
	}
	
	/**
	 * Counts down one event.
	 *
	 * @param activity
	 * @return true if no events were left.
	 */
	private static boolean decrementEventCount(Activity activity) {
		SharedPreferences adPrefs =	activity.getSharedPreferences("andromeda.galaxy.cartoons.wall.de.interstitial", 0);
		int storedInt;

		if(null!=adPrefs) {
			// -1 means no countdown is stored yet, so a new one of 2 to 4 is started and then
			// counted down.
			storedInt = adPrefs.getInt("interstitialAdEventCount", -1);
			
			if (-1 == storedInt) {
				storedInt = InterstitialAdController.resetEventCount(activity);
			}
		} else {
			// Without prefs, the count is 0 and the result is true.
			storedInt = 0;
		}
			
		// With a count of 2, calls return false (count becomes 1), false (count becomes 0), then
		// true. The count stays at 0 until it is reset.
		if (storedInt > 0) {
			saveEventCount(activity, storedInt-1);
			return false;
		}

		return true;
	}
}
