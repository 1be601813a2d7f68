/*
 * Does nothing for any ad call: it creates no view, never reports an ad loaded or a view ready,
 * shows nothing and returns 0 from loading.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad controller that shows no ads.
 *
 */
public final class NullAdController extends AdController {

	@Override
	public View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected boolean isAdLoaded() {
		return false;
	}

	@Override
	public boolean showAd(Activity activity, ViewGroup parent, AdPosition position) {
		return false;
	}

	@Override
	protected boolean isViewReady(View adView) {
		return false;
	}

	@Override
	protected int loadAd() {
		return 0;
	}
}
