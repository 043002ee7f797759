/*
 * Click listener for the right tag of the double text view; it calls onRightTagClick on the
 * owner's listener and does nothing when none is set.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * DoubleTxView
 * 右边按钮点击事件
 * 
 */
class DoubleTxRightClickListener implements View.OnClickListener {
	final DoubleTxView owner;

	DoubleTxRightClickListener(final DoubleTxView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onRightTagClick();
		}
	}
}
