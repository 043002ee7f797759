/*
 * Opens GlobalBuyCategoryActivity on top of the market activity when the title bar's right button,
 * the one with the category icon, is tapped.
 */
package com.wellatra.seltelor.globalmarket;

import android.content.Intent;
import android.view.View;

class MarketCategoryClickListener implements View.OnClickListener {

	final GlobalMarketManagerActivity marketActivity;

	MarketCategoryClickListener(GlobalMarketManagerActivity activity) {
		this.marketActivity = activity;
	}

	@Override
	public void onClick(View v) {
		marketActivity.startActivity(new Intent(marketActivity,
				GlobalBuyCategoryActivity.class));
	}
}
