/*
 * Item-click listener that initTitlebar sets on the category screen's more-menu drop-down view; it
 * keeps a reference to the owning activity.
 */
package com.wellatra.seltelor.globalmarket;

import com.wellatra.seltelor.utils.MoreMenuListPopWindow;

class CategoryMoreMenuItemListener implements MoreMenuListPopWindow.OnItemClickListener {

	final GlobalBuyCategoryActivity categoryActivity;

	CategoryMoreMenuItemListener(GlobalBuyCategoryActivity activity) {
		this.categoryActivity = activity;
	}

	@Override
	public void onItemClick(int order, String itemTitle, int itemImg) {
	}

}
