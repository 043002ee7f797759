/*
 * Reverses EnterBatchModeRunnable for the visible rows: each row's check image and shelves layout
 * get a MarginAnimation gathered into one 300 ms AnimationSet on the ListView, and
 * ExitBatchModeAnimListener finishes the switch when that set ends.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;
import android.view.animation.AnimationSet;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CloudProductAdapter;

class ExitBatchModeRunnable implements Runnable {
    final CloudGoodsFragment fragment;

    ExitBatchModeRunnable(CloudGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int itemStartIndex = 0;
        View cloudCheckImgView = null;
        View tmpView = null;

        // Same child-offset range as on entry: children 0 to last minus first visible position,
        // skipping any index that has no child.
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
            tmpView = tmpView.findViewById(R.id.shelvesLinLay);
            if (cloudCheckImgView != null) {
                // Any animation still attached to the image is dropped before the new one is
                // added.
                cloudCheckImgView.clearAnimation();
                // Opposite direction to entry: the check image goes from 0 to minus its measured
                // width, and the shelves layout from minus its width back to 0.
                aniSet.addAnimation(fragment.new MarginAnimation(cloudCheckImgView, 0, -cloudCheckImgView.getMeasuredWidth(), true));
            }
            if (tmpView != null) {
                aniSet.addAnimation(fragment.new MarginAnimation(tmpView, -tmpView.getMeasuredWidth(), 0, false));
            }
        }
        aniSet.setAnimationListener(new ExitBatchModeAnimListener(this));
        fragment.pullToRefreshListView.getRefreshableView().clearAnimation();
        fragment.pullToRefreshListView.getRefreshableView().startAnimation(aniSet);
    }
}
