/*
 * Opens the photo content screen for a tapped grid cell and passes the cell's position as the
 * "index_position" extra. The clear-top flag drops any activities above an existing instance of
 * that screen. If the class cannot be found, the tap is ignored.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final Gallery30871 gallery;

	GalleryItemClickListener(Gallery30871 gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		try {
			Class<?> contentClass = Class.forName("andromeda.galaxy.cartoons.wall.de.Gallery30871_Content");
			Intent intent = new Intent(gallery, contentClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			gallery.startActivity(intent);
		} catch (ClassNotFoundException e) {
		}
	}
}
