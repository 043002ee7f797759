/*
 * Handles the back button for BusinessShopActivity: it calls SysUtil.backClearTop with
 * ConsignmentActivity as the target, then finishes the shop activity itself.
 */
package com.wellatra.seltelor.market;

import android.view.View;

import com.wellatra.seltelor.utils.SysUtil;

class BackClickListener implements View.OnClickListener {
    final BusinessShopActivity activity;

    BackClickListener(BusinessShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	    SysUtil.backClearTop(activity, ConsignmentActivity.class);
		activity.finish();
	}
}
