/*
 * Feeds the gallery grid with thumbnail cells, one per entry in the photo index file array. Each
 * cell is inflated once with a ThumbnailHolder in its tag, sized to the gallery's thumbnail size,
 * then reused. Its image comes from the shared ImageLoader, either returned at once or delivered
 * later through a callback that checks the view still wants that path.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Adapter that provides image grid cells of photo thumbnails.
 *
 */
public final class PhotoGridAdapter extends BaseAdapter {

	final Gallery30871 gallery;

	private ImageLoader imageLoader = null;
	private Context context;
	private final LayoutInflater inflater;
	String[] fileNames;
	int photoIndexArrayId;
	Resources resources;

	public PhotoGridAdapter(Gallery30871 gallery, Context context) {
		this.gallery = gallery;
		this.context = context;

		photoIndexArrayId = R.array.Gallery30871_photo_index_files;
		resources = gallery.getResources();
		fileNames = resources.getStringArray(photoIndexArrayId);
		inflater = LayoutInflater.from(context);

		imageLoader = ImageLoader.getInstance(context);
	}

	@Override
	public final int getCount() {
		return fileNames.length;
	}

	@Override
	public final Object getItem(int position) {
		// No item objects are exposed; item ids are the positions.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;

		if (position < 0) {
			return view;
		}

		if (convertView == null) {
			if (inflater != null) {
				view = inflater.inflate(R.layout.index_grid_entry, parent, false);

				if (view != null) {
					ThumbnailHolder holder = new ThumbnailHolder();
					holder.thumbnail = view.findViewById(R.id.thumbnail);
					holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));

					view.setTag(holder);
				}
			}
		} else {
			view = convertView;
		}

		if (view != null) {
			final ThumbnailHolder holder = (ThumbnailHolder) view.getTag();

			if (holder != null && holder.thumbnail != null) {
				String imageUrl = "Gallery30871/gallery_314149_271569_30871/" + fileNames[position];
				ImageCallback callback = new TagCheckingImageCallback(holder.thumbnail, imageUrl);
				// The path tag marks which image this possibly recycled view is waiting for. A
				// late callback for an older position finds a different tag and leaves the view
				// alone.
				holder.thumbnail.setTag(imageUrl);

				BitmapDrawable imageDrawable = imageLoader.loadDrawable(imageUrl, callback);
				// When the drawable comes back at once it is set directly. The tag is cleared so
				// that any pending callback skips this view.
				if (imageDrawable != null) {
					holder.thumbnail.setImageDrawable(imageDrawable);
					holder.thumbnail.setTag(null);
				}
			}
		}

		return view;
	}
}
