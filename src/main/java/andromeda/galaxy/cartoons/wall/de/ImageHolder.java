package andromeda.galaxy.cartoons.wall.de;

import android.graphics.Bitmap;

/**
 * Keeps an image and its rotation until the view can show it.
 */
final class ImageHolder {

	final Bitmap image;
	private final int rotation;

	ImageHolder(Bitmap image, int rotation) {
		this.image = image;
		this.rotation = rotation;
	}

	int getRotation() {
		return rotation;
	}
}
