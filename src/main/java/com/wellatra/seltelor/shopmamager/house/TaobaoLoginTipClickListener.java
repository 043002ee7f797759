package com.wellatra.seltelor.shopmamager.house;

import android.view.View;

/**
 * Tap on the "nothing to move" tip closes the page.
 */
class TaobaoLoginTipClickListener implements View.OnClickListener {
	final WebOauthActivity_3_1 activity;

	TaobaoLoginTipClickListener(WebOauthActivity_3_1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
