package com.wellatra.seltelor.market;

/**
 * Animation listener that re-records the camera view's rect once the animation event fires, so
 * later drags start from there.
 */
class CameraAnimationListener extends com.c.a.b_2 {
    final AlbumsActivity activity;

    CameraAnimationListener(AlbumsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void b(com.c.a.a_2 animation) {
		activity.cameraImgView.getHitRect(activity.cameraImgViewRect);
	}
}
