/*
 * Runs the self-shelves goods request on pull-to-refresh of the select goods list, but skips
 * pull-down while the search box is empty.
 */
package com.wellatra.seltelor.market;

import android.widget.ListView;

import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class SearchSelectGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final SearchSelectGoodsActivity activity;

    SearchSelectGoodsRefreshListener(SearchSelectGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no search text, the refresh indicator is closed at once and no request is sent.
		if (Util.isEmpty(activity.searchEditTxt.getText().toString())) {
			refreshView.onRefreshComplete();
		} else {
			// Pull-down starts again from page 1.
			activity.pageNum = 1;
			activity.isPullDownToRefresh = true;
			activity.requestGoodsSelfShelves();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up does not check the search text and keeps the current pageNum.
		activity.isPullDownToRefresh = false;
		activity.requestGoodsSelfShelves();
	}

}
