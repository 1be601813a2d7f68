package andromeda.galaxy.cartoons.wall.de;

final class DeferredZoomRunnable implements Runnable {
	
	final ImageViewTouchBase view;
	final ImageHolder callback;
	final boolean smooth;
	
	DeferredZoomRunnable(ImageViewTouchBase view, 
			ImageHolder callback, boolean smooth){
		this.view = view;
		this.callback = callback;
		this.smooth = smooth;
	}
	
	@Override
	public void run(){
		// The image and rotation are read when this runs, not when it was created.
		view.setImage(callback.image, callback.getRotation(), smooth);
	}
}
