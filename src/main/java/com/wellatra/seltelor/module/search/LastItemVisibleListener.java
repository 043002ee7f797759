/*
 * Loads the next page when the list's last item scrolls into view, and stores the new request's
 * task id on the fragment.
 */
package com.wellatra.seltelor.module.search;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final AbstractSearchResultFragment fragment;

    LastItemVisibleListener(AbstractSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Clearing the flag marks the coming response as a next-page load rather than a refresh.
        // pageNum is left untouched, so requestData decides which page comes next.
        fragment.isPullDownToRefresh = false;
        fragment.requestDataTaskId = fragment.requestData();
    }

}
