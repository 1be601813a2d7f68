/*
 * Holds a grid cell's thumbnail view; it is stored as the cell's tag for reuse.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.widget.ImageView;

final class ThumbnailHolder {
	ImageView thumbnail = null;
}
