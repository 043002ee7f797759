/*
 * Pull-to-refresh listener for the list of goods to remove in CategoriesEditAttrActivity. Pulling
 * up asks the activity for the next goods, and pulling down does nothing.
 */
package com.wellatra.seltelor.market;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * 电商 -编辑产品属性
 *电商-移除
 */
class CategoriesEditAttrDelRefresh implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CategoriesEditAttrActivity activity;

    CategoriesEditAttrDelRefresh(CategoriesEditAttrActivity activity) {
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
