/*
 * Handles the button taps in the unfollow confirmation dialog and starts the unfollow request only
 * for button index 1.
 */
package com.wellatra.seltelor.subscription;

import com.wellatra.seltelor.utils.IosAlertDialog;

/*
* 取消关注确认回调
* */
class ShoppingInfoCancelListener implements IosAlertDialog.onBtnClick{
	final ShoppingInfoActivity activity;

	ShoppingInfoCancelListener(ShoppingInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		// Any other index, such as the disabled first button, is ignored.
		if(which == 1)
			activity.cancelAttention();
	}
}
