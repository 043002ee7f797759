/*
 * Click listener for the sales column of the WP search tab: it stores the fixed sales menu
 * constant's label and order type on the owner and sends them to the menu listener. It highlights
 * the sales text even when no listener is set.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.httpclient.FoundRestUsage;

/**
 * WpGoodsSearchTabView
 * 销量排序点击监听
 * 
 */
class WpPrioritySalesClickListener implements View.OnClickListener {
	final WpGoodsSearchTabView owner;
	
	WpPrioritySalesClickListener(final WpGoodsSearchTabView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.onMenuSelectedListener != null) {
			GuideMenuInfo guideMenuInfo = FoundRestUsage.GOODS_SALES_GUIDE_MENU;
			owner.label = guideMenuInfo.getTypeStr();
			owner.orderType = guideMenuInfo.getOrderType();
			owner.onMenuSelectedListener.onMenuSelectedListener(owner.label, owner.orderType);
		}
		owner.switchTxtColor(owner.prioritySalesTxtView);
	}
}
