/*
 * Forwards to a detail screen chosen by the order type, then closes itself. Type 1 opens
 * IndianaBuyerOrderInfoDetailActivity with the same segue; any other type, or a missing segue or
 * order, only finishes.
 */
package com.wellatra.indiana.ordermanager;

import android.os.Bundle;

import com.wellatra.indiana.base.BaseActivity;

/**
 * 夺宝详情入口类
 *
 */
public class UserOrderDetailActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(segue != null && segue.getOrder() != null) {
			if(segue.getOrder().getMd_order_type() == 1) {
				BaseActivity.startActivity(this, IndianaBuyerOrderInfoDetailActivity.class, segue);
			} else if(segue.getOrder().getMd_order_type() == 2){
				// 暂未处理
			}
		}
		// Runs on every path, so this screen never stays open.
		finish();
	}
}
