/*
 * Routes the drag view's add button to image picking: it sets the activity's currDragViewIndex to
 * 1 first, then starts the picker.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.view.DragLinearView;

class AddItemClickListener implements DragLinearView.OnAddClickListener {
    final AddSelfRunActivity activity;

    AddItemClickListener(AddSelfRunActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAddClick() {
		activity.currDragViewIndex = 1;
		activity.startSelectImageActivity();
	}
}
