/*
 * Builds one viewer page from the asset path, title, caption and flags kept in its arguments. The
 * photo comes from ImageLoader's cache at once, or after a cache miss through the callback on the
 * main thread. Either way it goes to the zooming view unrotated and smoothed. A tap asks the host
 * activity to flip the text and action bar, which calls showText on every live page, and a long
 * press sets the asset as the wallpaper.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A page of the viewer: the photo, which zooms and pans, with its title and caption.
 *
 */
public final class PhotoViewerFragment extends Fragment {

	private TextView titleView;
	private TextView captionView;

	/**
	 * Keeps the page's photo, texts and flags in its arguments, so they outlive a restore.
	 */
	public static PhotoViewerFragment newInstance(String imagePath, String title, String caption,
			boolean visible, boolean fullscreen) {
		Bundle args = new Bundle();
		args.putString("imagePath", imagePath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("visible", visible);
		args.putBoolean("fullscreen", fullscreen);

		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		final String imagePath = args.getString("imagePath");
		View view = inflater.inflate(R.layout.photo_page, container, false);
		final ImageViewTouch image = view.findViewById(R.id.image);

		titleView = view.findViewById(R.id.title);
		captionView = view.findViewById(R.id.caption);
		titleView.setText(args.getString("title"));
		captionView.setText(args.getString("caption"));
		// Runs after the text views are found, so a page created again after a toggle starts with
		// the stored choice.
		showText(args.getBoolean("visible"));

		BitmapDrawable drawable = ImageLoader.getInstance(getActivity()).loadDrawable(imagePath,
				new ImageCallback() {
					@Override
					public void onBitmapLoaded(BitmapDrawable loaded) {
						image.setImage(loaded.getBitmap(), 0, true);
					}
				});
		// A null result means a cache miss, and the callback above sets the image once it is
		// decoded.
		if (drawable != null) {
			image.setImage(drawable.getBitmap(), 0, true);
		}

		// The cast requires the host to be Gallery30871_Content; any other activity throws
		// ClassCastException on a tap.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Gallery30871_Content) getActivity()).toggleVisible();
			}
		});
		image.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				setWallpaper(imagePath);
				// Returning true consumes the long press.
				return true;
			}
		});

		return view;
	}

	/**
	 * Shows or hides the title and caption; a page made again later keeps the choice.
	 */
	void showText(boolean visible) {
		// Stored even before the view exists, while titleView is still null, so a later
		// onCreateView picks it up.
		getArguments().putBoolean("visible", visible);

		if (titleView != null) {
			int visibility = visible ? View.VISIBLE : View.GONE;
			titleView.setVisibility(visibility);
			captionView.setVisibility(visibility);
		}
	}

	/**
	 * Sets the photo's asset as the wallpaper. Android then sends ACTION_WALLPAPER_CHANGED.
	 */
	private void setWallpaper(String imagePath) {
		// The stream is closed in finally even if setStream fails; a read failure is only printed
		// and leaves the wallpaper unchanged.
		try {
			InputStream stream = getActivity().getAssets().open(imagePath);

			try {
				WallpaperManager.getInstance(getActivity()).setStream(stream);
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
