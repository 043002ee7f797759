/*
 * Finishes the market activity when the title bar back button, which initTitlebar wires to it, is
 * tapped.
 */
package com.wellatra.seltelor.globalmarket;

import android.view.View;

class MarketBackClickListener implements View.OnClickListener {

	final GlobalMarketManagerActivity marketActivity;

	MarketBackClickListener(GlobalMarketManagerActivity activity) {
		this.marketActivity = activity;
	}

	@Override
	public void onClick(View v) {
		marketActivity.finish();
	}

}
