package andromeda.galaxy.cartoons.wall.de;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the assets in the background and keeps them in a cache.
 *
 */
public final class ImageLoader {

	private static ImageLoader instance = null;

	private final Context context;
	/**
	 * Soft references let the cache give way when memory runs low. Used on the main thread only.
	 */
	private final Map<String, SoftReference<BitmapDrawable>> cache = new HashMap<String, SoftReference<BitmapDrawable>>();
	/**
	 * One background thread decodes the images, in the order they were asked for.
	 */
	final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}

		return instance;
	}

	/**
	 * Returns the cached drawable of the asset. Otherwise returns null and decodes the asset in the
	 * background; the callback then gets the drawable on the main thread.
	 */
	public BitmapDrawable loadDrawable(final String assetPath, final ImageCallback callback) {
		SoftReference<BitmapDrawable> cached = cache.get(assetPath);

		if (cached != null && cached.get() != null) {
			return cached.get();
		}

		executor.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable drawable = decode(assetPath);

				// An asset that cannot be decoded calls back nothing.
				if (drawable != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							cache.put(assetPath, new SoftReference<BitmapDrawable>(drawable));
							callback.onBitmapLoaded(drawable);
						}
					});
				}
			}
		});

		return null;
	}

	private BitmapDrawable decode(String assetPath) {
		try {
			InputStream stream = context.getAssets().open(assetPath);

			try {
				Bitmap bitmap = BitmapUtils.decodeSampled(stream);
				return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			Log.w("ImageLoader", "Cannot read " + assetPath + ": " + e);
			return null;
		}
	}
}
