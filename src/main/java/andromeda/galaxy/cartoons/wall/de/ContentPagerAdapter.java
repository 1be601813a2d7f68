package andromeda.galaxy.cartoons.wall.de;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class ContentPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Weak references keep this cache from holding fragments the pager has released.
	 */
	private Map fragmentRefs = new HashMap();
	final Gallery30871_Content content;

	public ContentPagerAdapter(Gallery30871_Content content, FragmentManager fm) {
		super(fm);

		this.content = content;
	}

	/**
	 * May return null when no fragment was recorded or it was already collected.
	 */
	public final Fragment getCachedFragment(int position) {
		Fragment fragment = null;
		WeakReference refWeakRef = (WeakReference) fragmentRefs.get(position);

		if (refWeakRef != null) {
			fragment = (Fragment) refWeakRef.get();
		}

		return fragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		// Clears the reference but keeps the map entry, so the lookup then returns null.
		WeakReference refWeakRef = (WeakReference) fragmentRefs.get(position);
		if (refWeakRef != null) {
			refWeakRef.clear();
		}
	}

	@Override
	public final int getCount() {
		// The array is read again on every call; the page count always follows the resource.
		Resources resources = content.getResources();
		String[] photoFiles = resources.getStringArray(R.array.Gallery30871_photo_files);

		return photoFiles.length;
	}

	@Override
	public final Fragment getItem(int p_position) {
		PhotoViewerFragment fragment = null;
		Resources resources = content.getResources();

		if (resources != null) {
			// The three arrays must be at least position + 1 long and in the same order.
			String[] photoFiles = resources.getStringArray(R.array.Gallery30871_photo_files);
			String[] photoTitles = resources.getStringArray(R.array.Gallery30871_photo_titles);
			String[] photoCaptions = resources.getStringArray(R.array.Gallery30871_photo_captions);

			if (photoFiles != null && photoTitles != null && photoCaptions != null) {
				// The visible and fullscreen flags are taken from the activity when the fragment
				// is created.
				fragment = PhotoViewerFragment.newInstance("Gallery30871/gallery_314149_271569_30871/" + photoFiles[p_position], photoTitles[p_position], photoCaptions[p_position], this.content.visible, this.content.fullscreen);
			}
		}

		return fragment;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		String message = "instantiateItem: pos " + position + " visible: " + this.content.visible;

		// This may return a fragment restored from saved state without calling getItem, so it is
		// recorded here.
		Object object = super.instantiateItem(container, position);

		if (object != null) {
			// Assumes every page is a PhotoViewerFragment.
			PhotoViewerFragment fragment = (PhotoViewerFragment) object;
			WeakReference refWeakRef = (WeakReference) fragmentRefs.get(position);

			if (refWeakRef != null) {
				refWeakRef.clear();
			}

			refWeakRef = new WeakReference(fragment);

			fragmentRefs.put(position, refWeakRef);
		}

		return object;
	}
}
