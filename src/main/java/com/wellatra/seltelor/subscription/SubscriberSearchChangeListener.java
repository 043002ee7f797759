/*
 * Maps actions from the search box onto the list page: reload everything, filter by the typed
 * text, or hide the title bar.
 */
package com.wellatra.seltelor.subscription;

import android.view.View;

import com.wellatra.seltelor.view.searchView.SearchView;

/*
* 搜索框联动回调
* */
class SubscriberSearchChangeListener implements SearchView.OnSearchChangeListener{
	final SubscriberListActivity activity;

	SubscriberSearchChangeListener(SubscriberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String searchText) {
		// 不需要处理输入变化
	}

	@Override
	public void onAction(int action) {
		switch (action) {
			case 0:
				// Action 0 reloads with no filter.
				activity.loadData(null);
				break;
			case 1:
				// Action 1 filters by the text currently in the box.
				activity.loadData(activity.layout_search.getSearchText());
				break;
			case 2:
				// Action 2 only hides the title bar; loadData shows it again on the next load.
				activity.topReLay.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
}
