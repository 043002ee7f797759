/*
 * One-shot layout callback that runs after the refund-reason layout is laid out. It stores the
 * layout's measured height in the activity and fixes the layout at that height in pixels, so later
 * content changes do not resize it by themselves.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Layout监听器 -- 记录BuyerRefundInfoDetailActivity中退款原因布局的高度并固定
 */
class RefundReasonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BuyerRefundInfoDetailActivity activity;

    RefundReasonLayoutListener(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // The listener is removed first, so later layout passes do not measure the layout again or
        // reset its height.
        activity.refundProgressReasonLinLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        if (activity.refundProgressReasonLinLay.getVisibility() == View.VISIBLE) {
            activity.refundProgressReasonLinLayHeight = activity.refundProgressReasonLinLay.getMeasuredHeight();
            // A hidden layout leaves the stored height as it was; a visible layout with height 0
            // stores 0 but leaves its params unchanged.
            if (activity.refundProgressReasonLinLayHeight != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.refundProgressReasonLinLay.getLayoutParams();
                params.height = activity.refundProgressReasonLinLayHeight;
                activity.refundProgressReasonLinLay.setLayoutParams(params);
            }
        }
    }
}
