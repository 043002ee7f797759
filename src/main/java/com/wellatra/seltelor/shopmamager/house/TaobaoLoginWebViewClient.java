package com.wellatra.seltelor.shopmamager.house;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.Util;

/**
 * Keeps the Taobao login inside the page; once the page named by shop_keyword opens after the
 * login, its cookies are sent to fetch the Taobao shop id (TAO_BAO_GOODS_TASK_ID), once.
 */
class TaobaoLoginWebViewClient extends WebViewClient {
	final WebOauthActivity_3_1 activity;

	TaobaoLoginWebViewClient(WebOauthActivity_3_1 activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (!activity.isGetUserIdComplete && !Util.isEmpty(url) && !Util.isEmpty(activity.shop_keyword)
				&& url.contains(activity.shop_keyword)) {
			activity.isGetUserIdComplete = true;
			activity.showProgressDialog();
			GoodsRestUsage.getShopIdUrlByTaobao(activity, activity.TAO_BAO_GOODS_TASK_ID, activity.getIdentification(),
					CookieManager.getInstance().getCookie(url));
		}
	}
}
