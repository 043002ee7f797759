/*
 * Called from the adapter's getView to fill a fresh, empty SwipeMenu with items.
 */
package com.wellatra.indiana.view.ISwipeMenuListview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
