/*
 * When the camera move animation ends, it stores the view's final hit rectangle in
 * cameraImgViewRect, so the next layout pass and the next drag start from there.
 */
package com.wellatra.seltelor.market;

class CameraAnimationListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final AlbumsActivity activity;

    CameraAnimationListener(AlbumsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		activity.cameraImgView.getHitRect(activity.cameraImgViewRect);
	}
}
