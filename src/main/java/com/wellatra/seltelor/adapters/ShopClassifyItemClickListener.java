/*
 * Item-click form of the same jump: the ClassifyInfo is looked up from the clicked position at
 * click time rather than captured up front, then passed to the adapter's jumpToActivity.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.ClassifyInfo;

class ShopClassifyItemClickListener implements AdapterView.OnItemClickListener {
	final ShopClassifyAdapter adapter;

	ShopClassifyItemClickListener(ShopClassifyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		// The cast assumes every item this AdapterView returns is a ClassifyInfo.
		ClassifyInfo info = (ClassifyInfo) adapterView.getItemAtPosition(index);
		adapter.jumpToActivity(info);
	}
}
