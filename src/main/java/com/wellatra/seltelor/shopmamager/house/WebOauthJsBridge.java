package com.wellatra.seltelor.shopmamager.house;

import android.webkit.JavascriptInterface;

import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.Util;

/**
 * "WebOauthJS" bridge: the authorization page hands over the Taobao shop id; type 0 moves the
 * whole shop, any other type opens goods selection.
 */
class WebOauthJsBridge {
	final WebOauthActivity_3_0 activity;

	WebOauthJsBridge(WebOauthActivity_3_0 activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void setShopId(final String shopId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.isGetUserIdComplete || Util.isEmpty(shopId)) {
					return;
				}
				activity.isGetUserIdComplete = true;
				activity.taobao_shop_id = shopId;
				if (activity.type == 0) {
					activity.showProgressDialog();
					GoodsRestUsage.createMoveHouseTaskList(activity, activity.START_MOVE_HOUSE_TASK_ID,
							activity.getIdentification(), shopId, null, activity.shelves);
				} else {
					SelectGoodsNeedMoveActivity_3_0.startActivity(activity, "选择商品", shopId, activity.shelves);
					activity.finish();
				}
			}
		});
	}
}
