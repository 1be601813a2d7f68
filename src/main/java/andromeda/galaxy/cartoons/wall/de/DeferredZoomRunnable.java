/*
 * When run, passes the holder's image and rotation to the view's setImage with the chosen
 * smoothness flag.
 */
package andromeda.galaxy.cartoons.wall.de;

final class DeferredZoomRunnable implements Runnable {
	
	final ImageViewTouchBase view;
	final ImageHolder imageHolder;
	final boolean smooth;
	
	DeferredZoomRunnable(ImageViewTouchBase view, 
			ImageHolder imageHolder, boolean smooth){
		this.view = view;
		this.imageHolder = imageHolder;
		this.smooth = smooth;
	}
	
	@Override
	public void run(){
		view.setImage(imageHolder.image, imageHolder.getRotation(), smooth);
	}
}
