/*
 * Pans an image view toward a target offset over 500 ms. Each run eases the offset out, pans by
 * the step since the last run, and reposts itself on the view's handler until the time is up. It
 * then scrolls by any offset that getCenter reports.
 */
package andromeda.galaxy.cartoons.wall.de;

import android.graphics.RectF;

final class AnimatedPanRunnable implements Runnable {

	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	float currentX;
	float currentY;
	final float targetX;
	final float targetY;

	AnimatedPanRunnable(ImageViewTouchBase view, long startTime,
			float targetX, float targetY) {
		this.view = view;
		this.duration = 500;
		this.startTime = startTime;
		this.targetX = targetX;
		this.targetY = targetY;
		this.currentX = 0;
		this.currentY = 0;
	}

	@Override
	public void run() {
		long currentTime = System.currentTimeMillis();
		float currentMs = Math.min(this.duration, currentTime - startTime);
		float targetDeltaX = Easing.easeOut(currentMs, targetX, duration);
		float targetDeltaY = Easing.easeOut(currentMs, targetY, duration);
		
		// Panning by the difference from the last eased offset makes the steps add up to exactly
		// targetX and targetY. For example, at 250 ms the offset has reached 0.875 of the target.
		view.panBy(targetDeltaX - this.currentX,
				targetDeltaY - this.currentY);
		this.currentX = targetDeltaX;
		this.currentY = targetDeltaY;

		// We haven't reached our target position yet, so keep going
		if (currentMs < this.duration) {
			view.handler.post(this);
		} else {
			RectF center = view.getCenter();
			if (center.left != 0F || center.top != 0F) {
				view.scrollBy(center.left, center.top);
			}
		}
	}
}
