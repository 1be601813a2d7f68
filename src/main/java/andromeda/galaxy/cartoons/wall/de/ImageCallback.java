package andromeda.galaxy.cartoons.wall.de;

import android.graphics.drawable.BitmapDrawable;

public interface ImageCallback {
	/**
	 * Called on the main thread once a background load has decoded the image.
	 */
	void onBitmapLoaded(BitmapDrawable drawable);
}
