/*
 * Click listener for the left tag of the double text view; it calls onLeftTagClick on the owner's
 * listener and does nothing when none is set.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * DoubleTxView
 * 左边按钮点击事件
 * 
 */
class DoubleTxLeftClickListener implements View.OnClickListener {
	final DoubleTxView owner;

	DoubleTxLeftClickListener(final DoubleTxView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if ( owner.listener != null) {
			owner.listener.onLeftTagClick();
		}
	}
}
