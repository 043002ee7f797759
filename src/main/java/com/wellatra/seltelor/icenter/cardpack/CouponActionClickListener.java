/*
 * Click listener on CouponDetailActivity that opens the app page named by the coupon's action
 * segue.
 */
package com.wellatra.seltelor.icenter.cardpack;

import android.view.View;

import com.wellatra.seltelor.entities.CouponDetail;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class CouponActionClickListener implements View.OnClickListener {

	final CouponDetailActivity activity;
	final CouponDetail couponDetail;

	CouponActionClickListener(CouponDetailActivity activity, CouponDetail couponDetail) {
		this.activity = activity;
		this.couponDetail = couponDetail;
	}

	@Override
	public void onClick(View v) {
		// getAction() must return non-null here, or the click throws a NullPointerException.
		new WebViewNativeMethodController(activity, null).segueAppSpecifiedPages(couponDetail.getAction().getSegue());
	}
}
