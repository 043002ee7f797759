/*
 * Scrolls ScrollScanView to its bottom, then tells the optional mListener through
 * onScrollChange(false).
 */
package com.wellatra.seltelor.view;

import android.widget.ScrollView;

class ScrollScanBottomTask implements Runnable {

    final ScrollScanView scanView;
    
    ScrollScanBottomTask(ScrollScanView scanView) {
        this.scanView = scanView;
    }
    
    @Override
    public void run() {
        scanView.fullScroll(ScrollView.FOCUS_DOWN);
        if (scanView.mListener != null) {
            scanView.mListener.onScrollChange(false);
        }
    }
}
