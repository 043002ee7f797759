/*
 * Drives the floating back-to-top/counter widget and the activity's top layout from list scroll
 * events. While the list moves, the widget shows either the item counter or the back-to-top
 * button. When it stops, the widget hides at the top of the list or otherwise shows back-to-top.
 * Large jumps in the first visible row hide or show the activity's top layout.
 */
package com.wellatra.seltelor.module.search;

import android.widget.AbsListView;

class ResultScrollListener implements AbsListView.OnScrollListener {

    final AbstractSearchResultFragment fragment;

    ResultScrollListener(AbstractSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any moving state (fling or finger drag) is handled here. Idle falls to the else branch.
        if (scrollState == SCROLL_STATE_FLING
                || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            // A positive counter denominator means a total is known, so the counter is shown.
            // Otherwise only the back-to-top button appears.
            if (fragment.backTopAndCounterView.getListCounterView().getDenominatorInt() > 0) {
                fragment.backTopAndCounterView.showListCounterAnim();
            } else {
                fragment.backTopAndCounterView.showBackToTopAnimDelay();
            }
        } else {
            // Once scrolling stops at row 0, nothing is shown. Anywhere else, back-to-top stays
            // available.
            if (fragment.dataListGridView.getRefreshableView().getFirstVisiblePosition() == 0)
                fragment.backTopAndCounterView.hiddenAnim();
            else
                fragment.backTopAndCounterView.showBackToTopAnimDelay();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The counter numerator is the one-based index of the last visible row. For example, last
        // visible position 11 displays "12".
        fragment.backTopAndCounterView.getListCounterView()
                .setMolecularTxt(String.valueOf(fragment.dataListGridView.getRefreshableView().getLastVisiblePosition() + 1));
        // Short lists of fewer than 7 items never move the top layout.
        if(fragment.searchResultAdapter.getCount() >= 7) {
            // 跳跃幅度大于1时才切换顶部布局的显示/隐藏
            if (Math.abs(firstVisibleItem - fragment.lastFirstVisibleItem) > 1) {
                // lastFirstVisibleItem only changes after a jump, so slow scrolling adds up. For
                // example, from a stored 5, row 6 does nothing, and row 7 (difference 2) hides the
                // top layout and stores 7.
                if (firstVisibleItem > fragment.lastFirstVisibleItem) {
                    if (fragment.getActivity() instanceof AbstractSearchResultActivity)
                        ((AbstractSearchResultActivity) fragment.getActivity()).hiddenTopLayout();
                } else if (firstVisibleItem < fragment.lastFirstVisibleItem) {
                    if (fragment.getActivity() instanceof AbstractSearchResultActivity)
                        ((AbstractSearchResultActivity) fragment.getActivity()).showTopLayout();
                }
                // Storing the new first row makes it the baseline for the next jump check.
                if (fragment.lastFirstVisibleItem != firstVisibleItem) {
                    fragment.lastFirstVisibleItem = firstVisibleItem;
                }
            }
        }


    }
}
