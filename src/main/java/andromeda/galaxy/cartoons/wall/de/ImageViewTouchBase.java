package andromeda.galaxy.cartoons.wall.de;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose matrix fits the image into the view, then zooms and pans it.
 *
 */
public class ImageViewTouchBase extends ImageView {

	/**
	 * Runs the zoom and pan animations on the main thread.
	 */
	final Handler handler = new Handler();
	/**
	 * Fits the turned image into the view; the scale 1 of the user's zoom.
	 */
	private final Matrix baseMatrix = new Matrix();
	/**
	 * The user's zoom and pan, applied after the base matrix.
	 */
	private final Matrix suppMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private Bitmap bitmap = null;
	/**
	 * Set when an image comes before the first layout; onLayout runs it.
	 */
	private DeferredZoomRunnable deferredZoom = null;
	/**
	 * The side at which the image's edge lies on the view's edge, or NONE.
	 */
	EdgeSide edge = EdgeSide.NONE;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (deferredZoom != null) {
			Runnable runnable = deferredZoom;
			deferredZoom = null;
			runnable.run();
		}
	}

	/**
	 * Shows the image turned by rotation degrees and fitted into the view, at scale 1. Smooth
	 * filters the image when it is drawn scaled.
	 */
	void setImage(Bitmap image, int rotation, boolean smooth) {
		int viewWidth = getWidth();
		int viewHeight = getHeight();

		if (viewWidth <= 0) {
			deferredZoom = new DeferredZoomRunnable(this, new ImageHolder(image, rotation), smooth);
			return;
		}

		BitmapDrawable drawable = new BitmapDrawable(getResources(), image);
		drawable.setFilterBitmap(smooth);
		setImageDrawable(drawable);
		bitmap = image;

		boolean turned = rotation % 180 != 0;
		float width = turned ? image.getHeight() : image.getWidth();
		float height = turned ? image.getWidth() : image.getHeight();
		float fitScale = Math.min(viewWidth / width, viewHeight / height);

		baseMatrix.reset();
		baseMatrix.postTranslate(-image.getWidth() / 2f, -image.getHeight() / 2f);
		baseMatrix.postRotate(rotation);
		baseMatrix.postScale(fitScale, fitScale);
		baseMatrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
		suppMatrix.reset();
		applyMatrix();
	}

	float getScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	float getMaxZoom() {
		return 3f;
	}

	/**
	 * The image's bounds in the view, as it is drawn now.
	 */
	RectF getBitmapRect() {
		RectF rect = new RectF();

		if (bitmap != null) {
			rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			getDisplayMatrix().mapRect(rect);
		}

		return rect;
	}

	/**
	 * Gets the offsets, in left and top, that center the image along an axis on which it is
	 * smaller than the view, and on the other axes bring its edges back to the view's edges.
	 */
	RectF getCenter() {
		RectF rect = getBitmapRect();

		return new RectF(centerOffset(rect.left, rect.right, getWidth()),
				centerOffset(rect.top, rect.bottom, getHeight()), 0, 0);
	}

	private static float centerOffset(float start, float end, int viewSize) {
		if (end - start < viewSize) {
			return (viewSize - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < viewSize) {
			return viewSize - end;
		}

		return 0;
	}

	/**
	 * Moves the image by the given offsets, past the view's edges too.
	 */
	void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	/**
	 * Moves the image by the given offsets, but not so far that its edges leave the view's edges.
	 */
	void scrollBy(float x, float y) {
		suppMatrix.postTranslate(x, y);
		center();
	}

	/**
	 * Zooms to the scale around the given center, keeping the image within the view.
	 */
	void zoomTo(float scale, float centerX, float centerY) {
		float deltaScale = scale / getScale();

		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		center();
	}

	/**
	 * Moves the image by the offsets of getCenter, then shows it.
	 */
	private void center() {
		RectF center = getCenter();
		panBy(center.left, center.top);
	}

	void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
		float startScale = getScale();

		handler.post(new AnimatedZoomRunnable(this, durationMs, System.currentTimeMillis(), startScale,
				(scale - startScale) / durationMs, centerX, centerY));
	}

	/**
	 * Pans by the given distance in an animation that slows down towards its end.
	 */
	void flingBy(float x, float y) {
		handler.post(new AnimatedPanRunnable(this, System.currentTimeMillis(), x, y));
	}

	private Matrix getDisplayMatrix() {
		Matrix matrix = new Matrix(baseMatrix);
		matrix.postConcat(suppMatrix);
		return matrix;
	}

	private void applyMatrix() {
		setImageMatrix(getDisplayMatrix());

		// Within a pixel counts as lying on the edge.
		RectF rect = getBitmapRect();
		if (rect.left >= -1f) {
			edge = EdgeSide.LEFT;
		} else if (rect.right <= getWidth() + 1f) {
			edge = EdgeSide.RIGHT;
		} else {
			edge = EdgeSide.NONE;
		}
	}
}
