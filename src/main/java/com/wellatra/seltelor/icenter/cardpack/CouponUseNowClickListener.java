/*
 * Click listener for a coupon's use-now button that goes to VDNewMainActivity.
 */
package com.wellatra.seltelor.icenter.cardpack;

import android.view.View;

import com.wellatra.seltelor.home.VDNewMainActivity;

class CouponUseNowClickListener implements View.OnClickListener {

	final CouponDetailActivity activity;

	CouponUseNowClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		VDNewMainActivity.startActivity(activity);
		// Finishing removes the detail screen, so back does not return to it.
		activity.finish();
	}
}
