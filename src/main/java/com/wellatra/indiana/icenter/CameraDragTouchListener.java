/*
 * Lets the user drag the floating camera view around the screen and animates it back when the
 * finger lifts. Every event first goes to the activity's gestureDetector, so taps can still be
 * detected. ACTION_DOWN saves the view's hit rect and the touch point. ACTION_MOVE shifts that
 * rect by the route's deltas and clamps it inside the layout. ACTION_UP or ACTION_CANCEL resets
 * the route and starts restoreLocationAnim.
 */
package com.wellatra.indiana.icenter;

import android.view.MotionEvent;
import android.view.View;

class CameraDragTouchListener implements View.OnTouchListener {
	final IndAlbumsActivity activity;

	CameraDragTouchListener(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The rect captured here is the base that every later ACTION_MOVE offsets from,
				// using the route's total deltas rather than per-event steps.
				activity.cameraImgView.getHitRect(activity.cameraImgViewRect);
				activity.touchFloatRoute.setDown(event.getRawX(), event.getRawY());
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				activity.touchFloatRoute.reset();
				activity.restoreLocationAnim();
				break;
			case MotionEvent.ACTION_MOVE:
				activity.touchFloatRoute.setCurrent(event.getRawX(), event.getRawY());
				float deltaX = activity.touchFloatRoute.getTotalDeltaX();
				float deltaY = activity.touchFloatRoute.getTotalDeltaY();
				int left = (int) (activity.cameraImgViewRect.left + deltaX);
				int right = (int) (activity.cameraImgViewRect.right + deltaX);
				int top = (int) (activity.cameraImgViewRect.top + deltaY);
				int bottom = (int) (activity.cameraImgViewRect.bottom + deltaY);
				// Clamping keeps the view inside the root width and below the top bar. For
				// example, with a 750px root, a 100px-wide view and a rect moved to right 800, the
				// view is pinned to left 650, right 750.
				if (left < 0) {
					left = 0;
					right = activity.cameraImgView.getMeasuredWidth();
				} else if (right > activity.rootReLay.getMeasuredWidth()) {
					left = activity.rootReLay.getMeasuredWidth() - activity.cameraImgView.getMeasuredWidth();
					right = activity.rootReLay.getMeasuredWidth();
				}
				if (top < activity.topReLay.getMeasuredHeight()) {
					top = activity.topReLay.getMeasuredHeight();
					bottom = top + activity.cameraImgView.getMeasuredHeight();
				} else if (bottom > activity.rootReLay.getMeasuredHeight()) {
					top = activity.rootReLay.getMeasuredHeight() - activity.cameraImgView.getMeasuredHeight();
					bottom = activity.rootReLay.getMeasuredHeight();
				}
				activity.cameraImgView.layout(left, top, right, bottom);
				break;
		}
		// Consuming every event, starting with ACTION_DOWN, keeps the rest of the gesture coming
		// to this listener; the gestureDetector result is discarded.
		return true;
	}
}
