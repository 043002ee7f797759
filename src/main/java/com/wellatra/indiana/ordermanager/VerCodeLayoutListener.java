/*
 * Focuses the verification-code field and opens the keyboard once, after the first layout pass of
 * the activity's view tree.
 */
package com.wellatra.indiana.ordermanager;

import android.view.ViewTreeObserver;

import com.wellatra.indiana.utils.InputMethodUtil;

/**
 * 布局完成后让验证码输入框获得焦点并弹出键盘
 */
class VerCodeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final IndianaRiskVerCodeActivity activity;

    VerCodeLayoutListener(IndianaRiskVerCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * removeGlobalOnLayoutListener is the deprecated name of the removal call, hence the
     * suppression.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once; left registered, every later layout
        // pass would request focus again.
        activity.verCodeEditTxt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.verCodeEditTxt.requestFocus();
        // The keyboard is requested 500 ms after focus, posted on the field's own queue so it runs
        // on the UI thread.
        activity.verCodeEditTxt.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtil.showSoftInput(activity, activity.verCodeEditTxt);
            }
        }, 500L);
    }
}
