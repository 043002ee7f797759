package com.wellatra.seltelor.ordermanager;

import android.support.design.widget.TabLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.module.v2.NetErrorFragment;
import com.wellatra.seltelor.utils.NetworkUtil;

/**
 * from OrderManagerActivity
 */
class OrderManagerTabListener implements TabLayout.OnTabSelectedListener {

	final OrderManagerActivity activity;
	
	OrderManagerTabListener(OrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		if (activity.selectedIndex != tab.getPosition()) {
			if (NetworkUtil.isNetWorking(activity)) {
				activity.switchFragment(tab.getPosition());
				activity.selectedIndex = tab.getPosition();
			} else {
				activity.selectedIndex = tab.getPosition();
                NetErrorFragment netErrorFragment = new NetErrorFragment();
                netErrorFragment.setNetWorkStatusCallBack(activity);
                activity.replaceFragment(R.id.orderManagerFrameLay, netErrorFragment, false, false);
			}
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}
}
