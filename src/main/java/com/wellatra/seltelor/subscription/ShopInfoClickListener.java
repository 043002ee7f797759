/*
 * When the shop information view is tapped, builds segue params that carry only the aid from the
 * activity's segue. It records the tap to statistics with those params and starts
 * ShoppingInfoActivity with the same params.
 */
package com.wellatra.seltelor.subscription;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

/**
 * 店铺信息点击
 */
class ShopInfoClickListener implements View.OnClickListener{
	final SubscriptionActivity activity;

	ShopInfoClickListener(SubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BaseSegueParams params = new BaseSegueParams();
		// activity.segue is read without a null check, so it has to be set before any tap.
		params.setAid(activity.segue.getAid());
		IStatistics.getInstance(activity).pageStatisticWithSegue(MdSellerApplication.getInstance().getPageName(), "shopinformation", "tap", params);
		BaseActivity.startActivity(activity, ShoppingInfoActivity.class,params);
	}
}
