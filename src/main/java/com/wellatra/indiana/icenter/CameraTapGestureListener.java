/*
 * Turns a single tap detected by the gesture detector into a call to the activity's cameraClick.
 */
package com.wellatra.indiana.icenter;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CameraTapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final IndAlbumsActivity activity;

	CameraTapGestureListener(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		activity.cameraClick();
		return false;
	}
}
