/*
 * Closes the subscriber list page when its title bar back button is tapped.
 */
package com.wellatra.seltelor.subscription;

import android.view.View;

/*
* 返回按钮回调
* */
class SubscriberListBackListener implements View.OnClickListener{
	final SubscriberListActivity activity;

	SubscriberListBackListener(SubscriberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
