/*
 * Toggles one goods item in the adapter's selection map, keyed by auction id, then redraws the
 * list and reports the new selected count.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ResponseTaobaoItemObject;

class MoveHouseSelectGoodsClickListener implements View.OnClickListener {
	final MoveHouseSelectGoodsAdapter adapter;
	/**
	 * Holds the row the listener acts for; it must be updated through setPosition whenever the row
	 * shows another item.
	 */
	int position;

	MoveHouseSelectGoodsClickListener(MoveHouseSelectGoodsAdapter adapter) {
		this.adapter = adapter;
	}

	void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ResponseTaobaoItemObject item = adapter.getItem(position);
		if (adapter.selectedMap.get(item.getAuctionId()) != null) {
			adapter.selectedMap.remove(item.getAuctionId());
		} else {
			adapter.selectedMap.put(item.getAuctionId(), item);
		}
		adapter.notifyDataSetChanged();
		// The count listener is optional and is skipped when it is null.
		if (adapter.onCheckBoxCLicker != null) {
			adapter.onCheckBoxCLicker.selectedCount(adapter.selectedMap.size());
		}
	}
}
