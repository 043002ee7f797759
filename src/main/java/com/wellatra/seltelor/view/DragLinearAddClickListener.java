/*
 * Click listener for the add key; it calls onAddClick only when no animation is running and a
 * listener is set, so taps made during an animation are dropped.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * DragLinearView
 * 添加按键点击监听
 * 
 */
class DragLinearAddClickListener implements View.OnClickListener {
	final DragLinearView owner;
	
	DragLinearAddClickListener(final DragLinearView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if ( !owner.isAniming ) {
			if( null != owner.onAddClickListener ) { // 添加键点击
				owner.onAddClickListener.onAddClick();
			}
		}
	}
}
