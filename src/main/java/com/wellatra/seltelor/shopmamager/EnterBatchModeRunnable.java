/*
 * Animates the visible rows of the fragment's list into batch mode. run gathers, for each
 * on-screen row, one MarginAnimation for its check image and one for its shelves layout into a
 * single 300 ms AnimationSet, starts that set on the ListView, and leaves the rest of the switch
 * to EnterBatchModeAnimListener.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CloudProductAdapter;

class EnterBatchModeRunnable implements Runnable {

    final CloudGoodsFragment fragment;

    EnterBatchModeRunnable(CloudGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int deleteMargin = 0;
        int itemStartIndex = 0;
        View cloudCheckImgView = null;
        View tmpView = null;

        // Child indexes count from the first visible row, so the loop covers offsets 0 to last
        // minus first inclusive; with rows 5 to 9 on screen, count is 4 and children 0 to 4 are
        // visited, skipping any missing child.
        int count = fragment.pullToRefreshListView.getRefreshableView().getLastVisiblePosition() - fragment.pullToRefreshListView.getRefreshableView().getFirstVisiblePosition();
        AnimationSet aniSet = new AnimationSet(true);
        aniSet.setDuration(300L);
        ((CloudProductAdapter) fragment.pullToRefreshListView.getRefreshableView().getBaseAdapter()).notifyDataSetChanged();
        for (int i = itemStartIndex; i <= count; i++) {
            tmpView = fragment.pullToRefreshListView.getRefreshableView().getChildAt(i);
            if (tmpView == null) {
                continue;
            }
            cloudCheckImgView = tmpView.findViewById(R.id.cloudCheckImgView);
            // tmpView is reused: from here on it holds the row's shelves layout rather than the
            // row itself.
            tmpView = tmpView.findViewById(R.id.shelvesLinLay);
            if (cloudCheckImgView != null) {
                cloudCheckImgView.clearAnimation();
                // The check image animates from its current left margin to 0, while the shelves
                // layout goes from 0 to minus its measured width.
                deleteMargin = ((RelativeLayout.LayoutParams) cloudCheckImgView.getLayoutParams()).leftMargin;
                aniSet.addAnimation(fragment.new MarginAnimation(cloudCheckImgView, deleteMargin, 0, true));
            }
            if (tmpView != null) {
                aniSet.addAnimation(fragment.new MarginAnimation(tmpView, 0, -tmpView.getMeasuredWidth(), false));
            }
        }
        aniSet.setAnimationListener(new EnterBatchModeAnimListener(this));
        fragment.pullToRefreshListView.getRefreshableView().clearAnimation();
        fragment.pullToRefreshListView.getRefreshableView().startAnimation(aniSet);
    }
}
