/*
 * Pull-to-refresh listener for the list of goods to remove in CategoriesEditActivity. Pulling up
 * asks the activity for the next goods, and pulling down does nothing.
 */
package com.wellatra.seltelor.market;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 *
 * 电商-编辑自营商品分类
 *电商-移除
 */
class CategoriesEditDelRefresh implements  PullToRefreshBase.OnRefreshListener2<ListView> {
    final CategoriesEditActivity activity;

    CategoriesEditDelRefresh(CategoriesEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so a pull-down on this list sends no request.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            activity.requestGoodsDel();

    }
}
