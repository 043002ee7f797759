/*
 * Click listener shared by the wrap view's items; it passes the clicked view and that view's tag,
 * used as the item's data, to the owner's item listener when one is set.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * AutoWrapView
 * AutoWrapView的条目点击事件
 * 
 */
class AutoWrapItemClickListener implements View.OnClickListener {
	final AutoWrapView owner;
	
	AutoWrapItemClickListener(final AutoWrapView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (null != this.owner.onItemClickListener) {
			this.owner.onItemClickListener.onItemClick(v, v.getTag());
		}
	}
}
