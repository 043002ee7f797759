/*
 * Applies menu choices from the goods search tab view to SearchResultActivity. A new label and
 * order type reload fragment 0, and the list/grid toggle goes to the current fragment.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.view.WpGoodsSearchTabView;

class SearchResultMenuListener implements WpGoodsSearchTabView.OnMenuSelectedListener {
	final SearchResultActivity activity;

	SearchResultMenuListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuSelectedListener(String label, String orderType) {
		activity.label = label;
		activity.orderType = orderType;
		// Index 0 is used for every menu choice; label and orderType are set before the switch.
		activity.switchFragment(0);
		activity.isOnSlideGuideOrOnMenuSelectedClick = false;
	}

	@Override
	public void onSwitchListGrid(String listGrid) {

		if (null != activity.currFragment) {
			// The listGrid argument is not read. The fragment's switchListGrid result becomes
			// currSwitchType, and nothing happens without a current fragment.
			activity.currSwitchType = activity.currFragment.switchListGrid();
		}
	}
}
