/*
 * Touch listener for the web view inside WebViewHolder.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the list from taking the touches that scroll the embedded page.
 */
class WebTouchListener implements View.OnTouchListener {

    final WebViewHolder holder;

    WebTouchListener(WebViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getParent() != null) {
            // Set to true on every action except up and cancel, so the parent stops intercepting
            // while a gesture runs. Interception is allowed again as soon as the gesture ends.
            v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        // Returning false leaves the event unconsumed, so the view still handles its own scrolling
        // and clicks.
        return false;
    }
}
