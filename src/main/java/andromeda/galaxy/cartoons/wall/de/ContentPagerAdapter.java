/*
 * Pages through the gallery's photos with one PhotoViewerFragment per entry of the photo file
 * array. Title and caption come from parallel resource arrays at the same index. On top of the
 * base class's fragment state handling, it keeps a weak reference to each instantiated fragment by
 * position. The content activity can reach a live fragment through getCachedFragment without
 * keeping it from being collected.
 */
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
	 * Entries are cleared on destroy but never removed, so a lookup can find a cleared reference
	 * and yield null.
	 */
	private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
	final Gallery30871_Content content;

	public ContentPagerAdapter(Gallery30871_Content content, FragmentManager fm) {
		super(fm);

		this.content = content;
	}

	public final Fragment getCachedFragment(int position) {
		Fragment fragment = null;
		WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);

		if (fragmentRef != null) {
			fragment = fragmentRef.get();
		}

		return fragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
		if (fragmentRef != null) {
			fragmentRef.clear();
		}
	}

	@Override
	public final int getCount() {
		Resources resources = content.getResources();
		String[] photoFiles = resources.getStringArray(R.array.Gallery30871_photo_files);

		return photoFiles.length;
	}

	@Override
	public final Fragment getItem(int position) {
		PhotoViewerFragment fragment = null;
		Resources resources = content.getResources();

		if (resources != null) {
			String[] photoFiles = resources.getStringArray(R.array.Gallery30871_photo_files);
			String[] photoTitles = resources.getStringArray(R.array.Gallery30871_photo_titles);
			String[] photoCaptions = resources.getStringArray(R.array.Gallery30871_photo_captions);

			if (photoFiles != null && photoTitles != null && photoCaptions != null) {
				// Paths are relative to the gallery folder. The title and caption arrays need at
				// least as many entries as the file array, or this index throws. The visible and
				// fullscreen flags are read from the content activity when the fragment is
				// created.
				fragment = PhotoViewerFragment.newInstance("Gallery30871/gallery_314149_271569_30871/" + photoFiles[position], photoTitles[position], photoCaptions[position], this.content.visible, this.content.fullscreen);
			}
		}

		return fragment;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		Object object = super.instantiateItem(container, position);

		if (object != null) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) object;
			WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);

			if (fragmentRef != null) {
				fragmentRef.clear();
			}

			fragmentRef = new WeakReference<Fragment>(fragment);

			fragmentRefs.put(position, fragmentRef);
		}

		return object;
	}
}
