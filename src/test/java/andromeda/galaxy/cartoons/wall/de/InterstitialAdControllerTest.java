/*
 * Checks the interstitial countdown. With no ad loaded, tryShow never shows one and stores no
 * event count. Once an ad is loaded, two to four calls fail before one shows a dialog, and the six
 * calls right after it fail again.
 */
package andromeda.galaxy.cartoons.wall.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdControllerTest {

	@Test
	public void noAdAndNoCountdownWhileNoneIsLoaded() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InterstitialAdController controller = new PlaceholderInterstitialAdController();

		for (int i = 0; i < 6; i++) {
			assertFalse(controller.tryShow(activity));
		}
		// The absent preference key shows that calls made without a loaded ad do not advance the
		// countdown.
		assertFalse(activity.getSharedPreferences("andromeda.galaxy.cartoons.wall.de.interstitial", 0)
				.contains("interstitialAdEventCount"));
	}

	@Test
	public void adOnceTheCountdownRunsOutThenNoneForTenMinutes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InterstitialAdController controller = new PlaceholderInterstitialAdController();
		controller.loadAd();

		int countedDown = 0;
		while (!controller.tryShow(activity)) {
			assertTrue(++countedDown <= 4);
			assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		}
		// So the ad shows on the third, fourth or fifth call after loadAd, never earlier.
		assertTrue(countedDown >= 2);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		for (int i = 0; i < 6; i++) {
			assertFalse(controller.tryShow(activity));
		}
	}
}
