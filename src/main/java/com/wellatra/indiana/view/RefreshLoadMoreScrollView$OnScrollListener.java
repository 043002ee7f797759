/*
 * Receives raw scroll offsets, plus polled scroll, top and bottom reports after a finger lift.
 */
package com.wellatra.indiana.view;

public interface RefreshLoadMoreScrollView$OnScrollListener {
    void onScrollChanged(int left, int top, int oldl, int oldt);

    void onScroll();

    void onBottom();

    void onTop();
}
