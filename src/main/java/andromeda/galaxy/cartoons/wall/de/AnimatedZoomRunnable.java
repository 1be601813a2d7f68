package andromeda.galaxy.cartoons.wall.de;

final class AnimatedZoomRunnable implements Runnable {
	
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float startScale;
	final float scaleDelta;
	final float centerX;
	final float centerY;
	
	/**
	 * Zooms the view from startScale, changing the scale by scaleDelta per
	 * millisecond, around the given center.
	 * 
	 * @param imageViewTouchBase
	 * @param duration
	 * @param startTime
	 * @param startScale
	 * @param scaleDelta
	 * @param centerX
	 * @param centerY
	 */
	AnimatedZoomRunnable(ImageViewTouchBase imageViewTouchBase, float duration, 
			long startTime, float startScale, float scaleDelta, float centerX, 
			float centerY) {
		this.view = imageViewTouchBase;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleDelta = scaleDelta;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void run() {
		long currentTime = System.currentTimeMillis();
		// startTime must come from System.currentTimeMillis. Elapsed time is capped so the last
		// frame lands exactly on the end scale.
		float currentDuration = Math.min(this.duration, currentTime - startTime);
		
		// Scale grows linearly; e.g. duration 200 and scaleDelta 0.005 end at startScale + 1.
		float scale = this.startScale + (this.scaleDelta * currentDuration); 
		
		view.zoomTo(scale, this.centerX, this.centerY);
	    
	    // We haven't reached our target scale yet, so keep going
	    if (currentDuration < this.duration) {
	    	view.handler.post(this);
	    }
	}
}
