/*
 * While the web view's isListener is set, asks the parent to stop intercepting touches until up or
 * cancel, then releases it; returning false leaves the event to the view itself.
 */
package com.wellatra.indiana.view;

import android.view.MotionEvent;
import android.view.View;

final class WebTouchListener implements View.OnTouchListener {
    final TextWebView webView;

    WebTouchListener(TextWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (webView.isListener && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
