/*
 * When its animation ends, stores the camera view's final hit rect in cameraImgViewRect, the base
 * used by drags and by CameraPositionLayoutListener.
 */
package com.wellatra.indiana.icenter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CameraSnapEndListener extends AnimatorListenerAdapter {
	final IndAlbumsActivity activity;

	CameraSnapEndListener(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.cameraImgView.getHitRect(activity.cameraImgViewRect);
	}
}
