package andromeda.galaxy.cartoons.wall.de;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {
	
	// maximum texture size; values of 0 or less fall back to 1024
	static int maxTextureWidth = 0;
	static int maxTextureHeight = 0;

	/**
	 * Returns a power of two. A 3000 x 2000 image with a 1024 limit tries 1 and 2 (1500 is still
	 * too wide), then stops at 4 (750 x 500).
	 */
	private static int computeSampleSize(BitmapFactory.Options options,
			int requestedMaxWidth, int requestedMaxHeight) {
		final int imageHeight = options.outHeight;
		final int imageWidth = options.outWidth;
		int maxTextureWidth = 1024;
		int maxTextureHeight = 1024;
		if (BitmapUtils.maxTextureWidth > 0)
			maxTextureWidth = BitmapUtils.maxTextureWidth;
		if (BitmapUtils.maxTextureHeight > 0)
			maxTextureHeight = BitmapUtils.maxTextureHeight;
		// The requested size is capped by the texture limit, so the smaller of the two applies.
		requestedMaxWidth = requestedMaxWidth <= maxTextureWidth ? requestedMaxWidth
				: maxTextureWidth;
		requestedMaxHeight = requestedMaxHeight <= maxTextureHeight ? requestedMaxHeight
				: maxTextureHeight;

		int inSampleSize = 1;

		// If bounds decoding failed, outWidth and outHeight are -1 and the loop returns 1.
		while ((imageHeight / inSampleSize) > requestedMaxHeight
				|| (imageWidth / inSampleSize) > requestedMaxWidth) {
			inSampleSize *= 2; // 2, 4, 8, 16...
		}

		return inSampleSize;
	}

	/**
	 * Decodes a bitmap from the stream, downsampled so that it fits into
	 * 1024 x 1024 and the maximum texture size. The stream is reset after
	 * reading the bounds.
	 *
	 * @param inputStream
	 * @return The decoded bitmap.
	 */
	public static Bitmap decodeSampled(InputStream inputStream) {
		int maxWidth = 1024;
		int maxHeight = 1024;
		final BitmapFactory.Options bopts = new BitmapFactory.Options();
		// The first pass reads only the size, with no pixels allocated.
		bopts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(inputStream, null, bopts);
		bopts.inSampleSize = computeSampleSize(bopts, maxWidth, maxHeight);

		bopts.inJustDecodeBounds = false;

		try {
			// The stream must support reset to its start. If reset fails, only a warning is logged
			// and the second decode reads from the current position.
			inputStream.reset();
		} catch (IOException e) {
			Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
		}

		// BitmapFactory returns null when the data cannot be decoded.
		return BitmapFactory.decodeStream(inputStream, null, bopts);
	}
}
