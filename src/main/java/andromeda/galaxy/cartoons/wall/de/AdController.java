package andromeda.galaxy.cartoons.wall.de;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Controller for banner ads shown beside the content.
 *
 */
public abstract class AdController {

	public abstract View createView(LayoutInflater inflater);

	protected abstract boolean isAdLoaded();

	/**
	 * Places an ad in the parent at the given position.
	 *
	 * @return true if an ad was shown.
	 */
	public abstract boolean showAd(Activity activity, ViewGroup parent, AdPosition position);

	protected abstract boolean isViewReady(View adView);

	protected abstract int loadAd();
}
