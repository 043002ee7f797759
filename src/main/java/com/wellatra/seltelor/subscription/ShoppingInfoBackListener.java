/*
 * Closes the shop info page when its title bar back button is tapped.
 */
package com.wellatra.seltelor.subscription;

import android.view.View;

/*
* 返回按钮事件回调
* */
class ShoppingInfoBackListener implements View.OnClickListener{
	final ShoppingInfoActivity activity;

	ShoppingInfoBackListener(ShoppingInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
