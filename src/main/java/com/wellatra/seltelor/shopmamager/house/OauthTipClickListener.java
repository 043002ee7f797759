package com.wellatra.seltelor.shopmamager.house;

import android.view.View;

/**
 * Tap on the "nothing to move" tip closes the page.
 */
class OauthTipClickListener implements View.OnClickListener {
	final WebOauthActivity_3_0 activity;

	OauthTipClickListener(WebOauthActivity_3_0 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
