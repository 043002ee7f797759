/*
 * Moves the camera view horizontally on each animation frame, interpolating its left and right
 * edges between the given start and end values while keeping top and bottom.
 */
package com.wellatra.indiana.icenter;

import com.nineoldandroids.animation.ValueAnimator;

class CameraSnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final IndAlbumsActivity activity;
	final int startLeft;
	final int endLeft;
	final int startRight;
	final int endRight;

	CameraSnapUpdateListener(IndAlbumsActivity activity, int startLeft, int endLeft, int startRight, int endRight) {
		this.activity = activity;
		this.startLeft = startLeft;
		this.endLeft = endLeft;
		this.startRight = startRight;
		this.endRight = endRight;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animated value is read through toString, so it must be a number. For example,
		// startLeft 600, endLeft 650 and value 0.5 give left 600 - (-50) * 0.5 = 625.
		float offset = Float.parseFloat(animation.getAnimatedValue().toString());
		int left = (int) (startLeft - (startLeft - endLeft) * offset);
		int right = (int) (startRight - (startRight - endRight) * offset);
		activity.cameraImgView.layout(left, activity.cameraImgView.getTop(), right, activity.cameraImgView.getBottom());
	}
}
