package andromeda.galaxy.cartoons.wall.de;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Utility methods for Activities.
 *
 */
final class ActivityUtils {

	/**
	 * Determines the index of the specified activity in the resource string
	 * array 'activity_classes'.
	 *
	 * @param context
	 *            The activity to find.
	 * @return The index, or -1 if the activity is not listed.
	 */
	static int getActivityIndex(Context context) {
		int index = -1;
		// The array holds names relative to the package, so the package prefix is added before
		// comparing.
		String[] activityClasses = context.getResources().getStringArray(R.array.activity_classes);
		String className = context.getClass().getName();
		String prefix = context.getPackageName() + ".";

		for (int i = 0, count = activityClasses.length; i < count; i++) {
			// Needs an exact match of the full class name; the first match wins.
			if (className.equals(prefix + activityClasses[i])) {
				index = i;
				break;
			}
		}

		return index;
	}

	static void setupActionBar(ActionBar actionBar) {
		// A null action bar is ignored.
		if (null != actionBar) {
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowCustomEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(R.string.app_name);
		}
	}

	static boolean handleMenuItem(Activity activity, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Returns false when there is no launcher target, so the caller can handle home
			// itself.
			Intent intent = createLauncherIntent(activity);
			if (intent != null) {
				activity.startActivity(intent);
				return true;
			}
			return false;

		case R.id.about:
			// Dialog id 0 is the one the activity must create for this item.
			activity.showDialog(0);
			return true;
		}

		return false;
	}

	/**
	 * Creates the about box, dialog id 0 of the activities.
	 */
	static Dialog createAboutDialog(Activity activity) {
		return new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage(R.string.about_text).setPositiveButton(android.R.string.ok, null).create();
	}

	/**
	 * Asks for a banner below the activity's content and loads its interstitial ad.
	 *
	 * @return The loaded interstitial ad controller.
	 */
	static InterstitialAdController setupAds(Activity activity) {
		// This build shows no banners.
		new NullAdController().showAd(activity,
				activity.findViewById(android.R.id.content), AdPosition.DOWN);

		InterstitialAdController interstitialAdController = new PlaceholderInterstitialAdController();
		interstitialAdController.loadAd();

		return interstitialAdController;
	}

	private static Intent createLauncherIntent(Context context) {
		Intent intent = null;
		String packageName = context.getPackageName();
		String className = context.getClass().getName();
		String launcherName = context.getResources().getString(R.string.activity_launcher_name);

		// An empty launcher name means no target, and null is returned.
		if (!launcherName.equals("")) {
			String targetName = packageName + "." + launcherName;

			try {
				Class<?> targetClass = Class.forName(targetName);

				// The target must be an Activity and not this activity, so home never relaunches
				// the current screen.
				if (Activity.class.isAssignableFrom(targetClass) && !className.equals(targetClass.getName())) {
					intent = new Intent(context, targetClass);
					// Returns to an existing launcher instance and closes the activities above it.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		return intent;
	}
}
