/*
 * Hands a tap on the shopping button to the application singleton, which switches to the main
 * activity's shopping screen; the tapped view is not inspected.
 */
package com.wellatra.seltelor.market;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;

class SearchResultShoppingClickListener implements View.OnClickListener {
	final SearchResultFragment fragment;

	SearchResultShoppingClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		//进入采购单
		MdSellerApplication.getInstance().goToMainActivityShopping();
	}
}
