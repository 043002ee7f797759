package com.wellatra.seltelor.market;

import android.widget.AbsListView;

import com.wellatra.seltelor.utils.L;

/**
 *  商品排序listview滑动监听器
 *
 */
class CategoriesGoodsSortScrollListener implements AbsListView.OnScrollListener {
    final CategoriesGoodsSortActivity activity;

    CategoriesGoodsSortScrollListener(CategoriesGoodsSortActivity activity) {
        this.activity = activity;
    }

    /**
     * Paging is checked only once scrolling stops, so one fling triggers at most one request.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {// 滚动状态改变时调用
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE==scrollState) {// 不滚动时
            // 当滚动到第一条数据，重新加载
            L.wd("onScrollStateChanged FirstVisiblePosition:"
                    + view.getFirstVisiblePosition() + " LastVisiblePosition:"
                    + view.getLastVisiblePosition() + "  view.getCount:"
                    + view.getCount() + " adapter.getCount():"
                    + activity.adapter.getCount());
            // Reaching the top resets to page 1 and reloads from the start, unless the user has
            // reordered the list, whose unsaved order a reload would throw away.
            if (view.getFirstVisiblePosition() == 0 && !activity.adapter.isEdit()) {
                activity.pageNum = 1;
                activity.requestGoods();
            } else if (view.getLastVisiblePosition() == view.getCount() - 1) {// 判断滚动到底部,这里必须是view.getCount() - 1,不然滑动到最后一项时，加载不了
                // pageNum is left as is, so the activity decides which page comes next.
                activity.requestGoods();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
