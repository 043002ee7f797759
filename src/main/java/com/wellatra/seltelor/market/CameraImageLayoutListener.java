/*
 * On each global layout pass, it puts the camera image back at the rectangle stored in
 * cameraImgViewRect, so a layout pass does not undo where the image was moved.
 */
package com.wellatra.seltelor.market;

import android.view.ViewTreeObserver;

class CameraImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AlbumsActivity activity;

    CameraImageLayoutListener(AlbumsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		// An empty rectangle means no position has been recorded yet, so the view keeps the layout
		// it was given.
		if (activity.cameraImgViewRect.isEmpty()) {
			return;
		}
		// The view is reapplied only while the touch route reports no horizontal movement, so a
		// drag in progress keeps its own position.
		if (activity.touchFloatRoute.getTotalDeltaX() == 0) {
			activity.cameraImgView.layout(activity.cameraImgViewRect.left, activity.cameraImgViewRect.top, activity.cameraImgViewRect.right, activity.cameraImgViewRect.bottom);
		}
	}
}
