/*
 * Ties one item's layout to a click handler, so tapping it makes the drag view start its delete
 * animation on that item.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.widget.RelativeLayout;

class DragDelClickListener implements View.OnClickListener {
	/**
	 * The item to animate away, fixed when the listener is built.
	 */
	final RelativeLayout itemLayout;
	final DragLinearView dragView;
	
	DragDelClickListener(DragLinearView dragView, RelativeLayout itemLayout){
		this.dragView = dragView;
		this.itemLayout = itemLayout;
	}
	
	@Override
	public void onClick(View v) {
		dragView.startDelAnim(itemLayout);
	}
	

}
