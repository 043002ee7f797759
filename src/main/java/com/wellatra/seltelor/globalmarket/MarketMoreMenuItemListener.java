/*
 * Item-click listener that initTitlebar sets on the market screen's more-menu drop-down view; it
 * keeps a reference to the owning activity.
 */
package com.wellatra.seltelor.globalmarket;

import com.wellatra.seltelor.utils.MoreMenuListPopWindow;

class MarketMoreMenuItemListener implements MoreMenuListPopWindow.OnItemClickListener {

	final GlobalMarketManagerActivity marketActivity;

	MarketMoreMenuItemListener(GlobalMarketManagerActivity activity) {
		this.marketActivity = activity;
	}

	@Override
	public void onItemClick(int order, String itemTitle, int itemImg) {
	}
}
