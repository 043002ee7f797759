package com.wellatra.seltelor.shopmamager;

import android.widget.AbsListView;

/**
 * Fades the title background in once the shop header has scrolled under the title bar, and out
 * again when it comes back.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final ShopDecorationActivity activity;

    ScrollListener(ShopDecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A header that is off screen has no parent.
        if (activity.topView.getParent() == null || activity.topView.getBottom() <= activity.topReLay.getHeight()) {
            activity.showTitleBgView();
        } else {
            activity.hiddenTitleBgView();
        }
    }
}
