/*
 * Pull-to-refresh handler for CategoryProductFragment's list. Pulling down reloads the
 * second-level categories, and pulling up loads products.
 */
package com.wellatra.seltelor.market;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class CategoryProductRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CategoryProductFragment fragment;
    
    CategoryProductRefreshListener(CategoryProductFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag is set before each request, so code that reads isPullDownToRefresh while the
        // request runs sees which gesture began it.
        fragment.isPullDownToRefresh = true;
        fragment.requestSecondCategroy();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isPullDownToRefresh = false;
        fragment.requestProduct();
    }
}
