/*
 * On a long press in CustomerDetailActivity, copies the customer's nick name to the clipboard and
 * shows a centered toast, but only when the trimmed name is not empty. It returns true in every
 * case, so the long press always counts as handled.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

import com.wellatra.seltelor.utils.ClipBoardUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

class NickNameLongClickListener implements
		View.OnLongClickListener {
    final CustomerDetailActivity activity;

	NickNameLongClickListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onLongClick(View v) {

		if (!Util.isEmpty(activity.shopUserObject.getNick_name().trim())) {
			ClipBoardUtil.copy(activity.shopUserObject.getNick_name(),
                    activity);
			ToastUtil.showCenterForBusiness(activity, "复制成功");
		}
		return true;
	}

}
