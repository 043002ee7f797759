/*
 * Posted with a delay by VerCodeFocusLayoutListener, this task opens the soft keyboard for the
 * activity's verification-code input when it runs.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.InputMethodUtil;

class ShowSoftInputTask implements Runnable {
    final VerCodeFocusLayoutListener listener;
    ShowSoftInputTask(VerCodeFocusLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        InputMethodUtil.showSoftInput(listener.activity, listener.activity.verCodeEditTxt);
    }
}
