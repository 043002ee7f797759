/*
 * Lets the user drag the floating camera image inside the root layout. Each event goes first to
 * the gesture detector so taps are detected, and then the action decides what happens. On down,
 * the listener stores the view's rectangle and the raw touch point in touchFloatRoute. On move, it
 * shifts that stored rectangle by the total delta and keeps it within bounds. On up or cancel, it
 * resets the route and starts restoreLocationAnim.
 */
package com.wellatra.seltelor.market;

import android.view.MotionEvent;
import android.view.View;

class CameraTouchListener implements View.OnTouchListener {
    final AlbumsActivity activity;

    CameraTouchListener(AlbumsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The event is fed to the detector before the switch, so taps are still detected even
		// though this listener consumes every event.
		activity.gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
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
				// Raw screen coordinates are used, so the delta does not change as the view moves
				// under the finger. Example: a stored left of 50 and a deltaX of -80 give a left
				// of -30, which is then clamped.
				int left = (int) (activity.cameraImgViewRect.left + deltaX);
				int right = (int) (activity.cameraImgViewRect.right + deltaX);
				int top = (int) (activity.cameraImgViewRect.top + deltaY);
				int bottom = (int) (activity.cameraImgViewRect.bottom + deltaY);
				
				// Past the left edge, the view is pinned at 0 and keeps its measured width, so the
				// -30 example becomes left 0 and right equal to the width. Past the right edge, it
				// is pinned to the root's right edge instead.
				if (left < 0) { // 左边超出
					left = 0;
					right = 0 + activity.cameraImgView.getMeasuredWidth();
				} else if (right > activity.rootReLay.getMeasuredWidth()) {
					left = activity.rootReLay.getMeasuredWidth() - activity.cameraImgView.getMeasuredWidth();
					right = activity.rootReLay.getMeasuredWidth();
				}
				
				// The upper bound is topReLay's measured height, so the image cannot cover that
				// area; the lower bound is the root's height.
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
		// Returning true consumes the down event, which the view needs in order to keep receiving
		// the move and up events.
		return true;
	}
}
