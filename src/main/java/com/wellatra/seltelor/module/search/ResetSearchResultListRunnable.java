/*
 * Returns the fragment's result list to the top, reattaches the current result adapter and
 * animates the back-to-top and counter view out of sight.
 */
package com.wellatra.seltelor.module.search;

/**
 * 重置搜索列表视图 Runnable
 */
class ResetSearchResultListRunnable implements Runnable {

    final AbstractSearchResultFragment fragment;

    ResetSearchResultListRunnable(AbstractSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dataListGridView.getRefreshableView().resetToTop();
        fragment.dataListGridView.getRefreshableView().setAdapter(fragment.searchResultAdapter);
        fragment.backTopAndCounterView.hiddenAnim();
    }
}
