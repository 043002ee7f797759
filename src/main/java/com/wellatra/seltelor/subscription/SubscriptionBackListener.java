/*
 * Closes the subscription message page when its title bar back button is tapped.
 */
package com.wellatra.seltelor.subscription;

import android.view.View;

/*
* 返回按钮事件回调
* */
class SubscriptionBackListener implements View.OnClickListener{
	final SubscriptionActivity activity;

	SubscriptionBackListener(SubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
