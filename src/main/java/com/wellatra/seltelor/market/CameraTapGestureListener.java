/*
 * Turns a single tap on the camera image into AlbumsActivity.cameraClick; CameraTouchListener,
 * which feeds this detector, ignores the returned false.
 */
package com.wellatra.seltelor.market;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CameraTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AlbumsActivity activity;

    CameraTapGestureListener(AlbumsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		activity.cameraClick();
		return false;
	}
}
