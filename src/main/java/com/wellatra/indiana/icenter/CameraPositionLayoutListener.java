/*
 * On each global layout pass, lays the camera view out again at the rect saved by the drag and
 * animation listeners, so a relayout does not override that position.
 */
package com.wellatra.indiana.icenter;

import android.view.ViewTreeObserver;

class CameraPositionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final IndAlbumsActivity activity;

	CameraPositionLayoutListener(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// An empty rect means no position has been saved yet, so nothing is forced.
		if (activity.cameraImgViewRect.isEmpty()) {
			return;
		}
		if (activity.touchFloatRoute.getTotalDeltaX() == 0) {
			activity.cameraImgView.layout(activity.cameraImgViewRect.left, activity.cameraImgViewRect.top, activity.cameraImgViewRect.right, activity.cameraImgViewRect.bottom);
		}
	}
}
