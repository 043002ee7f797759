/*
 * Listens to the popup hide animation: isHidding is set when it starts and cleared when it ends,
 * after bottomBtnLinLay and the dim background are both set to GONE. Cancel and repeat do nothing.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.animation.Animator;
import android.view.View;

class PopupAnimatorListener implements Animator.AnimatorListener {
    final BuyerOrderListActivity activity;

    PopupAnimatorListener(BuyerOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 设置动画中标识
        activity.isHidding = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束，清除标识
        activity.bottomBtnLinLay.setVisibility(View.GONE);
        activity.linear_popup_background.setVisibility(View.GONE);
        // PopupBackgroundClickListener reads this flag and ignores background taps while it is
        // true.
        activity.isHidding = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
