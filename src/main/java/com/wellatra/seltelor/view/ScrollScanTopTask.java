/*
 * Scrolls ScrollScanView to its top. Unlike the bottom task, it does not notify mListener.
 */
package com.wellatra.seltelor.view;

import android.widget.ScrollView;

class ScrollScanTopTask implements Runnable {

    final ScrollScanView scanView;

    ScrollScanTopTask(ScrollScanView scanView) {
        this.scanView = scanView;
    }
    
    @Override
    public void run() {
        scanView.fullScroll(ScrollView.FOCUS_UP);
    }
}
