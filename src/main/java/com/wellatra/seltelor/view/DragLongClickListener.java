/*
 * On a long press, claims touch handling and stops the parent from intercepting, records the
 * pressed view, builds its drag bitmap and starts the wobble animation; returning true consumes
 * the press.
 */
package com.wellatra.seltelor.view;

import android.view.View;

class DragLongClickListener implements View.OnLongClickListener {
	final DragLinearView dragView;
	
	DragLongClickListener(DragLinearView dragView){
		this.dragView = dragView;
	}

	@Override
	public boolean onLongClick(View v) {
		dragView.isInterceptTouch = true;
		dragView.getParent().requestDisallowInterceptTouchEvent(true);
		dragView.currLongView = v;
		dragView.createDragBitmap();
		dragView.startWobbleAnim();
		return true;
	}

}
