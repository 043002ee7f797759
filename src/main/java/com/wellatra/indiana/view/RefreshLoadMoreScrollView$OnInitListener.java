/*
 * Called once, after the scroll view wraps its child with header and footer.
 */
package com.wellatra.indiana.view;

public interface RefreshLoadMoreScrollView$OnInitListener {
    void onInit();
}
