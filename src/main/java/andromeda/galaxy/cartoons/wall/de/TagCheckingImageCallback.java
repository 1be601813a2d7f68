/*
 * Delivers a loaded image to a view only if the view's tag still equals the path this callback was
 * made for, ignoring case. It then clears the tag so the image is set once. The view is held
 * softly, so a collected view just drops the image.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Image callback that uses a view tag to determine whether the view is to be set.
 *
 */
public final class TagCheckingImageCallback implements ImageCallback {

	private final SoftReference<ImageView> imageViewRef;
	private final String tag;

	public TagCheckingImageCallback(ImageView imageView, String tag) {
		this.imageViewRef = new SoftReference<ImageView>(imageView);
		this.tag = tag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable) {
		ImageView imageView = imageViewRef.get();

		if (imageView != null) {
			Object viewTag = imageView.getTag();

			if (viewTag instanceof String) {
				if (((String) viewTag).equalsIgnoreCase(tag)) {
					imageView.setImageDrawable(drawable);
					imageView.setTag(null);
				}
			}
		}
	}
}
