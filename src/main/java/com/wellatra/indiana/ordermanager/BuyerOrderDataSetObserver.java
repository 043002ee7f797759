/*
 * Observes the order list's adapter and, on every data change, asks the fragment to choose between
 * showing the list and showing its empty view.
 */
package com.wellatra.indiana.ordermanager;

import android.database.DataSetObserver;

/**
 * 订单列表变化后切换列表和空视图
 */
class BuyerOrderDataSetObserver extends DataSetObserver {
	final BuyerOrderListFragment fragment;

	BuyerOrderDataSetObserver(BuyerOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged() {
		fragment.switchEmptyView();
	}
}
