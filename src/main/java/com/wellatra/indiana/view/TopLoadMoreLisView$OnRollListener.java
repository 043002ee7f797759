/*
 * Receives the list's reached-top event and its scroll notifications.
 */
package com.wellatra.indiana.view;

public interface TopLoadMoreLisView$OnRollListener {
    void onTop();

    void onScroll();
}
