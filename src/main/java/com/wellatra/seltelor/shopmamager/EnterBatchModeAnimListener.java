/*
 * Finishes entering batch mode once EnterBatchModeRunnable's row animation ends: the adapter
 * switches to batch mode and redraws, the host CloudGoodsActivity shows its batch bottom view, and
 * the fragment's isAniming flag is cleared.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.animation.Animation;

import com.wellatra.seltelor.adapters.CloudProductAdapter;

class EnterBatchModeAnimListener implements Animation.AnimationListener {

    final EnterBatchModeRunnable enterRunnable;

    EnterBatchModeAnimListener(EnterBatchModeRunnable runnable) {
        this.enterRunnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The casts throw unless the list's base adapter is a CloudProductAdapter and the
        // fragment's activity is a CloudGoodsActivity.
        CloudProductAdapter productAdapter = (CloudProductAdapter) enterRunnable.fragment.pullToRefreshListView.getRefreshableView().getBaseAdapter();
        productAdapter.setBatchMode(true);
        productAdapter.notifyDataSetChanged();
        ((CloudGoodsActivity) enterRunnable.fragment.getActivity()).showBatchBottomView();
        enterRunnable.fragment.isAniming = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
