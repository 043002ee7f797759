/*
 * Hands a tap on the shopping entry to MdSellerApplication.goToMainActivityShopping, which moves
 * to the shopping screen of the main activity.
 */
package com.wellatra.seltelor.market;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;

class SearchResultShoppingEntryClickListener implements View.OnClickListener {
	final SearchResultFragment fragment;

	SearchResultShoppingEntryClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		//进入采购单
		MdSellerApplication.getInstance().goToMainActivityShopping();
	}
}
