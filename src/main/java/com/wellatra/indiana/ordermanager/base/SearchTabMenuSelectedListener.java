/*
 * Routes search-tab events to the activity: a menu pick shows the top layout, applies the tab's
 * sort values and replaces the result fragment.
 */
package com.wellatra.indiana.ordermanager.base;

import com.wellatra.indiana.view.search.SearchTabView;

class SearchTabMenuSelectedListener implements SearchTabView.OnMenuSelectedListener {
	final AbstractSearchResultActivity activity;

	SearchTabMenuSelectedListener(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuSelectedListener(SearchTabView.SearchTab tab, String orderByValue, String orderByStatus) {
		activity.showTopLayout();
		// The fragment is replaced only after searchTabViewItemClick has received the new sort
		// values.
		activity.searchTabViewItemClick(tab, orderByValue, orderByStatus);
		activity.replaceResultFragment();
	}

	@Override
	public void onSwitchListGrid(String exhibitType) {
		activity.switchListGrid();
	}
}
