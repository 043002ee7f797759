/*
 * Slides the camera image sideways during an animation by moving its left and right edges between
 * the start and end values given at construction, while its top and bottom stay as they are.
 */
package com.wellatra.seltelor.market;

class CameraAnimUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final AlbumsActivity activity;
    final int startLeft;
    final int endLeft;
    final int startRight;
    final int endRight;
    
    CameraAnimUpdateListener(AlbumsActivity activity, int startLeft, int endLeft, int startRight, int endRight) {
		this.activity = activity;
		this.startLeft = startLeft;
		this.endLeft = endLeft;
		this.startRight = startRight;
		this.endRight = endRight;
	}
	
	@Override
	public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
		// The animated value is read from its string form and used as a fraction: 0 gives the
		// start edges and 1 gives the end edges.
		float offset = Float.parseFloat(animation.getAnimatedValue().toString());
		// Example: startLeft 100, endLeft 20 and offset 0.5 give 100 - 80 * 0.5 = 60; the int cast
		// drops any fraction.
		int left = (int) (startLeft - (startLeft - endLeft) * offset);
		int right = (int) (startRight - (startRight - endRight) * offset);
		activity.cameraImgView.layout(left, activity.cameraImgView.getTop(), right, activity.cameraImgView.getBottom());
	}
}
