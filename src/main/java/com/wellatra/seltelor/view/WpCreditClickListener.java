/*
 * Click listener for the credit column of the WP search tab: it sends the fixed credit menu
 * constant's label and order type to the menu listener and stores them on the owner, without
 * toggling. It highlights the credit text even when no listener is set.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.httpclient.FoundRestUsage;

/**
 * WpGoodsSearchTabView
 * 信用排序点击监听
 * 
 */
class WpCreditClickListener implements View.OnClickListener {
	final WpGoodsSearchTabView owner;
	
	WpCreditClickListener(final WpGoodsSearchTabView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.onMenuSelectedListener != null) {
			GuideMenuInfo guideMenuInfo = FoundRestUsage.GOODS_CREDIT_GUIDE_MENU;
			owner.label = guideMenuInfo.getTypeStr();
			owner.orderType = guideMenuInfo.getOrderType();
			owner.onMenuSelectedListener.onMenuSelectedListener(owner.label, owner.orderType);
		}
		owner.switchTxtColor(owner.creditSortTxtView);
	}
}
