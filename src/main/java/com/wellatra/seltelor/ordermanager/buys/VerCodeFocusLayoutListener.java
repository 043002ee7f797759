/*
 * One-shot layout callback for the verification-code field: it gives the field focus and posts
 * ShowSoftInputTask to open the keyboard 500 ms later.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.ViewTreeObserver;

class VerCodeFocusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RiskVerCodeActivity activity;

    VerCodeFocusLayoutListener(RiskVerCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // The listener is removed first, so later layout passes do not refocus the field or post
        // more keyboard tasks.
        activity.verCodeEditTxt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.verCodeEditTxt.requestFocus();
        activity.verCodeEditTxt.postDelayed(new ShowSoftInputTask(this), 500L);
    }
}
