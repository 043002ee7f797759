/*
 * Completes leaving batch mode when ExitBatchModeRunnable's animation ends: the adapter leaves
 * batch mode and redraws, the host CloudGoodsActivity hides its batch bottom view, and the
 * fragment's isAniming flag goes back to false.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.animation.Animation;

import com.wellatra.seltelor.adapters.CloudProductAdapter;

class ExitBatchModeAnimListener implements Animation.AnimationListener {
    final ExitBatchModeRunnable exitRunnable;

    ExitBatchModeAnimListener(ExitBatchModeRunnable runnable) {
        this.exitRunnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The casts throw unless the list's base adapter is a CloudProductAdapter and the
        // fragment's activity is a CloudGoodsActivity.
        CloudProductAdapter productAdapter = (CloudProductAdapter) exitRunnable.fragment.pullToRefreshListView.getRefreshableView().getBaseAdapter();
        productAdapter.setBatchMode(false);
        productAdapter.notifyDataSetChanged();
        ((CloudGoodsActivity) exitRunnable.fragment.getActivity()).hiddenBatchBottomView();
        exitRunnable.fragment.isAniming = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
