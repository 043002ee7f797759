/*
 * Reports a click on one item to the drag view's item callback, passing the item's layout and the
 * data object captured at construction.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.widget.RelativeLayout;

class DragItemClickListener implements View.OnClickListener {
	final RelativeLayout itemLayout;
	final DragLinearView dragView;
	final Object data;
	
	DragItemClickListener(DragLinearView dragView, RelativeLayout itemLayout,Object data) {
		this.dragView = dragView;
		this.itemLayout = itemLayout;
		this.data =data;
	}

	@Override
	public void onClick(View v) {
		// onItemViewListener is read without a null check, so it must be set before any item can
		// be clicked.
		dragView.onItemViewListener.onItemClick(itemLayout,data);
	}

}
