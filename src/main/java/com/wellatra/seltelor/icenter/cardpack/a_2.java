package com.wellatra.seltelor.icenter.cardpack;

import android.view.View;

import com.wellatra.seltelor.home.VDNewMainActivity;

class a_2 implements View.OnClickListener {

	final CouponDetailActivity activity;

	a_2(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		VDNewMainActivity.startActivity(activity);
		activity.finish();
	}
}
