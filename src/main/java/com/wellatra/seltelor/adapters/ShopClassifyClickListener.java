/*
 * On click, passes the ClassifyInfo captured when this listener was made to the adapter's
 * jumpToActivity, so each view carries its own item.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ClassifyInfo;

class ShopClassifyClickListener implements View.OnClickListener {
	final ShopClassifyAdapter adapter;
	final ClassifyInfo        info;

	ShopClassifyClickListener(ShopClassifyAdapter adapter, ClassifyInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		adapter.jumpToActivity(info);
	}
}
